/*
 * Supplies the two pages of a ViewPager, each a _Rel_AvatarRecyclers grid built from the same
 * getAvatar result. Page 0 is filled by onStart and page 1 by onStartFemale. Pages are built when
 * the pager asks for them, added to its container, and removed in destroyItem. The page view
 * itself is the key object, which isViewFromObject compares by identity.
 */
package com.allefen.picopool.Other.Profile.Avatar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allefen.picopool.Core.Get.avatar.getAvatar;

public class Adapter_vpAvatar extends PagerAdapter {
    /**
     * Each of these two fields holds the most recently created page of its kind and is overwritten
     * when the pager recreates that page.
     */
    _Rel_AvatarRecyclers relMaleAvatars;
    _Rel_AvatarRecyclers relFeMaleAvatars;
    FragAvatar fragAvatar;
    Context context;
    getAvatar getAvatarItem;


    public Adapter_vpAvatar(Context mContext, getAvatar getAvatarItem, FragAvatar fragAvatar) {
        context = mContext;
        this.fragAvatar = fragAvatar;
        this.getAvatarItem = getAvatarItem;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return (view == o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // getCount returns 2, so position 1 is the only one that reaches this branch.
        if (position != 0) {
            relFeMaleAvatars = new _Rel_AvatarRecyclers(context, fragAvatar);
            container.addView(relFeMaleAvatars);
            relFeMaleAvatars.onStartFemale(getAvatarItem, fragAvatar);
            return relFeMaleAvatars;
        }
        relMaleAvatars = new _Rel_AvatarRecyclers(context, fragAvatar);
        container.addView(relMaleAvatars);
        relMaleAvatars.onStart(getAvatarItem, fragAvatar);
        return relMaleAvatars;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes the addView
        // there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }


}
