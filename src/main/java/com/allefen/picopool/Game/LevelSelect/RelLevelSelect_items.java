/*
 * Draws one row of the level-selection list and sends a tap on its badge to the level fragment.
 * The row shows a pulsing level badge, the level's order number, an optional prize amount and a
 * strip of 0 to 3 stars. The adapter creates each row once with the constructor and calls onStart
 * on every bind. Because rows are reused, onStart resets animation, panel visibility, alpha, frame
 * background and clickability each time. A tap registers the row with the fragment, then opens
 * either the play dialog or a registration dialog.
 */
package com.allefen.picopool.Game.LevelSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Session.gameList.game_list;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.nValue;

public class RelLevelSelect_items extends RelativeLayout {

    /**
     * When true, a tap opens the play dialog directly and skips the registration checks; it starts
     * false and nothing in this class sets it.
     */
    boolean dialog = false;

    public RelLevelSelect_items(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_level_select_item, this, true);
        // The font is applied once at construction, since the same row is reused across many
        // binds.
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCount));
    }


    public void onStart(game_list items, int position, levelSelectAdaptor colse, FragLevelSelect frag, String colorName) {

        // Only an unlocked level whose star count is exactly -1 pulses. Every other row clears its
        // animation, so a reused row does not keep pulsing from an earlier bind.
        if (!items.isLocked() && items.getStars() == -1) {
            mAnimation.myScaleRepeat(findViewById(R.id.relLevel), 1, 1, 0.95f, 0.95f, 200, 500);
            mAnimation.myScaleRepeat(findViewById(R.id.relYellowMoney), 1, 1, 0.95f, 0.95f, 200, 500);
        } else {
            findViewById(R.id.relLevel).clearAnimation();
            findViewById(R.id.relYellowMoney).clearAnimation();
        }

        ((TextView)findViewById(R.id.txtCount)).setText(items.getOrderr()+"");

        // Both panels are hidden at the start of every bind, and the checks below show them again
        // only when the data calls for it.
        findViewById(R.id.relMoney).setVisibility(GONE);
        findViewById(R.id.relStars).setVisibility(GONE);

        // Locked rows are dimmed to 60% opacity; unlocked rows are set back to full opacity for
        // reused views.
        if (items.isLocked()) {
            findViewById(R.id.relLevel).setAlpha(0.6f);
        } else {
            findViewById(R.id.relLevel).setAlpha(1f);
        }


        //money
        if (items.getPrize_val() > 0) {
            findViewById(R.id.relMoney).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtMoney)).setText(SplitText.GetOKPrice(items.getPrize_val() + ""));
            ((TextView) findViewById(R.id.lblToman)).setText(items.getPrize_model() );
            // A prize above 0 swaps the level frame to the yellow money frame; otherwise the white
            // frame is restored.
            findViewById(R.id.relLevelIcon).setBackgroundResource(R.drawable.ic_frame_mony_yellow);
        } else {
            findViewById(R.id.relMoney).setVisibility(GONE);
            findViewById(R.id.relLevelIcon).setBackgroundResource(R.drawable.ic_frame_white);
        }


        // stars
        if (items.getStars() >= 0) {
            findViewById(R.id.relStars).setVisibility(VISIBLE);
            if (items.getStars() == 0) {
                findViewById(R.id.imgStar1).setBackgroundResource(R.drawable.ic_star_dark);
                findViewById(R.id.imgStar2).setBackgroundResource(R.drawable.ic_star_dark);
                findViewById(R.id.imgStar3).setBackgroundResource(R.drawable.ic_star_dark);
            } else if (items.getStars() == 1) {
                findViewById(R.id.imgStar1).setBackgroundResource(R.drawable.img_star_littel);
                findViewById(R.id.imgStar2).setBackgroundResource(R.drawable.ic_star_dark);
                findViewById(R.id.imgStar3).setBackgroundResource(R.drawable.ic_star_dark);
            } else if (items.getStars() == 2) {
                findViewById(R.id.imgStar1).setBackgroundResource(R.drawable.img_star_littel);
                findViewById(R.id.imgStar2).setBackgroundResource(R.drawable.img_star_littel);
                findViewById(R.id.imgStar3).setBackgroundResource(R.drawable.ic_star_dark);
            } else if (items.getStars() == 3) {
                findViewById(R.id.imgStar1).setBackgroundResource(R.drawable.img_star_littel);
                findViewById(R.id.imgStar2).setBackgroundResource(R.drawable.img_star_littel);
                findViewById(R.id.imgStar3).setBackgroundResource(R.drawable.img_star_littel);
            }
        } else {
            findViewById(R.id.relStars).setVisibility(GONE);
        }


        // This runs after the money block and decides the final txtMoney text. With a prize and 3
        // or more stars it shows a fixed Persian label and hides lblToman. Otherwise it writes the
        // formatted prize and model again and shows lblToman; with a prize of 0, relMoney stays
        // hidden.
        if (items.getPrize_val() > 0 && items.getStars() >= 3) {
            ((TextView) findViewById(R.id.txtMoney)).setText("دریافت شد");
            findViewById(R.id.lblToman).setVisibility(GONE);
        } else {
            ((TextView) findViewById(R.id.txtMoney)).setText(SplitText.GetOKPrice(items.getPrize_val()+""));
            ((TextView) findViewById(R.id.lblToman)).setText( items.getPrize_model());
            findViewById(R.id.lblToman).setVisibility(VISIBLE);
        }

        findViewById(R.id.relLevel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is told which row was tapped before any dialog opens.
                frag.setRelLevelSelect_items(RelLevelSelect_items.this);
                if (dialog) {
                    frag.playDialog(items, colorName);
                } else if (position == 49 && nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext()) && mLocalData.getRegisteredNAME(getContext()).equals("")) {
                    frag.showRegisteryDialog(0);
                    mAnimation.PressClick(v);
                } else if (position == 49 && nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext()) && !mLocalData.getRegisteredNAME(getContext()).equals("")) {
                    frag.showRegisteryDialog(1);
                    mAnimation.PressClick(v);
                } else {
                    mAnimation.PressClick(v);
                    frag.playDialog(items, colorName);
                }

            }
        });

        // This must follow setOnClickListener, because setting a listener makes the view clickable
        // again; locked rows are then turned back to unclickable.
        if (items.isLocked()) {
            findViewById(R.id.relLevel).setClickable(false);
        } else {
            findViewById(R.id.relLevel).setClickable(true);
        }
    }


}
