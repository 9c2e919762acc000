/*
 * Shows a horizontally paged strip of special items, or hides itself when there are none. OnStart
 * gives the ViewPager a PagerAdapterSpecial over the list, shows the page indicator only when
 * there is more than one page, and then moves to the last page. onMeasure sizes the layout to its
 * tallest child.
 */
package com.allefen.picopool.Main.Select;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;
import com.allefen.picopool.Main.Select.pages.PagerAdapterSpecial;
import com.allefen.picopool.R;

import java.util.List;
import java.util.Objects;

public class RelSelectSpecial extends RelativeLayout {
    public RelSelectSpecial(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_select_special, this, true);
    }

    /**
     * With a non-empty list the adapter receives the list, the FragSelect and viewUpdate. An empty
     * list hides this layout, the pager and the indicator, so calling OnStart again with a new
     * list can show the strip again or collapse it.
     */
    public void OnStart(List<SessionSpecial_items> data, FragSelect Select,boolean viewUpdate){
        if(data.size()>0){
            this.setVisibility(View.VISIBLE);
            findViewById(R.id.viewPagerTabPage).setVisibility(View.VISIBLE);
            ViewPager viewPager = findViewById(R.id.viewPagerTabPage);
            viewPager.setAdapter(new PagerAdapterSpecial(getContext(), data, Select,viewUpdate));
            (Objects.requireNonNull(viewPager.getAdapter())).notifyDataSetChanged();
            if (data.size() == 1) {
                findViewById(R.id.pageIndicatorView).setVisibility(View.GONE);
            } else {
                findViewById(R.id.pageIndicatorView).setVisibility(View.VISIBLE);
                // The jump to the last page is posted 300 ms later rather than made at once. For
                // example, with 3 items the pager shows page index 2 after the delay.
                new Handler().postDelayed(
                        () -> viewPager.setCurrentItem(data.size() - 1),
                        300);
            }
        }else {
            this.setVisibility(View.GONE);
            findViewById(R.id.viewPagerTabPage).setVisibility(View.GONE);
            findViewById(R.id.pageIndicatorView).setVisibility(View.GONE);
        }
    }

    /**
     * Each child is measured with an UNSPECIFIED height, so it reports its natural height, and the
     * largest is kept. For children of 120 px and 80 px the height becomes exactly 120 px. If
     * every child measures 0, the parent's original height spec is passed through.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {

            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int h = view.getMeasuredHeight();
            if (h > mHeight) mHeight = h;
        }

        if (mHeight != 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
