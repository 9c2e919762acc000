/*
 * Builds one message box view and lets the caller configure it by calling one of its configuring
 * methods, each of which returns this so it can be chained. Every configuring method sets the
 * content text, icon and backgrounds, and decides whether the relOK row, which holds the second
 * button, is visible. Most of them also wire the buttons. The constructor inflates the layout and
 * makes a tap on RelBase hide the box through MainActivity. The configuring methods then toggle
 * whether that backdrop tap works. CustomDialog and logoGift build their rounded backgrounds from
 * color strings with setBack and setBackStroke, and CustomDialog can report OK clicks to the
 * server through Presenter.
 */
package com.allefen.picopool.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.LogoGift.getLogoGift;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class RelMessageBox extends RelativeLayout {

    boolean isClicked;

    public RelMessageBox(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_message_box, this, true);
        // Backdrop dismissal: setting this listener makes RelBase clickable. Later setClickable
        // calls turn dismissal off, as ButtonFinishRetry does, or back on.
        findViewById(R.id.RelBase).setOnClickListener(v -> {

            MainActivity.getGlobal().HideMessageBox();
        });


        // Typefaces are applied once here, and the configuring methods never reapply them.
        new Setting().setTypeFace((TextView) findViewById(R.id.btnCancel));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnOk));


    }


    /**
     * A single-button notice: relOK is hidden, so only btnCancel remains and it just hides the
     * box. The icon also picks that button's background: ic_checked gives green, ic_faild gives
     * red, and any other icon keeps whatever background the button already had.
     */
    public RelMessageBox ButtonExit(String content, int icon) {

        findViewById(R.id.relOK).setVisibility(View.GONE);
        findViewById(R.id.relContent).setBackgroundResource(R.drawable.shape_gray_dig_challenge);
        ((ImageView) findViewById(R.id.icon)).setImageResource(icon);

        if (icon == R.drawable.ic_checked)
            findViewById(R.id.btnCancel).setBackgroundResource(R.drawable.btn_green_dig_challenge);
        else if (icon == R.drawable.ic_faild)
            findViewById(R.id.btnCancel).setBackgroundResource(R.drawable.btn_red_setting);


        findViewById(R.id.relOK).setVisibility(GONE);

        ((TextView) findViewById(R.id.txtContent)).setText(content);
        ((TextView) findViewById(R.id.btnCancel)).setText("باشه");
        findViewById(R.id.btnCancel).setOnClickListener(v -> {

            // The listener is cleared before anything else, so a second tap on this button during
            // the press animation does nothing.
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });

        return this;
    }

    /**
     * Offers exit and retry after a connection failure. Retry hides the box and passes the same
     * fragment to FinishFragStartFrag.
     */
    public RelMessageBox ButtonFinishRetry(String content, mFragment mFragment) {

        ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.ic_no_wifi);
        findViewById(R.id.relOK).setVisibility(VISIBLE);

        ((TextView) findViewById(R.id.txtContent)).setText(content);
        ((TextView) findViewById(R.id.btnCancel)).setText("خروج");
        ((TextView) findViewById(R.id.btnOk)).setText("تلاش مجدد");
        findViewById(R.id.relContent).setBackgroundResource(R.drawable.shape_gray_dig_challenge);


        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            // This is a prefix match on the class name, so a nested class such as FragSplash$1
            // also closes the whole activity. Any other fragment just hides the box.
            if (mFragment.getClass().getName().startsWith("com.allefen.picopool.Start.FragSplash"))
                MainActivity.getGlobal().finish();
            else
                MainActivity.getGlobal().HideMessageBox();
        });

        findViewById(R.id.btnOk).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();

            MainActivity.getGlobal().FinishFragStartFrag(mFragment);
        });

        // Turning off the backdrop tap forces the user to choose one of the two buttons.
        findViewById(R.id.RelBase).setClickable(false);

        return this;
    }

    /**
     * Exit confirmation: cancel hides the box, and OK finishes the activity.
     */
    public RelMessageBox ButtonCloseApp() {

        ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.exit);
        findViewById(R.id.relOK).setVisibility(VISIBLE);

        ((TextView) findViewById(R.id.txtContent)).setText("آیا برای خروج مطمئن هستید ؟");
        ((TextView) findViewById(R.id.btnCancel)).setText("لغو");
        ((TextView) findViewById(R.id.btnOk)).setText("خروج");
        findViewById(R.id.relContent).setBackgroundResource(R.drawable.shape_gray_dig_challenge);


        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });
        findViewById(R.id.btnOk).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().finish();
        });

        // Turns backdrop dismissal back on, so a tap outside acts like cancel.
        findViewById(R.id.RelBase).setClickable(true);

        return this;
    }

    /**
     * The caller's listener fully owns the OK button, including any hiding; only cancel hides the
     * box here. The icon is set as a background rather than as the image source.
     */
    public RelMessageBox ButtonWithListener(String content, int icon, String ok, boolean DontCheck, View.OnClickListener onClickListener) {

        findViewById(R.id.icon).setBackgroundResource(icon);
        ((TextView) findViewById(R.id.txtContent)).setText(content);
        ((TextView) findViewById(R.id.btnCancel)).setText("لغو");
        ((TextView) findViewById(R.id.btnOk)).setText(ok);
        findViewById(R.id.btnOk).setOnClickListener(onClickListener);
        findViewById(R.id.relOK).setVisibility(VISIBLE);
        findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
        // Starts the two mProgress animations on imgLoading, which was made visible on the line
        // above.
        mProgress.mProgressAnim(findViewById(R.id.imgLoading), 500, 0f, 1f, 1f, 1f, 0f, 1f);
        mProgress.myCoinAnim(findViewById(R.id.imgLoading), 0, 500, 1f, -1.0f, 1f, 1);

        findViewById(R.id.relContent).setBackgroundResource(R.drawable.shape_gray_dig_challenge);
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
        });

        findViewById(R.id.RelBase).setClickable(true);

        return this;
    }

    /**
     * Both buttons run the caller's listeners, and this method never hides the box itself. Each
     * listener must call HideMessageBox if the box should close.
     */
    public RelMessageBox ButtonWith2Listener(String content, int icon, String cancel, String ok, View.OnClickListener cancelListener, View.OnClickListener onOkListener) {

        findViewById(R.id.icon).setBackgroundResource(icon);
        ((TextView) findViewById(R.id.txtContent)).setText(content);
        ((TextView) findViewById(R.id.btnCancel)).setText(cancel);
        ((TextView) findViewById(R.id.btnOk)).setText(ok);
        findViewById(R.id.btnOk).setOnClickListener(onOkListener);
        findViewById(R.id.btnCancel).setOnClickListener(cancelListener);
        findViewById(R.id.relOK).setVisibility(VISIBLE);
        findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
        mProgress.mProgressAnim(findViewById(R.id.imgLoading), 500, 0f, 1f, 1f, 1f, 0f, 1f);
        mProgress.myCoinAnim(findViewById(R.id.imgLoading), 0, 500, 1f, -1.0f, 1f, 1);

        findViewById(R.id.relContent).setBackgroundResource(R.drawable.shape_gray_dig_challenge);

        findViewById(R.id.RelBase).setClickable(true);
        return this;
    }

    /**
     * Builds the box entirely from server data. Every color string goes through Color.parseColor,
     * which throws IllegalArgumentException on text it cannot parse. The style type "success",
     * "danger", "info" or an empty type picks a built-in icon. Any other type is appended to
     * Setting.GetUrl() and loaded as the icon image.
     */
    public RelMessageBox CustomDialog(dialog dialog) {

        ((TextView) findViewById(R.id.txtContent)).setText(dialog.getMessage());

        findViewById(R.id.parentBg).setBackground(setBackStroke(dialog.getStyle().getBackground()));
        findViewById(R.id.relContent).setBackground(setBack(dialog.getStyle().getContentColor()));
        ((TextView) findViewById(R.id.txtContent)).setTextColor(Color.parseColor(dialog.getStyle().getContentTextColor()));

        if (dialog.getStyle().getType().equals("success")) {
            ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.ic_checked);
            findViewById(R.id.relOK).setVisibility(VISIBLE);
        } else if (dialog.getStyle().getType().equals("danger")) {
            ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.ic_faild);
            findViewById(R.id.relOK).setVisibility(VISIBLE);
        } else if (dialog.getStyle().getType().equals("info") || dialog.getStyle().getType().equals("")) {
            ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.info);
            findViewById(R.id.relOK).setVisibility(VISIBLE);
        } else {
            // any other type is treated as an image path on the server
            if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.icon), Setting.GetUrl() + dialog.getStyle().getType());
            else
                Setting.LoadImage(getContext(), findViewById(R.id.icon), Setting.GetUrl() + dialog.getStyle().getType(), 100, 100);
            findViewById(R.id.relOK).setVisibility(VISIBLE);
        }

        // With no OK data, relOK is hidden, which overrides the VISIBLE set by the icon branch
        // above.
        if (dialog.getOk() != null) {

            ((TextView) findViewById(R.id.btnOk)).setText(dialog.getOk().getText());
            findViewById(R.id.btnOk).setOnClickListener(v -> {
                v.setOnClickListener(null);
                MainActivity.getGlobal().HideMessageBox();

                // For a "#" action, the click is logged only when the dialog id is non-zero; for
                // example, id 42 is sent as the string "42". URL actions open with ACTION_VIEW and
                // are never logged.
                if (dialog.getOk().getAction().startsWith("#")) {
                    Setting.WhereGo(dialog.getOk().getAction());
                    if (dialog.getId() != 0)
                        SendClick(dialog.getId() + "");
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.getOk().getAction()));
                    MainActivity.getGlobal().startActivity(intent1);
                }
            });
        } else
            findViewById(R.id.relOK).setVisibility(GONE);

        ((TextView) findViewById(R.id.btnCancel)).setText(dialog.getCancle().getText());
        // Cancel always goes through Setting.WhereGo, with no "#" check, and getCancle() is used
        // without a null check.
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            v.setOnClickListener(null);
            MainActivity.getGlobal().HideMessageBox();
            Setting.WhereGo(dialog.getCancle().getAction());
        });


        findViewById(R.id.RelBase).setClickable(true);
        return this;
    }


    /**
     * Posts an intro/view action for the id. All callbacks are empty, so the result and any error
     * are dropped.
     */
    private void SendView(String id) {

        Presenter.get_global().GetAction(new IView<String>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(String result) {
            }

            @Override
            public void OnError(String error, int code) {
            }
        }, "intro", "view", id, String.class);

    }

    /**
     * Posts dialog/logClick for the id without waiting for an answer; success and error are both
     * ignored.
     */
    private void SendClick(String id) {

        Presenter.get_global().GetAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(globalResult result) {
            }

            @Override
            public void OnError(String error, int code) {
            }
        }, "dialog", "logClick", id, globalResult.class);

    }


    /**
     * A solid fill, so the gradient settings have no visible effect. The eight radii are x/y pairs
     * for the top-left, top-right, bottom-right and bottom-left corners, so only the two left
     * corners are rounded by _13sdp.
     */
    public Drawable setBack(String color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(color));
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(45);
        gd.setCornerRadii(new float[]{
                getResources().getDimension(R.dimen._13sdp), getResources().getDimension(R.dimen._13sdp),
                0, 0,
                0, 0,
                getResources().getDimension(R.dimen._13sdp), getResources().getDimension(R.dimen._13sdp),

        });
        return gd;
    }

    /**
     * Despite its name, this adds no stroke: it is a solid fill with all four corners rounded by
     * _13sdp.
     */
    public Drawable setBackStroke(String color) {

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(color));

        gd.setCornerRadius(getResources().getDimension(R.dimen._13sdp));

        return gd;
    }


    public RelMessageBox logoGift(getLogoGift item) {

        ((TextView) findViewById(R.id.txtContent)).setText(item.getMessage());
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.icon), item.getImgUrl());
        else
            Setting.LoadImage(getContext(), findViewById(R.id.icon), item.getImgUrl(), 100, 100);

        // Types starting with "g" get yellow tones, and all others get blue-gray. The text color
        // is the same either way.
        if (item.getType().startsWith("g")) {
            findViewById(R.id.parentBg).setBackground(setBackStroke("#FED71D"));
            findViewById(R.id.relContent).setBackground(setBack("#FEF245"));
            ((TextView) findViewById(R.id.txtContent)).setTextColor(Color.parseColor("#183549"));
        } else {
            findViewById(R.id.parentBg).setBackground(setBackStroke("#23264F"));
            findViewById(R.id.relContent).setBackground(setBack("#90A0C9"));
            ((TextView) findViewById(R.id.txtContent)).setTextColor(Color.parseColor("#183549"));
        }

        // Only the cancel button remains. Its listener is not cleared on tap, unlike the other
        // dialogs.
        findViewById(R.id.relOK).setVisibility(View.GONE);

        findViewById(R.id.btnCancel).setOnClickListener(v -> MainActivity.getGlobal().HideMessageBox());
        return this;
    }


}
