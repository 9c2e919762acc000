package com.allefen.picopool.Main.GiftHall.HelpAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.Core.Get.GiftHall.HallHelpList;

import java.util.List;

/**
 * Shows the gift hall rows when itemFaqList has entries, otherwise the faq rows of list.
 */
public class AdapterHelpGiftHall extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<HallHelpList> itemFaqList;
    List<faq> list;

    public AdapterHelpGiftHall( List<HallHelpList> itemFaqList,List<faq> list) {
        this.itemFaqList = itemFaqList;
        this.list=list;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(new ItemHelpGiftHall(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHelpGiftHall item=((FaqViewHolder)holder).View;

        // Uses the same test as getItemCount, so position always indexes the list that was
        // counted.
        if (itemFaqList!=null && itemFaqList.size()!=0){
            item.OnStart(itemFaqList.get(position),position,itemFaqList);
        }else {
            item.OnStartMsg(list.get(position),position,list);
        }
    }

    @Override
    public int getItemCount() {
        if (itemFaqList!=null && itemFaqList.size()!=0){
            return itemFaqList.size();
        }else {
            return list.size();
        }


    }

    /**
     * Giving each position its own view type keeps RecyclerView from reusing a row at another
     * position. Each row therefore keeps its own expand state and hidden divider.
     */
    @Override
    public int getItemViewType(int position) {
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
