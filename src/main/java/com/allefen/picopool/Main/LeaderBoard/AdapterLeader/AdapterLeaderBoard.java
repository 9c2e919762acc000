/*
 * Shows a list of leader_item entries in a RecyclerView, one RelItemSelectLeaderBoard row per
 * entry. onCreateViewHolder always builds a fresh row view, and onBindViewHolder hands that row
 * the item at its position, so the row view does all of the filling.
 */
package com.allefen.picopool.Main.LeaderBoard.AdapterLeader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.LeaderBoard.LeaderV2.leader_item;

import java.util.List;

public class AdapterLeaderBoard extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so edits to the caller's list show only after the adapter is notified; a
     * null list makes getItemCount throw.
     */
    private List<leader_item> leaderItems;

    public AdapterLeaderBoard(List<leader_item> leaderItems) {
        this.leaderItems = leaderItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryWalletViewHolder(new RelItemSelectLeaderBoard(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final int i = position;
        // The cast relies on onCreateViewHolder only ever creating RelItemSelectLeaderBoard rows.
        final RelItemSelectLeaderBoard mView = (RelItemSelectLeaderBoard) holder.itemView;
        {
            mView.onStart(leaderItems.get(i));


        }
    }

    @Override
    public int getItemCount() {
        return leaderItems.size();
    }

    public class HistoryWalletViewHolder extends RecyclerView.ViewHolder {
        RelItemSelectLeaderBoard View;

        public HistoryWalletViewHolder(RelItemSelectLeaderBoard itemView) {
            super(itemView);
            View = itemView;
        }
    }
}
