/*
 * Shows a list of ads in a RecyclerView, with one RelAdsItem view per row. Each bind passes the
 * row's ad, the whole list, its position and the page result to RelAdsItem.onStart, which fills
 * the row.
 */
package com.allefen.picopool.Other.Free.Ads;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FreePage.FreePageResult;
import com.allefen.picopool.Core.Get.FreePage.adsV2;

import java.util.List;

public class AdapterAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    FreePageResult result;
    private List<adsV2> ads;

    public AdapterAds(List<adsV2> ads, FreePageResult result) {
        this.ads = ads;
        this.result = result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row view is a new RelAdsItem built from the parent's context, and the holder only
        // wraps it.
        return new AdapterAds.HistoryWalletViewHolder(new RelAdsItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((RelAdsItem) holder.itemView).onStart(ads.get(position), ads, position, result);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, so an empty list shows no rows.
        return this.ads.size();
    }

    public class HistoryWalletViewHolder extends RecyclerView.ViewHolder {
        RelAdsItem View;

        public HistoryWalletViewHolder(@NonNull RelAdsItem itemView) {
            super(itemView);
            View = itemView;
        }
    }
}
