/*
 * Shows support-chat message_item entries in a RecyclerView, with each row a RelMessanger_Item
 * that picks the user or support bubble. The adapter keeps the caller's list, so OnAddItem appends
 * to that same list, and any other holder of it, such as showRv's layout listener, sees the new
 * size.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Support_ContactUs;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Support.message_item;

import java.util.List;

public class AdapterMsg extends RecyclerView.Adapter<AdapterMsg.MyViewHolder> {

    private List<message_item> Items;


   public AdapterMsg(List<message_item> Items) {
        this.Items = Items;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelMessanger_Item VIEW;
        public MyViewHolder( RelMessanger_Item itemView) {
            super(itemView);
            VIEW=itemView;
        }
    }
    @NonNull
    @Override
    public AdapterMsg.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterMsg.MyViewHolder(new RelMessanger_Item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMsg.MyViewHolder holder, int position) {
        holder.VIEW.OnStart(Items.get(position));
    }

    @Override
    public int getItemCount() {
        return Items.size();
    }

    /**
     * Appends to the end, then notifies and scrolls using the new size. For example, with 4 items,
     * adding one gives a size of 5; position 4 is notified and the scroll target is 5, one past
     * the last index.
     */
    public void OnAddItem(message_item item, RecyclerView rv){
        this.Items.add(item);
        notifyItemChanged(Items.size()-1);
        rv.smoothScrollToPosition(Items.size() );
    }
}
