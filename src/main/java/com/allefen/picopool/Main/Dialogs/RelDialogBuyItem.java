/*
 * Builds the store entry tile from the shop item in the global login data. The banner image and
 * buy text come from that item, and two decorative views run endless animations. Tapping the tile
 * opens a purchase dialog inside this same layout, and the FragMain passed in is handed on to that
 * dialog.
 */
package com.allefen.picopool.Main.Dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.Store._RelStoreDialog;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.nValue;

public class RelDialogBuyItem extends RelativeLayout {

    public RelDialogBuyItem(final Context context, FragMain main) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root and attach set to true makes the layout's views
        // children of this view, so the findViewById calls below search them.
        layoutInflater.inflate(R.layout.rel_item_store_main, this, true);
        new Setting().setTypeFace((TextView) findViewById(R.id.txtBuy));

        mAnimation.CycleRollInfinit2(findViewById(R.id.imgNoorBuy), 5000);
        mAnimation.townScaleMiddleInfinit(findViewById(R.id.imgBanner), 0.98f, 0.98f, 1.02f, 1.02f, 0, 800);
        new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgBB),
                nValue.getGlobal().getLoginData().getShopItem().getBannerUrl());
        ((TextView) findViewById(R.id.txtBuy)).setText(nValue.getGlobal().getLoginData().getShopItem().getTxtBuy());
        // Each tap makes relBuyDialog visible and adds to it a newly built item dialog for the
        // same shop item, then fades the container in over 500 ms.
        findViewById(R.id.relItem).setOnClickListener(v -> {
            findViewById(R.id.relBuyDialog).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.relBuyDialog)).addView(new _RelStoreDialog(getContext(), false)
                    .normalItemDialog(nValue.getGlobal().getLoginData().getShopItem(), main));

            mAnimation.myFadeIn(findViewById(R.id.relBuyDialog), 0, 500)
                    .setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Once the fade ends, its animation is cleared from relBuyDialog.
                            findViewById(R.id.relBuyDialog).clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        });
    }
}
