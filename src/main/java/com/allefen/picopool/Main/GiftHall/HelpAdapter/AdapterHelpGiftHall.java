/*
 * Binds every row to an ItemHelpGiftHall. getItemCount and onBindViewHolder use the same test, so
 * the count and the bound list always match. When hallHelpList is null or empty, list must be
 * non-null, or both methods throw NullPointerException.
 */
package com.allefen.picopool.Main.GiftHall.HelpAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.Core.Get.GiftHall.HallHelpList;

import java.util.List;

/**
 * Shows the gift hall rows when hallHelpList has entries, otherwise the faq rows of list.
 */
public class AdapterHelpGiftHall extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<HallHelpList> hallHelpList;
    List<faq> list;

    public AdapterHelpGiftHall( List<HallHelpList> hallHelpList,List<faq> list) {
        this.hallHelpList = hallHelpList;
        this.list=list;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored here; each holder wraps a freshly inflated row view.
        return new FaqViewHolder(new ItemHelpGiftHall(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHelpGiftHall item=((FaqViewHolder)holder).View;

        if (hallHelpList!=null && hallHelpList.size()!=0){
            item.OnStart(hallHelpList.get(position),position,hallHelpList);
        }else {
            item.OnStartMsg(list.get(position),position,list);
        }
    }

    @Override
    public int getItemCount() {
        if (hallHelpList!=null && hallHelpList.size()!=0){
            return hallHelpList.size();
        }else {
            return list.size();
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A recycled holder is then only
        // rebound to the same position, so a row's expanded state stays with its entry.
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        ItemHelpGiftHall View;
        public FaqViewHolder(@NonNull ItemHelpGiftHall itemView) {
            super(itemView);
            this.View=itemView;
        }
    }

}
