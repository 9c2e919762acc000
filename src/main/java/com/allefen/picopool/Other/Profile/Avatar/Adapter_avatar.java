/*
 * Feeds a list of avatar_item entries into a RecyclerView, building one _Rel_Avatar_items row per
 * position and passing each row its item, the current picSelected value and its own index.
 * setPicSelected records a new selection and rebinds only the newly and previously selected rows,
 * so each of them receives the new picSelected.
 */
package com.allefen.picopool.Other.Profile.Avatar;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.avatar.avatar_item;

import java.util.List;

public class Adapter_avatar extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<avatar_item> avatar_items;
    FragAvatar parent;
    /**
     * Stays -1 until setPicSelected is first called, and is passed unchanged to every row on each
     * bind.
     */
    int picSelected = -1;
    /**
     * Index of the row refreshed by the last setPicSelected call; -1 means none, so the first
     * selection rebinds only one row.
     */
    int positionLastSelected = -1;

    public Adapter_avatar(List<avatar_item> avatar_items, FragAvatar parent) {
        this.avatar_items = avatar_items;
        this.parent = parent;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        _Rel_Avatar_items View;

        public ViewHolder(_Rel_Avatar_items row) {
            super(row);
            View = row;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(new _Rel_Avatar_items(viewGroup.getContext(), parent, this));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        _Rel_Avatar_items view = (_Rel_Avatar_items) holder.itemView;
        view.onStart(avatar_items.get(position), picSelected, position);
    }

    /**
     * For example, selecting row 4 after row 1 stores the first argument, rebinds rows 4 and 1,
     * and leaves positionLastSelected at 4.
     */
    public void setPicSelected(int position, int positionufSelected) {
        this.picSelected = position;
        notifyItemChanged(positionufSelected);
        if (positionLastSelected != -1)
            notifyItemChanged(positionLastSelected);
        positionLastSelected = positionufSelected;
    }

    @Override
    public int getItemCount() {
        return avatar_items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a row's
        // view only for that same index.
        return position;
    }
}
