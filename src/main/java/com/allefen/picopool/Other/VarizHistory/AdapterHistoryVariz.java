/*
 * Feeds a RecyclerView with one RelItemHistoryVariz row per variz entry, binding each row through
 * its onStart. The list is held by reference, so the count and items reflect that list as it is at
 * bind time.
 */
package com.allefen.picopool.Other.VarizHistory;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Variz.variz;

import java.util.List;

public class AdapterHistoryVariz extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<variz> itemHistoryVarizs;

    public AdapterHistoryVariz(List<variz> itemHistoryVarizs) {
        this.itemHistoryVarizs = itemHistoryVarizs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is the same custom view, handed in as the holder's
        // itemView.
        return new HistoryVarizViewHolder(new RelItemHistoryVariz(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelItemHistoryVariz) holder.itemView).onStart(itemHistoryVarizs.get(position));
    }

    @Override
    public int getItemCount() {
        return itemHistoryVarizs.size();
    }

    /**
     * Keeps a typed reference to the row, although binding reads it by casting holder.itemView
     * instead.
     */
    public class HistoryVarizViewHolder extends RecyclerView.ViewHolder {
        RelItemHistoryVariz View;

        public HistoryVarizViewHolder(RelItemHistoryVariz itemView) {
            super(itemView);
            this.View = itemView;
        }
    }
}
