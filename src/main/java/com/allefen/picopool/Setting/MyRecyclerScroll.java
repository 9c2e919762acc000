package com.allefen.picopool.Setting;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls hide() once the list has scrolled down more than a few pixels, and show() once it has
 * scrolled back up as far. Each is called once per change of direction.
 */
public abstract class MyRecyclerScroll extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 20;
    private int scrolled = 0;
    private boolean visible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (visible && scrolled > THRESHOLD) {
            hide();
            visible = false;
            scrolled = 0;
        } else if (!visible && scrolled < -THRESHOLD) {
            show();
            visible = true;
            scrolled = 0;
        }
        // Only movement away from the current state counts towards the threshold.
        if ((visible && dy > 0) || (!visible && dy < 0))
            scrolled += dy;
    }

    public abstract void show();

    public abstract void hide();
}
