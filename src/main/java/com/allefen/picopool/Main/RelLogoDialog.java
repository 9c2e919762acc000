/*
 * Shows one gift or notice item in an inflated dialog layout: its message, an optional action
 * button, a background picked from the item's type, and an image. The constructor stores the item
 * before calling onStart, because onStart and setBackColor both read it. onStart fills the text
 * and buttons, then hands the chosen background to setBackColor, which decides which of the two
 * image views shows and loads the picture through Setting. Both close paths call
 * MainActivity.getGlobal().OnHideDailyDialog().
 */
package com.allefen.picopool.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.LogoGift.getLogoGift;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class RelLogoDialog extends RelativeLayout {

    /**
     * Must be non-null before onStart runs, since every view is filled from it.
     */
    getLogoGift item;
    _RelHome parent;

    public RelLogoDialog(Context context, getLogoGift item, _RelHome parent) {

        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_logo_dialog, this, true);
        this.item = item;
        this.parent = parent;
        // Tapping the back area closes the dialog through the same hide call that btn uses.
        findViewById(R.id.relBAck).setOnClickListener(v -> MainActivity.getGlobal().OnHideDailyDialog());
        onStart();
    }

    public void onStart() {

        new Setting().setTypeFace(findViewById(R.id.txtAction));
        new Setting().setTypeFace(findViewById(R.id.txtPanel));

        mAnimation.rotationInfinit(findViewById(R.id.light), 1000, 10000, 0, 360);

        ((TextView) findViewById(R.id.txtMiddel)).setText(item.getMessage());
        ((TextView) findViewById(R.id.txtMiddel)).setTextColor(Color.parseColor("#14044d"));


        // The action button shows only for a non-null, non-empty action; otherwise it is removed
        // with GONE.
        if (item.getAction() != null && !item.getAction().equals("")) {

            findViewById(R.id.btnَActions).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtAction)).setText(item.getStrAction());

            findViewById(R.id.btnَActions).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                // An action that starts with "#" is an in-app target passed whole to
                // Setting.WhereGo; any other action is parsed as a URI and opened with
                // ACTION_VIEW. In that case the dialog stays open.
                if (item.getAction().startsWith("#")) {
                    MainActivity.getGlobal().OnHideDailyDialog();
                    // Navigation is posted 310 ms after the hide call instead of running inside
                    // the click.
                    new Handler().postDelayed(() -> Setting.WhereGo(item.getAction()), 310);
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAction()));
                    MainActivity.getGlobal().startActivity(intent1);
                }

            });

        } else
            findViewById(R.id.btnَActions).setVisibility(View.GONE);


        // A type starting with "g" plays the win sound and uses the small image (min true). Its
        // prize type picks yellow when it starts with "s", else blue. A type equal to "info" gets
        // green, and any other type gets red.
        if (item.getType().startsWith("g")) {
            mSoundManager.getGlobal().Win();
            if (item.getPrizeType().startsWith("s"))
                setBackColor(R.drawable.yellow_stroke_gradiant, true);
            else
                setBackColor(R.drawable.blue_stroke_gradiant, true);
        } else if (item.getType().equals("info"))
            setBackColor(R.drawable.green_stroke_gradiant, false);
        else
            setBackColor(R.drawable.red_stroke_gradiant, false);

        findViewById(R.id.btn).setOnClickListener(v -> {

            mAnimation.PressClick(v);
            MainActivity.getGlobal().OnHideDailyDialog();
        });

    }

    /**
     * The back resource always goes on relText. min chooses imgRect over imgRect2, but only when
     * an image URL exists. With no URL, imgRect2 shows box_gift whatever min is.
     */
    public void setBackColor(int back, boolean min) {

        findViewById(R.id.relText).setBackgroundResource(back);

        if (item.getImgUrl() != null) {

            if (min) {
                findViewById(R.id.imgRect).setVisibility(VISIBLE);
                findViewById(R.id.imgRect2).setVisibility(GONE);
                // A getHqPic() value of 1 loads the image at its own size; any other value loads
                // it at 100 by 100.
                if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                    Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgRect), item.getImgUrl());
                else
                    Setting.LoadImage(getContext(), findViewById(R.id.imgRect), item.getImgUrl(), 100, 100);

            } else {
                findViewById(R.id.imgRect).setVisibility(GONE);
                findViewById(R.id.imgRect2).setVisibility(VISIBLE);
                if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                    Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgRect2), item.getImgUrl());
                else
                    Setting.LoadImage(getContext(), findViewById(R.id.imgRect2), item.getImgUrl(), 100, 100);
            }
        } else {
            findViewById(R.id.imgRect).setVisibility(GONE);
            findViewById(R.id.imgRect2).setVisibility(VISIBLE);
            ((ImageView) findViewById(R.id.imgRect2)).setImageResource(R.drawable.box_gift);
        }
    }

}
