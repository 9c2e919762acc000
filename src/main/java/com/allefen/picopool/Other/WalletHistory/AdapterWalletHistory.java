/*
 * RecyclerView adapter that gives each entry of the supplied wallet list one RelItemWalletHistory
 * row. The list is kept by reference, so the count and bindings follow that list.
 */
package com.allefen.picopool.Other.WalletHistory;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Wallet.wallet;

import java.util.List;

public class AdapterWalletHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<wallet> itemWallet;

    public AdapterWalletHistory(List<wallet> itemWallet) {
        this.itemWallet = itemWallet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder wraps a freshly built row view.
        return new HistoryWalletViewHolder(new RelItemWalletHistory(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates holders around
        // RelItemWalletHistory.
        RelItemWalletHistory View = (RelItemWalletHistory) holder.itemView;

        // onStart resets every text and background, so a recycled row shows no trace of its
        // previous entry.
        View.onStart(itemWallet.get(position));

    }

    @Override
    public int getItemCount() {
        return itemWallet.size();
    }

    public class HistoryWalletViewHolder extends RecyclerView.ViewHolder {

        RelItemWalletHistory View;

        public HistoryWalletViewHolder(RelItemWalletHistory View) {
            super(View);
            this.View = View;
        }
    }
}
