/*
 * Shows a list of giftList entries in a RecyclerView. Each row is a RelItemGiftLeader created in
 * onCreateViewHolder and filled through its onSatrt method in onBindViewHolder.
 */
package com.allefen.picopool.Main.LeaderBoard.GiftLeader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.LeaderBoard.giftList;

import java.util.List;

public class AdapterGiftLeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<giftList> list;

    public AdapterGiftLeader(List<giftList> item) {
        this.list = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(new RelItemGiftLeader(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder only creating RelItemGiftLeader rows.
        final RelItemGiftLeader mView = (RelItemGiftLeader) holder.itemView;
        mView.onSatrt(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position gives each position its own view type, so a holder is reused only at
     * the position it was created for, and a new row is built for each distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        RelItemGiftLeader View;

        public FaqViewHolder(RelItemGiftLeader itemView) {
            super(itemView);
            View = itemView;
        }
    }

}
