/*
 * Feeds a RecyclerView one RelGiftHallItem row per gift_list_item, plus one extra trailing row.
 * Each holder wraps a new RelGiftHallItem built with the owning FragGiftHall and the shared
 * GiftHallResult. Binding passes real items to OnStart and the trailing position to OnFinish.
 */
package com.allefen.picopool.Main.GiftHall;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.GiftHall.GiftHallResult;
import com.allefen.picopool.Core.Get.GiftHall.gift_list_item;

import java.util.List;

public class AdapterGiftHall extends RecyclerView.Adapter<AdapterGiftHall.MyViewHolder> {
    private List<gift_list_item> Items;
    boolean endFlag;

    FragGiftHall parentt;
    GiftHallResult object;

    public AdapterGiftHall(List<gift_list_item> items, FragGiftHall parent, GiftHallResult object) {
        Items = items;
        parentt = parent;
        this.object = object;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(new RelGiftHallItem(parent.getContext(), parentt, object));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // endFlag is set only when the last real item is bound, the result's pointer equals that
        // index, and countTrue equals its conditionValue. For example, with 5 items the check
        // fires at position 4 with pointer 4. Nothing in the adapter clears the flag.
        if (position == Items.size() - 1 && object.getPointer() == Items.size() - 1) {
            if (object.getCountTrue() == Items.get(position).getConditionValue()) {
                setEndFlag(true);
            }
        }

        // The extra position equals the list size and gets OnFinish; with an empty list, position
        // 0 goes straight to OnFinish.
        if (position < Items.size()) {
            holder.VIEW.OnStart(Items.get(position), position, object);
        } else {
            Log.i("adaptersss", "on finish 1");
            holder.VIEW.OnFinish(true, position, getItemCount());
        }
        Log.i("adaptersss", position + " ----------" + getItemCount());
    }

    @Override
    public int getItemCount() {
        return Items.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelGiftHallItem VIEW;

        public MyViewHolder(RelGiftHallItem view) {
            super(view);
            VIEW = view;
        }
    }
}
