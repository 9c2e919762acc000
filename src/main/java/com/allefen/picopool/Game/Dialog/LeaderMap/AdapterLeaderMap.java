/*
 * Feeds a list of getLeaderBoard entries into a RecyclerView. Each row is a newly built
 * RelItemLeaderMap wrapped in a holder, and binding passes the row its entry, the whole list, its
 * position and the FragDialogGame given to the constructor. The list is stored as the same
 * reference, not a copy, so the row count follows its current size.
 */
package com.allefen.picopool.Game.Dialog.LeaderMap;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.LeaderBoard.getLeaderBoard;
import com.allefen.picopool.Game.Dialog.FragDialogGame;

import java.util.List;

public class AdapterLeaderMap extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<getLeaderBoard> leaders;
    FragDialogGame fragDialogGame;

    public AdapterLeaderMap(List<getLeaderBoard> leaders, FragDialogGame fragDialogGame) {
        this.leaders = leaders;
        this.fragDialogGame = fragDialogGame;
    }

    public class HistoryWalletViewHolder extends RecyclerView.ViewHolder {

        RelItemLeaderMap View;

        public HistoryWalletViewHolder(RelItemLeaderMap item) {

            super(item);
            View = item;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryWalletViewHolder(new RelItemLeaderMap(parent.getContext()));

    }

    /**
     * Casts itemView directly instead of reading the holder's View field; this relies on
     * onCreateViewHolder always producing RelItemLeaderMap rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelItemLeaderMap) holder.itemView).onStart(leaders.get(position), leaders, position, fragDialogGame);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return leaders.size();
    }

}
