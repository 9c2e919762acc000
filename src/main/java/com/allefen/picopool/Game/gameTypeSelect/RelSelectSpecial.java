/*
 * Shows a list of special items as a ViewPager page strip with a page indicator, and hides the
 * whole strip when the list is empty. OnStart wires the pager to a PagerAdapterSpecial that holds
 * the list and FragSelect. onMeasure sizes the layout to its tallest child, so the strip gets a
 * definite height even when the parent does not give one.
 */
package com.allefen.picopool.Game.gameTypeSelect;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;
import com.allefen.picopool.R;

import java.util.List;

public class RelSelectSpecial extends RelativeLayout {

    public RelSelectSpecial(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_select_special, this, true);
    }

    /**
     * The list must not be null, because its size is read first.
     */
    public void OnStart(List<SessionSpecial_items> result, FragSelect PARENT, boolean viewUpdate) {
        if (result.size() > 0) {
            setVisibility(VISIBLE);
            findViewById(R.id.viewPagerTabPage).setVisibility(View.VISIBLE);
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerTabPage);
            viewPager.setAdapter(new PagerAdapterSpecial(getContext(), result, PARENT, viewUpdate));
            viewPager.getAdapter().notifyDataSetChanged();
            // With one item the indicator is hidden. With more, the indicator is shown and the
            // pager moves to the last page after 300 ms. For example, three items select index 2.
            if (result.size() == 1) {
                findViewById(R.id.pageIndicatorView).setVisibility(GONE);
            } else {
                findViewById(R.id.pageIndicatorView).setVisibility(VISIBLE);
                new Handler().postDelayed(() -> viewPager.setCurrentItem(result.size() - 1), 300);
            }
        } else {
            // An empty list hides both this layout and its children.
            setVisibility(GONE);
            findViewById(R.id.viewPagerTabPage).setVisibility(GONE);
            findViewById(R.id.pageIndicatorView).setVisibility(GONE);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size to the tallest child
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height, so it reports its natural height
            // whatever limit the parent gives.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // For example, children measuring 120 and 200 pixels give an exact height of 200. If every
        // child measures 0, the parent's own height spec is kept.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
