/*
 * Holds the content of the avatar dialog for one avatar_item. The constructor inflates the layout,
 * makes a background tap close the dialog, and calls onStart. onStart picks the title, price, coin
 * icon and lock views according to ownership, price and star requirement, then wires OK. OK checks
 * balances and stars before buyAvatar posts "avatar" "buy" with the item id. On success the stored
 * login data is updated and the main setting page opens; on error the OK text returns.
 */
package com.allefen.picopool.Other.Profile.Avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.avatar.avatar_item;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.avatar.mainResult;
import com.allefen.picopool.Core.Post.avatar.reqSendID;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class RelAvatar_dialog extends RelativeLayout {

    public RelAvatar_dialog(Context context, avatar_item avatar_item, FragAvatar fargAvatar) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_avatar_dialog, this, true);
        // Tapping RelBase closes the dialog through the fragment, the same as Cancel.
        findViewById(R.id.RelBase).setOnClickListener(view -> fargAvatar.hideDialogBuy());

        onStart(avatar_item, fargAvatar);

        new Setting().setTypeFace((TextView) findViewById(R.id.txttitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtFreePrice));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnOk));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnCancel));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPrice));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtLevel));
    }

    public void onStart(avatar_item item, FragAvatar fargAvatar) {
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.avatarSelected), item.getUrl());
        else
            Setting.LoadImage(getContext(), (ImageView) findViewById(R.id.avatarSelected), item.getUrl(), 75, 75);


        // An owned item (getBought 1) only hides linMain; the price, coin-icon and lock views keep
        // their layout state.
        if (item.getBought() == 1) {
            ((TextView) findViewById(R.id.txttitle)).setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0622\u0648\u0627\u062a\u0627\u0631");
            findViewById(R.id.linMain).setVisibility(GONE);
            ((TextView) findViewById(R.id.btnOk)).setText("\u062b\u0628\u062a");

        } else {


            // Types other than "silver" and "golden" leave imgCoinType's background as the layout
            // defines it.
            if (item.getType().equals("silver"))
                findViewById(R.id.imgCoinType).setBackgroundResource(R.drawable.ic_silver_coin);
            else if (item.getType().equals("golden"))
                findViewById(R.id.imgCoinType).setBackgroundResource(R.drawable.ic_coin);


            // A free item shows linMain with the free-price text and hides the coin icon; a priced
            // item shows linPrice with its amount and hides linMain.
            if (item.getPrice() == 0) {
                findViewById(R.id.linMain).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txttitle)).setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0622\u0648\u0627\u062a\u0627\u0631");
                ((TextView) findViewById(R.id.txtFreePrice)).setText("\u0631\u0627\u06cc\u06af\u0627\u0646");
                findViewById(R.id.imgCoinType).setVisibility(GONE);
                ((TextView) findViewById(R.id.btnOk)).setText("\u062b\u0628\u062a");

            } else {
                findViewById(R.id.linPrice).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txttitle)).setText("\u062e\u0631\u06cc\u062f \u0622\u0648\u0627\u062a\u0627\u0631 ");
                ((TextView) findViewById(R.id.btnOk)).setText("\u062e\u0631\u06cc\u062f");

                findViewById(R.id.imgCoinType).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtPrice)).setText(item.getPrice() + "");
                findViewById(R.id.linMain).setVisibility(GONE);

            }
            // A star requirement of 0 never locks. A requirement of 5 with the user at 5 or fewer
            // stars shows linLevel, linPrice and imgBlock with the number 5.
            if (item.getStars() != 0 && item.getStars() >= nValue.getGlobal().getLoginData().getStats().getStars()) {
                findViewById(R.id.linLevel).setVisibility(VISIBLE);
                findViewById(R.id.linPrice).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtLevel)).setText(item.getStars() + "");
                findViewById(R.id.imgBlock).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.linLevel).setVisibility(GONE);
                findViewById(R.id.imgBlock).setVisibility(GONE);
            }

        }

        findViewById(R.id.btnCancel).setOnClickListener(view -> fargAvatar.hideDialogBuy());
        // Checks run in order: silver balance, golden balance (both only for an item not owned),
        // then stars. The first failure shows its error, hides relOK and relabels Cancel, so the
        // dialog can only be closed afterwards. The request is sent only when all checks pass.
        findViewById(R.id.relOK).setOnClickListener(view -> {

            // The price must not exceed the matching balance: price 200 with 150 silver fails, and
            // price 150 with 150 silver passes.
            if (item.getBought() != 1 && item.getType().equals("silver") && item.getPrice() > nValue.getGlobal().getLoginData().getProperties().getSilver()) {
                findViewById(R.id.txtError).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtError)).setText("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0645\u0648\u062c\u0648\u062f\u06cc \u0633\u06a9\u0647 \u0634\u0645\u0627 \u06a9\u0627\u0641\u06cc \u0646\u0645\u06cc \u0628\u0627\u0634\u062f ");
                findViewById(R.id.relOK).setVisibility(GONE);
                ((TextView) findViewById(R.id.btnCancel)).setText("\u0628\u0633\u062a\u0646");

            } else if (item.getBought() != 1 && item.getType().equals("golden") && item.getPrice() > nValue.getGlobal().getLoginData().getProperties().getGolden()) {
                findViewById(R.id.txtError).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtError)).setText("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0645\u0648\u062c\u0648\u062f\u06cc \u0633\u06a9\u0647 \u0634\u0645\u0627 \u06a9\u0627\u0641\u06cc \u0646\u0645\u06cc \u0628\u0627\u0634\u062f ");
                findViewById(R.id.relOK).setVisibility(GONE);
                ((TextView) findViewById(R.id.btnCancel)).setText("\u0628\u0633\u062a\u0646");

            } else if (item.getStars() > nValue.getGlobal().getLoginData().getStats().getStars()) {
                findViewById(R.id.txtError).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtError)).setText("\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0647\u0646\u0648\u0632 \u0628\u0647 \u0633\u0637\u062d \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0646\u0631\u0633\u06cc\u062f\u0647 \u0627\u06cc\u062f ");
                findViewById(R.id.relOK).setVisibility(GONE);
                ((TextView) findViewById(R.id.btnCancel)).setText("\u0628\u0633\u062a\u0646");
            } else {


                buyAvatar(item, fargAvatar);
                findViewById(R.id.txtError).setVisibility(GONE);

            }

        });


    }

    /**
     * sendReqView swaps the OK text for a loading animation, and linPrice stays hidden until
     * success. SendRequest calls buyAvatar again, so a retry repeats both the view changes and the
     * post.
     */
    public void buyAvatar(avatar_item item, FragAvatar fargAvatar) {
        sendReqView();
        findViewById(R.id.linPrice).setVisibility(GONE);

        Presenter.get_global().PostAction(new IView<mainResult>() {
            @Override
            public void SendRequest() {

                buyAvatar(item, fargAvatar);

            }

            @Override
            public void OnSucceed(mainResult object) {
                // On success the buttons are restored, the stored login data and properties are
                // replaced, the dialog closes, a sound plays and the main setting page opens.
                successView();
                findViewById(R.id.linPrice).setVisibility(VISIBLE);
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                new Setting().updateData(object.getLoginData(), object.getProperties());
                fargAvatar.hideDialogBuy();
                mSoundManager.getGlobal().PlayLoseCoin();
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageSetting());
            }

            @Override
            public void OnError(String error, int errorcode) {
                // On error only the OK text returns; linPrice stays hidden and the dialog stays
                // open.
                successView();

                findViewById(R.id.imgLoading).setVisibility(GONE);


            }
        }, "avatar", "buy", "", new reqSendID(item.getId()), mainResult.class);
    }

    /**
     * Hides the OK label and runs two animations on imgLoading until successView or the error path
     * hides it.
     */
    public void sendReqView() {

        findViewById(R.id.btnOk).setVisibility(GONE);
        findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
        mProgress.mProgressAnim(findViewById(R.id.imgLoading), 500, 0f, 1f, 1f, 1f, 0f, 1f);
        mProgress.myCoinAnim(findViewById(R.id.imgLoading), 0, 500, 1f, -1f, 1f, 1f);
    }

    /**
     * Reverses sendReqView's visibility changes; it does not stop the loading animations.
     */
    public void successView() {

        findViewById(R.id.btnOk).setVisibility(View.VISIBLE);
        findViewById(R.id.imgLoading).setVisibility(GONE);


    }


}
