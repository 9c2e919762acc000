/*
 * Paints a solid overlay with a circular transparent hole that bounces around inside the view's
 * bounds. Each onDraw schedules, 35 ms later, one movement step, a new overlay bitmap and an
 * invalidate, so the view keeps redrawing itself. Radius, speed and color can be changed while it
 * runs.
 */
package com.allefen.picopool.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.allefen.picopool.Game.Dialog.AnimationFinished;
import com.allefen.picopool.R;

import java.util.Random;

public class Movable_Circle extends View {
    /**
     * Circle radius in pixels; it is also the margin that keeps the centre inside the view.
     */
    private int radios;
    /**
     * Centre of the hole and movement per step; a step's sign flips when the centre passes a
     * bound.
     */
    int x, y, _stepX, _stepY;
    int color;
    private int minMove_X;
    private int minMove_Y;
    private int maxMove_X;
    AnimationFinished animationFinished;
    private int maxMove_Y;

    public void setOndrawEvent(AnimationFinished animationFinish) {
        this.animationFinished = animationFinish;
    }

    public Movable_Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and steps are read in pixels from dimension resources, so they scale with those
        // values.
        radios = (int) getResources().getDimension(R.dimen._20sdp);
        x = radios;
        y = radios;
        _stepX = (int) getResources().getDimension(R.dimen._10sdp);
        _stepY = (int) getResources().getDimension(R.dimen._10sdp);
        color = Color.parseColor("#000000");
    }


    boolean isFirst = true;
    Bitmap bitmap = null;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFirst) {
            // While isFirst holds, the centre is placed at random with at least radios of margin.
            // nextInt needs a positive bound, so the view must be wider than 2*radios + _stepX and
            // taller than 2*radios + _stepY, or this throws.
            x = radios + new Random().nextInt((getWidth() - radios * 2 - _stepX));
            y = radios + new Random().nextInt((getHeight() - radios * 2 - _stepY));
            minMove_X = radios;
            minMove_Y = radios;
            maxMove_X = getWidth() - radios;
            maxMove_Y = getHeight() - radios;

        }
        // bitmap stays null until the first step runs, so the first frame draws nothing.
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, null);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // run() is called directly rather than start(), so the step executes on the
                // handler's thread before invalidate() triggers the next onDraw.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        x += _stepX;
                        y += _stepY;
                        // Example: width 400 and radios 40 give maxMove_X 360; with step 20, x
                        // going from 350 to 370 exceeds it, the step becomes -20, and the next
                        // step brings x back to 350.
                        if (x > maxMove_X || x < minMove_X)
                            _stepX *= -1;
                        if (y > maxMove_Y || y < minMove_Y)
                            _stepY *= -1;
                        bitmap = CreateCircle();
                        // animationFinished must be set before the first draw; it is notified
                        // once, and clearing isFirst stops the random placement.
                        if (isFirst) {
                            animationFinished.onFinish();
                            isFirst = false;
                        }

                    }
                }).run();


                invalidate();

            }
        }, 35);
    }


    public Bitmap CreateCircle() {
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);

        canvas.drawRect(rectF, paint);
        // Drawing a transparent colour with SRC_IN leaves zero alpha inside the circle, which
        // punches a clear hole through the filled rectangle.
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawCircle(x, y, radios, paint);
        return output;
    }

    public void setRadios(int radios) {
        this.radios = radios;
    }

    public int getRadios() {
        return radios;
    }

    private int helpCount;
    private int helpBaseRadios;

    /**
     * The radius is swapped for time ms and then the captured value is restored. With overlapping
     * calls, the radius held before the first one is restored when the last pending one fires.
     */
    public void setHelp(int radios, int time) {
        if (helpCount++ == 0)
            helpBaseRadios = this.radios;
        this.radios = radios;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: base radius 30, then setHelp(10, 1000) and setHelp(5, 500). After 500
                // ms the count drops to 1 and the radius stays 5; after 1000 ms it reaches 0 and
                // the radius returns to 30.
                if (--helpCount == 0)
                    Movable_Circle.this.radios = helpBaseRadios;
            }
        }, time);
    }


    /**
     * Both axes get the same signed step, so any earlier bounce reversal is replaced.
     */
    public void setSpeed(int i) {
        _stepX = i;
        _stepY = i;
    }

    public void setColor(int _color) {
        this.color = _color;
    }
}
