/*
 * Reuses the leaderboard layout to show the ad list and hides its header and progress views.
 * onStart connects that layout's RecyclerView to an AdapterAds built from the ads_v2 list in the
 * page result.
 */
package com.allefen.picopool.Other.Free.FreeItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FreePage.FreePageResult;
import com.allefen.picopool.Other.Free.Ads.AdapterAds;
import com.allefen.picopool.Other.Free._FragFree;
import com.allefen.picopool.R;

public class RelFreeAds extends RelativeLayout {
    public RelFreeAds(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.frag_select_leaderboard, this, true);
        findViewById(R.id.relHeaderSetting).setVisibility(GONE);
        findViewById(R.id.mProgressP).setVisibility(GONE);
    }

    public void onStart(FreePageResult result, _FragFree freeFragment) {
        // The full result is passed along with the ads so that the last row can read its social
        // media links.
        AdapterAds MyWalletHistoryAdapter = new AdapterAds(result.getData().getAds_v2(), result);
        // A LinearLayoutManager is vertical by default, so the ads stack one under another.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        RecyclerView LBRecyclerView = findViewById(R.id.rvLeaderBoards);

        LBRecyclerView.setVisibility(VISIBLE);
        LBRecyclerView.setLayoutManager(llm);
        LBRecyclerView.setAdapter(MyWalletHistoryAdapter);
    }
}
