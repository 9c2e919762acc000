/*
 * Forms one pager page: the constructor inflates the avatar_item layout containing storeRv.
 * onStart fills it with the boy list and onStartFemale with the girl list, each through a new
 * Adapter_avatar tied to the given fragment. One of them must be called after construction,
 * because nothing sets an adapter before that.
 */
package com.allefen.picopool.Other.Profile.Avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.avatar.getAvatar;
import com.allefen.picopool.R;

public class _Rel_AvatarRecyclers extends RelativeLayout {

    /**
     * Stored by the constructor, but both fill methods use their fragment argument instead.
     */
    FragAvatar fragAvatar;

    public _Rel_AvatarRecyclers(Context context, FragAvatar fragAvatar) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.avatar_item, this, true);
        this.fragAvatar = fragAvatar;


    }


    public void onStart(getAvatar avatar, FragAvatar fragment) {


        Adapter_avatar adapter = new Adapter_avatar(avatar.getList().getBoy(), fragment);
        RecyclerView recyclerView = findViewById(R.id.storeRv);
        recyclerView.setVisibility(VISIBLE);
        // Three-column vertical grid; the last false keeps items from the top, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    public void onStartFemale(getAvatar avatar, FragAvatar fragment) {


        Adapter_avatar adapter = new Adapter_avatar(avatar.getList().getGirl(), fragment);
        RecyclerView recyclerView = findViewById(R.id.storeRv);
        recyclerView.setVisibility(VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }


}
