/*
 * Renders one step of a reward track from the item_rayganha layout. OnStart fills the coin amount
 * and icon from a list entry, styles the row as used or unused, registers the row with a
 * RelFreeVideo and sends taps to that video's OnClickItemRec. onLast hides the connector line, and
 * onDrawe paints a thin white line bitmap into that same line view.
 */
package com.allefen.picopool.Other.Free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.FreePage.list;
import com.allefen.picopool.Other.Free.FreeItems.Video.RelFreeVideo;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class RelItemRayganha extends RelativeLayout {
    public RelItemRayganha(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this view, which is why the later
        // findViewById calls on this row find its children.
        inflater.inflate(R.layout.item_rayganha, this, true);
    }

    public void OnStart(list list, int position, int size, _FragFree mFrag, RelFreeVideo relFreeVideo)
    {
        Setting setting = new Setting();
        setting.setTypeFace((TextView) findViewById(R.id.txtCoinAmount));
        // Each bind overwrites the row relFreeVideo holds; _FragFree later dims exactly that row
        // after a rewarded video.
        relFreeVideo.setRelItemRayganha(this);
        ((TextView)findViewById(R.id.txtCoinAmount)).setText( "" + list.getVal());

        // A value of 0 hides both amount and icon; a value of 5 shows "5" next to a visible icon.
        if(list.getVal() == 0)
        {
            findViewById(R.id.txtCoinAmount).setVisibility(GONE);
            findViewById(R.id.imgCoin).setVisibility(GONE);
        }
        else
        {
            findViewById(R.id.txtCoinAmount).setVisibility(VISIBLE);
            findViewById(R.id.imgCoin).setVisibility(VISIBLE);
        }

        // Only the exact string "silver" picks the silver icon; any other type falls back to the
        // gold coin.
        if(list.getType().equals("silver"))
        {
            findViewById(R.id.imgCoin).setBackgroundResource(R.drawable.ic_silver_coin);
        }
        else
        {
            findViewById(R.id.imgCoin).setBackgroundResource(R.drawable.ic_coin);
        }

        // Only a used value of 1 shows the claimed look. Both branches set alpha, circle, line and
        // tick, so a rebound row keeps no style from its last entry.
        if(list.getUsed() == 1)
        {
            findViewById(R.id.imgCoin).setAlpha(0.7f);
            findViewById(R.id.imgCircleItem).setBackgroundResource(R.drawable.yellow_panel);
            findViewById(R.id.imgLineItem).setBackgroundColor(getResources().getColor(R.color.colorYellow));
            findViewById(R.id.imgTick).setVisibility(VISIBLE);
            setting.setIconTinitColor(getContext(), (ImageView) findViewById(R.id.imgTick),  R.color.colorBlack);
        }
        else
        {
            findViewById(R.id.imgCoin).setAlpha(1f);
            findViewById(R.id.imgCircleItem).setBackgroundResource(R.drawable.shape_circle);
            findViewById(R.id.imgLineItem).setBackgroundColor(getResources().getColor(R.color.colorWhite));
            findViewById(R.id.imgTick).setVisibility(INVISIBLE);
        }
        // The listener ignores which row was tapped; every row calls the same OnClickItemRec.
        setOnClickListener(v -> {
            relFreeVideo.OnClickItemRec();
        });
    }

    public void onLast()
    {
        findViewById(R.id.imgLineItem).setVisibility(GONE);
    }
    
    /**
     * The bitmap is 100 by 1 pixels and the line sits at y = 1 / 2 = 0 by integer division. The
     * 8-pixel stroke therefore spans about -4 to 4, and only its single in-bounds row is kept,
     * giving a 100-pixel white strip.
     */
    public void onDrawe()
    {
        Bitmap bitmap = Bitmap.createBitmap(100, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setAntiAlias(true);
        canvas.drawLine(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, paint);

        ((ImageView)findViewById(R.id.imgLineItem)).setImageBitmap(bitmap);
    }
}
