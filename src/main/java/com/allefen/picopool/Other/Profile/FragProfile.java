/*
 * A profile screen that shows the user's coin balances, name, card number and avatar, all read
 * from the global login data in nValue. Editing happens in two EditTexts, and onSubmitProfile
 * sends their text to the users/updateProfile endpoint through Presenter. On success it writes the
 * returned user info back into the same global login data. Every navigation button finishes this
 * fragment through MainActivity and starts another one: the settings page, the avatar picker or
 * the shop.
 */
package com.allefen.picopool.Other.Profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Profile.profileResult;
import com.allefen.picopool.Core.Post.Profile.reqProfile;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Profile.Avatar.FragAvatar;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class FragProfile extends mFragment {


    mProgress mProgress;
    View parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_profile, container, false);

        // This must come after parent is assigned, because setCoins looks up its TextViews inside
        // parent.
        setCoins();

        mProgress = (mProgress) parent.findViewById(R.id.mProgressSumbit);
        // ADJUST_PAN makes the window pan instead of resizing, so the focused field stays visible
        // when the soft keyboard opens.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ((EditText) parent.findViewById(R.id.edtUsername)).setText(nValue.getGlobal().getLoginData().getUserInfo().getName());
        ((EditText) parent.findViewById(R.id.edtCardNumber)).setText(nValue.getGlobal().getLoginData().getUserInfo().getCardNum());

        // If getHqPic() is 1, the avatar loads at its own size. Otherwise it loads at 75 by 75.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgAvatar), nValue.getGlobal().getLoginData().getUserInfo().get_avatar());
        else
            Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.imgAvatar), nValue.getGlobal().getLoginData().getUserInfo().get_avatar(), 75, 75);


        parent.findViewById(R.id.cd_submit).setOnClickListener(v -> onSubmitProfile());
        parent.findViewById(R.id.cb_back).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageSetting());
        });

        parent.findViewById(R.id.relAvatarImg).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragAvatar());
        });
        // Both coin panels open the shop page of FragMain.
        parent.findViewById(R.id.relSilverCoinSettings).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
        });
        parent.findViewById(R.id.relCoinSettings).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
        });
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));

        return parent;
    }

    /**
     * Both balances are converted to strings and passed through SplitText.GetOKPrice before
     * display.
     */
    public void setCoins() {
        ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).setText(SplitText.GetOKPrice(nValue.getGlobal().getLoginData().getProperties().getGolden() + ""));
        ((TextView) parent.findViewById(R.id.txtSSilverCoin)).setText(SplitText.GetOKPrice(nValue.getGlobal().getLoginData().getProperties().getSilver() + ""));

    }

    /**
     * The progress view starts, and the submit button is hidden. The button is made visible again
     * only in OnSucceed, so it cannot be tapped again while a request is pending.
     */
    public void onSubmitProfile() {
        MainActivity.getGlobal().hideKeyboard();
        mProgress.sendReq();
        parent.findViewById(R.id.cd_submit).setVisibility(View.GONE);
        String edtUsername = ((EditText) parent.findViewById(R.id.edtUsername)).getText().toString();
        String edtCardNumber = ((EditText) parent.findViewById(R.id.edtCardNumber)).getText().toString();

        // The request body carries only the username and card number read just above.
        Presenter.get_global().PostAction(new IView<profileResult>() {
            @Override
            public void SendRequest() {
                // Re-running the whole submit reads the EditTexts again, so a repeated request
                // sends whatever text they hold at that moment.
                onSubmitProfile();
            }

            @Override
            public void OnSucceed(profileResult result) {

                mProgress.onErrorButton(this);
                parent.findViewById(R.id.cd_submit).setVisibility(View.VISIBLE);


                if (result.isSuccess()) {
                    // Only the user info object is replaced. The coin properties in the login data
                    // are left as they were.
                    nValue.getGlobal().getLoginData().setUserInfo(result.getLoginData().getUserInfo());
                    // Shows a fixed confirmation message with a check icon. On failure, the dialog
                    // returned by the server is shown instead.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("اطلاعات با موفقیت ویرایش شد", R.drawable.ic_checked)
                    );
                } else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .CustomDialog(result.getDialog())
                    );
            }

            @Override
            public void OnError(String Message, int code) {
                mProgress.onErrorButton(this);
            }
        }, "users", "updateProfile", "", new reqProfile(edtUsername, edtCardNumber), profileResult.class);
    }

    /**
     * The system back key has the same effect as the on-screen back button: it returns to
     * FragMain's settings page.
     */
    @Override
    public void mBackPressed() {
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageSetting());
    }


}
