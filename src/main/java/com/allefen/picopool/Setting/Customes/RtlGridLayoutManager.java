/*
 * GridLayoutManager whose constructors only pass their arguments through. Its one change is that
 * it always reports a right-to-left layout, so items fill from the right.
 */
package com.allefen.picopool.Setting.Customes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager
{

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout)
    {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL()
    {
        // Returns true whatever the layout direction of the RecyclerView or the device.
        return true;
    }
}
