/*
 * Renders one cell of the daily-login grid. onStart chooses a style from the entry's use flag and
 * day compared with today. An entry that is unused and falls on or after today shows its golden or
 * silver gift, or a grey placeholder if it has no gift. A used or past entry shows a check on a
 * green background. The cell also writes into the parent dialog's root view, setting the prize
 * label, the prize image and the prize visibility, and the last cell marks the daily cycle
 * finished in local data.
 */
package com.allefen.picopool.Main.Dialogs.DailyLogin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Daily.dailyList;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;

public class RelItemDaily extends RelativeLayout {

    /**
     * Only inflates the layout; nothing is shown until onStart binds an entry.
     */
    public RelItemDaily(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_daily_item, this, true);
    }

    /**
     * pos is the adapter index, today is the response's day number, and size is the list length
     * used to detect the last cell.
     */
    public void onStart(dailyList data, int pos, int today, RelDailyLogin parent, int size) {

        new Setting().setTypeFace(((TextView) findViewById(R.id.txtPT)));

        // An entry with day >= today and a use value other than 0 or 1 matches here but gets no
        // styling; only its day label is set below.
        if (data.getUse() != 1 && data.getDay() >= today) {
            if (data.getUse() == 0) {
                // A null gift marks a day with no reward, which is drawn as a grey placeholder.
                if (data.getGift() != null) {
                    findViewById(R.id.relP).setVisibility(VISIBLE);
                    findViewById(R.id.relUsed).setVisibility(GONE);

                    // Gift types other than golden or silver leave the background, texts and
                    // images unchanged.
                    if (data.getGift().getType().equals("golden")) {
                        // Today's golden cell gets a looping scale animation and a black stroke.
                        // Other days keep the same yellow fill with a transparent stroke.
                        if (data.getDay() == today) {
                            mAnimation.townScaleMiddleInfinit(findViewById(R.id.relItemCoin), (float) .95, (float) .95, (float) 1.02, (float) 1.02, 0, 800);
                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#FEF245"), Color.parseColor("#000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        } else {
                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#FEF245"), Color.parseColor("#00000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        }
                        ((TextView) parent.getRootView().findViewById(R.id.txtPrize)).setText(data.getGift().getVal() + " سکه طلا");
                        // Each row that reaches this branch overwrites the dialog's prize label,
                        // its image and parent.prize. They therefore hold the last such row bound,
                        // which need not be today's.
                        parent.prize=data.getGift().getVal() + " سکه طلا";
                        ((TextView) findViewById(R.id.txtPT)).setText("سکه طلا");
                        ((ImageView) parent.getRootView().findViewById(R.id.imgPrize)).setImageResource(R.drawable.ic_coin);
                        ((ImageView) findViewById(R.id.imgPType)).setImageResource(R.drawable.ic_coin);
                    } else if (data.getGift().getType().equals("silver")) {
                        // Same treatment as the golden branch, with a grey fill and the silver
                        // coin icon.
                        if (data.getDay() == today) {
                            mAnimation.townScaleMiddleInfinit(findViewById(R.id.relItemCoin), (float) .95, (float) .95, (float) 1.02, (float) 1.02, 0, 800);
                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#B3B3B3"), Color.parseColor("#000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        } else {
                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#B3B3B3"), Color.parseColor("#00000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        }
                        ((TextView) parent.getRootView().findViewById(R.id.txtPrize)).setText(data.getGift().getVal() + " سکه نقره");
                        parent.prize=data.getGift().getVal() + " سکه نقره";

                        ((TextView) findViewById(R.id.txtPT)).setText("سکه نقره");
                        ((ImageView) parent.getRootView().findViewById(R.id.imgPrize)).setImageResource(R.drawable.ic_silver_coin);
                        ((ImageView) findViewById(R.id.imgPType)).setImageResource(R.drawable.ic_silver_coin);
                    }
                } else {
                    // The placeholder shows the used panel without its check mark, on a grey
                    // gradient with a white day label.
                    findViewById(R.id.relP).setVisibility(GONE);
                    findViewById(R.id.relUsed).setVisibility(VISIBLE);

                    findViewById(R.id.imgCheck).setVisibility(GONE);


                    findViewById(R.id.relItemCoin).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#F3F3F3"), Color.parseColor("#B3B3B3"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                    ((TextView) findViewById(R.id.txtDay)).setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }

        } else {
            // Every used or past row hides the dialog's prize area; today's row re-shows it below,
            // so the final state depends on which rows bind last.
            parent.getRootView().findViewById(R.id.relPrize).setVisibility(GONE);

            findViewById(R.id.relP).setVisibility(GONE);
            findViewById(R.id.relUsed).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtDay)).setTextColor(getResources().getColor(R.color.colorAbi));
            findViewById(R.id.imgCheck).setVisibility(VISIBLE);
            // Only the final cell can set this, e.g. size 7 and pos 6; it fires when that last
            // entry is used or past.
            if (pos + 1 == size)
                mLocalData.setFinishDaily(getContext(), true);
            // A dark green gradient marks claimed or past days.
            findViewById(R.id.relItemCoin).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#367467"), Color.parseColor("#165D4E"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

        }
        // Only today's unused entry with a gift makes the prize area visible.
        if (data.getDay() == today && data.getGift() != null && data.getUse() == 0)
            parent.getRootView().findViewById(R.id.relPrize).setVisibility(VISIBLE);

        new Setting().setTypeFace((TextView) findViewById(R.id.txtDay));
        ((TextView) findViewById(R.id.txtDay)).setText(String.valueOf(pos + 1));


    }

}
