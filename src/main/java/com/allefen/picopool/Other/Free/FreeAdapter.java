/*
 * Builds the free page's list from one FreePageResult, choosing each row's kind from its position,
 * because getItemViewType returns the position itself. With video active, row 0 is a RelFreeVideo,
 * row 1 a RelFreeBaseItem and every later row a RelFreeAds. Without video, the base item is row 0
 * and ads follow. isVideoActive is read separately in create, bind and count, so the flag must not
 * change while this adapter is attached, or a bind would cast a holder of another kind. Every
 * row's onStart receives the whole result and the fragment rather than a slice of it.
 */
package com.allefen.picopool.Other.Free;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FreePage.FreePageResult;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.Other.Free.FreeItems.RelFreeAds;
import com.allefen.picopool.Other.Free.FreeItems.RelFreeBaseItem;
import com.allefen.picopool.Other.Free.FreeItems.Video.RelFreeVideo;
import com.allefen.picopool.Setting.nValue;

public class FreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    FreePageResult result;
    _FragFree PARENT;
    FragMain fragMain;
    _RelHome relHome;
    public FreeAdapter(FreePageResult result, _FragFree PARENT, FragMain fragMain, _RelHome relHome) {
        this.result = result;
        this.PARENT = PARENT;
        this.relHome = relHome;
        this.fragMain = fragMain;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // With video on, positions 0 and 1 are fixed and any position of 2 or more becomes an ad;
        // position 4, for example, gets a RelFreeAds.
        if(nValue.getGlobal().getLoginData().isVideoActive())
        {
            if(viewType == 0)
            {
                return new FreeVideoHolder(new RelFreeVideo(parent.getContext()));
            }
            else if(viewType == 1)
            {
                return new otherItemsViewHolder(new RelFreeBaseItem(parent.getContext()));
            }
            else
                return new AdsHolder(new RelFreeAds(parent.getContext()));

        }
        else
        {
            // With video off everything shifts down by one: position 0 is the base item and every
            // position from 1 up is an ad.
            if(viewType == 0)
            {
                return new otherItemsViewHolder(new RelFreeBaseItem(parent.getContext()));
            }
            else
            {
                return new AdsHolder(new RelFreeAds(parent.getContext()));
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {

        if(nValue.getGlobal().getLoginData().isVideoActive())
        {
            if(holder.getItemViewType() == 0)
            {
                // The cast holds because onCreateViewHolder made a FreeVideoHolder for view type 0
                // under the same flag.
                FreeVideoHolder freeVideoHolder = (FreeVideoHolder) holder;

                freeVideoHolder.VIEW.onStart(result, PARENT);
            }
            else if(holder.getItemViewType() == 1)
            {
                otherItemsViewHolder otherItemsViewHolder = (FreeAdapter.otherItemsViewHolder) holder;
                // Only the base item gets fragMain and relHome, which the fragment supplied when
                // it built this adapter.
                otherItemsViewHolder.View.onStart(result, PARENT, fragMain, relHome);
            }
            else if(holder.getItemViewType() == 2)
            {
                if(result.getData().getAds_v2() != null)
                {
                    AdsHolder adsHolder = (AdsHolder) holder;
                    adsHolder.VIEW.onStart(result, PARENT);
                }
            }

        }
        else
        {
            if(holder.getItemViewType() == 0)
            {
                otherItemsViewHolder otherItemsViewHolder = (FreeAdapter.otherItemsViewHolder) holder;
                otherItemsViewHolder.View.onStart(result, PARENT, fragMain, relHome);
            }
            else if(holder.getItemViewType() == 1)
            {
                if(result.getData().getAds_v2() != null)
                {
                    AdsHolder adsHolder = (AdsHolder) holder;
                    adsHolder.VIEW.onStart(result, PARENT);
                }
            }
        }

    }

    /**
     * Counts one fixed row with video off and two with video on, plus one row per ad.
     */
    @Override
    public int getItemCount() {
        // Examples with 3 ads: video active gives 2 + 3 = 5 rows, and no video gives 1 + 3 =
        // 4. With no ads list the counts are 2 with video and 1 without.
        if(nValue.getGlobal().getLoginData().isVideoActive())
        {
            // A null ads list counts as zero ads instead of calling size() on null.
            if(result.getData().getAds_v2() == null) return 2;
            return 2 + result.getData().getAds_v2().size();
        }
        else
        {
            if(result.getData().getAds_v2() == null) return 1;
            return 1 + result.getData().getAds_v2().size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // View type equals position, so every ad row is created fresh rather than recycled from
        // another position.
        return position;
    }

    /**
     * Keeps the RelFreeAds typed so bind can call its onStart directly.
     */
    public class AdsHolder extends RecyclerView.ViewHolder
    {
        RelFreeAds VIEW;
        public AdsHolder(@NonNull RelFreeAds itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }

    /**
     * Keeps the RelFreeBaseItem typed so bind can pass it fragMain and relHome.
     */
    public class otherItemsViewHolder extends RecyclerView.ViewHolder
    {
        RelFreeBaseItem View;
        public otherItemsViewHolder(@NonNull RelFreeBaseItem itemView) {
            super(itemView);
            View = itemView;
        }

    }
    /**
     * Keeps the RelFreeVideo typed so bind can hand it the result and fragment.
     */
    public class FreeVideoHolder extends RecyclerView.ViewHolder
    {
        RelFreeVideo VIEW;
        public FreeVideoHolder(@NonNull RelFreeVideo itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }

}
