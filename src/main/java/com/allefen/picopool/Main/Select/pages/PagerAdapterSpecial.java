/*
 * Supplies ViewPager pages built from a list of SessionSpecial_items. Each page is a new
 * RelSelectSpecial_Item that is added to the container, started with its item, the FragSelect and
 * its position, and removed again when the pager destroys it.
 */
package com.allefen.picopool.Main.Select.pages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.Main.Select.RelSelectSpecial_Item;

import java.util.List;

public class PagerAdapterSpecial extends PagerAdapter
{
    List<SessionSpecial_items> result;
    Context context;
    FragSelect fragSelect;
    /**
     * Passed unchanged to every RelSelectSpecial_Item this adapter creates.
     */
    boolean viewUpdate;

    public PagerAdapterSpecial(Context context, List<SessionSpecial_items> result, FragSelect fragSelect,
                               boolean viewUpdate)
    {
        this.context = context;
        this.result = result;
        this.fragSelect =fragSelect;
        this.viewUpdate=viewUpdate;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        RelSelectSpecial_Item mRel=new RelSelectSpecial_Item(context,viewUpdate);
        container.addView(mRel);
        // OnStart runs after the view is already in the container. The returned view itself serves
        // as the page key that isViewFromObject compares against.
        mRel.OnStart(result.get(position),fragSelect,position);
        return mRel;
    }

    @Override
    public int getCount()
    {
        // The page count follows the list size, so an empty list yields no pages.
        return result.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
