/*
 * Feeds a RecyclerView from the session's death list: each position binds one SessionSpecial_items
 * entry into a RelSelectSpecial_Item row, passing the FragSelect parent and the row index. The
 * viewUpdate flag given at construction goes to every row that is created.
 */
package com.allefen.picopool.Main.Select.Adaptor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;
import com.allefen.picopool.Core.Get.Session.getSession;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.Main.Select.RelSelectSpecial_Item;

import java.util.ArrayList;
import java.util.List;

public class DeathGameSelectAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    getSession result;
    FragSelect PARENT;
    List<Boolean> isAnimations = new ArrayList<>();

    boolean viewUpdate;


    public DeathGameSelectAdaptor(getSession result, FragSelect p,boolean viewUpdate) {
        this.result = result;
        PARENT = p;
        this.viewUpdate = viewUpdate;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            return new MySpecialHolder(new RelSelectSpecial_Item(parent.getContext(),viewUpdate));
        } else {

            return new MySpecialHolder(new RelSelectSpecial_Item(parent.getContext(),viewUpdate));
        }


    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position; onCreateViewHolder builds the same kind of row either way.
     */
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every entry of getDeath() is a SessionSpecial_items, and getItemCount
        // reads the size of the same list.
        SessionSpecial_items c = (SessionSpecial_items) result.getDeath().get(position);
        RelSelectSpecial_Item s = (RelSelectSpecial_Item) holder.itemView;
        s.OnStart(c,PARENT,position);


    }


    @Override
    public int getItemCount() {
        return result.getDeath().size();
    }


    public class MySpecialHolder extends RecyclerView.ViewHolder {
        RelSelectSpecial_Item VIEW;

        public MySpecialHolder(RelSelectSpecial_Item itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }


}
