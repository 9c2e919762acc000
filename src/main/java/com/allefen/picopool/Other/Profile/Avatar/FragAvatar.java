/*
 * Builds the avatar screen. onCreateView inflates the layout, starts loading the avatar list, and
 * wires coin views, fonts and a delayed notification check. When the load succeeds, OnStart runs
 * one second later. It fills the user name and picture, the tab buttons, and a two-page ViewPager
 * of avatar grids. showDialog overlays a RelAvatar_dialog inside RelDialog_avatar and
 * hideDialogBuy fades it out. isDialogAvatarShow decides whether back closes that overlay or
 * leaves for the main fragment's setting page.
 */
package com.allefen.picopool.Other.Profile.Avatar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.allefen.picopool.Core.Get.avatar.avatar_item;
import com.allefen.picopool.Core.Get.avatar.getAvatar;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class FragAvatar extends mFragment {

    /**
     * Root of the inflated layout; every view lookup goes through it, so no method here may run
     * before onCreateView assigns it.
     */
    View parent;
    Setting setting = new Setting();
    /**
     * True from showDialog until hideDialogBuy; mBackPressed reads it to choose between closing
     * the overlay and leaving the screen.
     */
    boolean isDialogAvatarShow = false;
    /**
     * Assigned only in OnStart; the tab listeners read it only when clicked, which happens after
     * OnStart has set it.
     */
    ViewPager viewPager;
    mProgress mProgress;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_avatar, container, false);

        MainActivity.getGlobal().setBackground(Color.parseColor("#810777"));

        // Must follow the inflate above, because getDatas looks up the progress and content views
        // through parent.
        getDatas();
        setting.setCoinReq(
                (TextView) parent.findViewById(R.id.txtSSilverCoin),
                (TextView) parent.findViewById(R.id.txtGGoldenCoin),
                null,
                (ProgressBar) parent.findViewById(R.id.progresSilver),
                (ProgressBar) parent.findViewById(R.id.progresGolden),
                (TextView) parent.findViewById(R.id.txtStar),
                (ProgressBar) parent.findViewById(R.id.progresStar),
                null,
                null);

        checkHasDialog();
        setCoins();

        setting.setTypeFace((TextView) parent.findViewById(R.id.txtStar));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtUserName));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtTicket));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtFemale));


        return parent;
    }


    /**
     * Shows mProgress over relContent and requests the "avatar" "list" data as a getAvatar.
     * SendRequest calls getDatas again, so a retry repeats the whole sequence, including a fresh
     * mProgress lookup and loading display.
     */
    public void getDatas() {

        mProgress = parent.findViewById(R.id.mProgressP);
        mProgress.sendReq(parent.findViewById(R.id.relContent));
        Presenter.get_global().GetAction(new IView<getAvatar>() {
            @Override
            public void SendRequest() {
                getDatas();
            }

            @Override
            public void OnSucceed(getAvatar object) {
                // Success waits 1000 ms before hiding the progress view and building the screen;
                // the no-argument Handler posts to the looper of the thread that created it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.onSucceed();
                        OnStart(object);
                    }
                }, 1000);
            }

            @Override
            public void OnError(String error, int errorcode) {
                mProgress.onError(this);
            }
        }, "avatar", "list", "", getAvatar.class);
    }

    public void OnStart(getAvatar result) {
        // An empty stored name shows a fixed placeholder text instead of the name.
        if (nValue.getGlobal().getLoginData().getUserInfo().getName().equals("")) {
            ((TextView) parent.findViewById(R.id.txtUserName)).setText("\u06a9\u0627\u0631\u0628\u0631 \u0645\u06cc\u0647\u0645\u0627\u0646");
        } else {
            ((TextView) parent.findViewById(R.id.txtUserName)).setText(nValue.getGlobal().getLoginData().getUserInfo().getName());
        }

        // When getHqPic is 1 the picture loads without a size; any other value loads it at 75 by
        // 75.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.userAvatar), nValue.getGlobal().getLoginData().getUserInfo().get_avatar());
        } else {
            Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.userAvatar), nValue.getGlobal().getLoginData().getUserInfo().get_avatar(), 75, 75);
        }

        parent.findViewById(R.id.relBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBackPressed();
            }
        });

        parent.findViewById(R.id.relMan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        parent.findViewById(R.id.relfeMale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        // Tabpage
        viewPager = parent.findViewById(R.id.viewPagerTabPage);
        // The adapter gets the whole result, and each page takes the boy or girl list from it.
        Adapter_vpAvatar myCustomPagerAdapter = new Adapter_vpAvatar(getContext(), result, this);
        viewPager.setAdapter(myCustomPagerAdapter);
        (viewPager.getAdapter()).notifyDataSetChanged();
        // Only onPageSelected does anything. It calls TransitionResize on consTablayout and then
        // moves relTabBg. Page 0 spans from the layout's left edge to guideline glV50, and page 1
        // from glV50 to the right edge. Other indexes change nothing after the TransitionResize
        // call.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {

                RelativeLayout relTabBg = parent.findViewById(R.id.relTabBg);
                ConstraintLayout.LayoutParams params;
                MainActivity.getGlobal().TransitionResize(parent.findViewById(R.id.consTablayout), true);
                if (index == 0) {
                    parent.findViewById(R.id.imgBack).setBackgroundResource(R.drawable.btn_blue_radius_setting);

                    params = (ConstraintLayout.LayoutParams) relTabBg.getLayoutParams();
                    params.leftToLeft = R.id.consTablayout;
                    params.rightToRight = R.id.glV50;
                    relTabBg.setLayoutParams(params);
                } else if (index == 1) {
                    parent.findViewById(R.id.imgBack).setBackgroundResource(R.drawable.btn_blue_radius_setting);

                    params = (ConstraintLayout.LayoutParams) relTabBg.getLayoutParams();
                    params.leftToLeft = R.id.glV50;
                    params.rightToRight = R.id.consTablayout;
                    relTabBg.setLayoutParams(params);
                }

            }
        });

    }

    /**
     * Tapping either coin count finishes this screen and opens the main fragment on its shop page.
     */
    public void setCoins() {
        parent.findViewById(R.id.txtSSilverCoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            }
        });
        parent.findViewById(R.id.txtGGoldenCoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            }
        });


    }

    /**
     * Each call adds a new RelAvatar_dialog to RelDialog_avatar; the children are cleared only
     * when hideDialogBuy's fade ends.
     */
    public void showDialog(avatar_item avatar_item) {
        isDialogAvatarShow = true;
        parent.findViewById(R.id.RelDialog_avatar).setVisibility(View.VISIBLE);

        mAnimation.Main_Show_Only(parent.findViewById(R.id.RelDialog_avatar), 300, 0);

        ((RelativeLayout) parent.findViewById(R.id.RelDialog_avatar)).addView(new RelAvatar_dialog(getContext(), avatar_item, this));
    }

    public void hideDialogBuy() {

        isDialogAvatarShow = false;
        // The flag is cleared before the 300 ms fade starts, so a back press during the fade
        // leaves the screen instead of hiding again.
        Animation fadeOut = mAnimation.myFadeOut(parent.findViewById(R.id.RelDialog_avatar), 0, 300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The children are removed and the container hidden only after the fade, so the dialog
            // stays visible while it fades out.
            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialog_avatar)).removeAllViews();
                parent.findViewById(R.id.RelDialog_avatar).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs setting.globalNotifDig with the key "avatar" 500 ms later, using the fragment's context
     * at that moment.
     */
    public void checkHasDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setting.globalNotifDig(getContext(), "avatar");
            }
        }, 500);

    }

    /**
     * A back press while the dialog shows only closes it; otherwise the main fragment opens on its
     * setting page.
     */
    @Override
    public void mBackPressed() {
        if (!isDialogAvatarShow)
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageSetting());
        else
            hideDialogBuy();
    }
}
