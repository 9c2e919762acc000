/*
 * Supplies one RelSelectSpecial_Item page per special item to a ViewPager. Each page is bound to
 * its item, to FragSelect and to its position.
 */
package com.allefen.picopool.Game.gameTypeSelect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;

import java.util.List;

public class PagerAdapterSpecial extends PagerAdapter {
    Context context;
    List<SessionSpecial_items> result;
    FragSelect fragSelect;
    boolean viewUpdate;
    public PagerAdapterSpecial(Context context, List<SessionSpecial_items> result, FragSelect fragSelect, boolean pViewUpdate) {
        this.context=context;
        this.result=result;
        this.fragSelect=fragSelect;
        this.viewUpdate=pViewUpdate;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built for each requested position and added to the container before
        // OnStart binds its data.
        RelSelectSpecial_Item mRelSelectSpecial = new RelSelectSpecial_Item(context,viewUpdate);
        container.addView(mRelSelectSpecial);
        mRelSelectSpecial.OnStart(result.get(position),fragSelect,position);
        return mRelSelectSpecial;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object being removed is the view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are identified by reference because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }

}
