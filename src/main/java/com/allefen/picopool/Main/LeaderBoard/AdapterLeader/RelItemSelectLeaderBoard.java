/*
 * Row view for one leader entry, inflated from rel_leader_select_item with the shared typeface on
 * three text views. onStart must run on every bind: it sets the rank text, visibility, alpha,
 * image, gradient, colours and both click listeners from the given leader_item, and it writes each
 * of these in both branches so a reused row keeps nothing from its last item. Clicks build a
 * _FragLeaderBord with fragBuilder and pass it to MainActivity.getGlobal().FinishFragStartFrag.
 */
package com.allefen.picopool.Main.LeaderBoard.AdapterLeader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.LeaderBoard.LeaderV2.leader_item;
import com.allefen.picopool.Main.LeaderBoard._FragLeaderBord;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.nValue;

public class RelItemSelectLeaderBoard extends RelativeLayout {

    public RelItemSelectLeaderBoard(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_leader_select_item, this, true);

        new Setting().setTypeFace(findViewById(R.id.txtLeague));

        new Setting().setTypeFace(findViewById(R.id.txtG));

        new Setting().setTypeFace(findViewById(R.id.txtJ));
    }

    public void onStart(final leader_item list) {

        // An empty rank is shown as " - "; a null rank would throw here.
        if (list.getRank().equals("")) {
            ((TextView) findViewById(R.id.txtRank)).setText(" - ");
        } else {
            ((TextView) findViewById(R.id.txtRank)).setText(list.getRank());
        }

        // Only type "normal" hides the previous-board button; any other type, including an unknown
        // one, shows it.
        if (list.getType().equals("normal")) {
            findViewById(R.id.relSpecialBordPerv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.relSpecialBordPerv).setVisibility(View.VISIBLE);
        }

        // A non-normal entry with id 0 is dimmed to half alpha, matching the click handler below,
        // which ignores such entries.
        if (list.getId() == 0 && !list.getType().equals("normal")) {
            findViewById(R.id.relSpecialBordNow).setAlpha(.5f);
        } else {
            findViewById(R.id.relSpecialBordNow).setAlpha(1f);
        }

        // HqPic equal to 1 loads the image at full size; any other value loads it at 100 by 100.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgLeagueSpecial), list.getBackImg());
        } else {
            Setting.LoadImage(getContext(), findViewById(R.id.imgLeagueSpecial), list.getBackImg(), 100, 100);
        }

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a malformed string, which would stop the bind; the same
        // holds for the title colour below.
        findViewById(R.id.imgSpecilaBG).setBackground(setBack(Color.parseColor(list.getBack_color_1()),
                Color.parseColor(list.getBack_color_2())));

        ((TextView) findViewById(R.id.txtLeague)).setText(list.getName());
        ((TextView) findViewById(R.id.txtLeague)).setTextColor(Color.parseColor(list.getTitle_text_color()));
        ((TextView) findViewById(R.id.txtYourLevelLeft)).setTextColor(Color.parseColor(list.getTitle_text_color()));
        ((TextView) findViewById(R.id.txtRank)).setTextColor(Color.parseColor(list.getTitle_text_color()));


        // The lambda captures this bind's item, and each bind replaces the listener. A "normal"
        // entry opens the normal board with "current"; any other type opens special_V2 with its
        // id, and does nothing when the id is 0.
        findViewById(R.id.relSpecialBordNow).setOnClickListener(view -> {

            if (list.getType().equals("normal")) {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().FinishFragStartFrag(
                        new _FragLeaderBord().fragBuilder("leaderboard", "normal", "current", false, false).setName(list.getName(), false));
            } else {
                if (list.getId() != 0) {
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().FinishFragStartFrag(
                            new _FragLeaderBord().fragBuilder("leaderboard", "special_V2",
                                    String.valueOf(list.getId()), false, true).setName(list.getName(), false));
                }
            }
        });

        // Opens the special_V2 board for getPrevID, passing true as setName's second argument
        // where the current-board handler passes false.
        findViewById(R.id.relSpecialBordPerv).setOnClickListener(view -> {

            mAnimation.PressClick(view);
             MainActivity.getGlobal().FinishFragStartFrag(
                    new _FragLeaderBord().fragBuilder("leaderboard", "special_V2",
                            String.valueOf(list.getPrevID()), false, true).setName(list.getName(), true));

        });

    }

    /**
     * Builds a two-colour linear gradient; with GradientDrawable's default TOP_BOTTOM orientation
     * the first colour is at the top and the second at the bottom, and the corners are rounded by
     * the _15sdp dimension.
     */
    public Drawable setBack(int pok_main_color, int pok_second_color) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(
                new int[]{pok_main_color, pok_second_color});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(45);
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen._15sdp));

        return gradientDrawable;
    }
}
