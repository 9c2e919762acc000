/*
 * Feeds the list of store rows to a RecyclerView. Each holder gets a Rel_Store_item, and each bind
 * passes that position's data, the shared banner and the store screen into it.
 */
package com.allefen.picopool.Main.Store._setDatas;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Store.storeBnnerItems;
import com.allefen.picopool.Core.Get.Store.store_item;
import com.allefen.picopool.Main.Store._RelStore;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<store_item> store_items;
    storeBnnerItems bnnerItems;
    _RelStore parent;
    public StoreAdapter(List<store_item> store_items ,storeBnnerItems item , _RelStore parent) {
        this.store_items = store_items;
        this.bnnerItems = item;
        this.parent = parent;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // this.parent is the store screen; the unqualified parent here is the RecyclerView, used
        // only for its context.
        return new ViewHolder(new Rel_Store_item(parent.getContext(),this.parent,this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Rel_Store_item) holder.itemView).onStart(store_items.get(position), bnnerItems,position,parent);
    }

    @Override
    public int getItemCount() {
        return store_items.size();
    }

    /**
     * Returning the position makes every position its own view type, so a holder is only reused
     * for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Rel_Store_item View;
        public ViewHolder(Rel_Store_item itemView) {
            super(itemView);
            View = itemView;
        }
    }
}
