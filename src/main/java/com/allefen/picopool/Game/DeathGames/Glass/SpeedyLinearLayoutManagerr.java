/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller at a fixed speed
 * derived from screen density, while layout itself is inherited unchanged. The constructor that
 * takes spanCount drops that value and passes only orientation and reverseLayout.
 */
package com.allefen.picopool.Game.DeathGames.Glass;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManagerr extends LinearLayoutManager {
    /**
     * Time to scroll one inch; a larger value makes scrolling slower.
     */
    private static final float MILLISECONDS_PER_INCH = 300f;

    public SpeedyLinearLayoutManagerr(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManagerr(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Uses the given orientation without reversing the layout.
     */
    public SpeedyLinearLayoutManagerr(Context context, int orientation) {
        super(context, orientation, false);

    }

    public SpeedyLinearLayoutManagerr(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }

    public SpeedyLinearLayoutManagerr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                        // Example: at densityDpi 480 this gives 0.625 ms per pixel, so 960 pixels
                        // take 600 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

        // The layout manager starts the scroller itself; computeScrollVectorForPosition above only
        // defers to the default.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
