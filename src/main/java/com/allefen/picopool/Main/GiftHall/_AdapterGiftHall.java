/*
 * Feeds gift_list_item rows to the gift hall RecyclerView, each shown by a RelGiftHallItem built
 * with the same parent fragment and GiftHallResult. Positions inside the list are bound with
 * OnStart, and the single extra position after them becomes the finish row through OnFinish. The
 * pointer row gets its looping animations when it is attached to the window.
 */
package com.allefen.picopool.Main.GiftHall;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.GiftHall.GiftHallResult;
import com.allefen.picopool.Core.Get.GiftHall.gift_list_item;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.mAnimation;

import java.util.List;

public class _AdapterGiftHall extends RecyclerView.Adapter<_AdapterGiftHall.ViewHolder> {

    private List<gift_list_item> Items;
    FragGiftHall parent;
    GiftHallResult hallResult;
    /**
     * Raised when the last gift is the current one and its count equals its condition. This
     * adapter only ever sets it to true.
     */
    boolean endFlag;

    public _AdapterGiftHall(List<gift_list_item> Items, final FragGiftHall parent, GiftHallResult hallResult) {
        this.Items = Items;
        this.parent=parent;
        this.hallResult=hallResult;
    }
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Only the row at the pointer gets the sliding fade and the bobbing item images.
        // RelGiftHallItem.setstyles clears them when the view is rebound to another state.
        if(hallResult.getPointer()==holder.getAdapterPosition()){
            mAnimation.myToRightInfinit(holder.relAway.findViewById(R.id.imgFade),0,5000,2);
            mAnimation.UpDown(holder.relAway.findViewById(R.id.imgSpecialItem),0, 1500);
            mAnimation.UpDown(holder.relAway.findViewById(R.id.imgNormalItem),0, 1500);
        }
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new RelGiftHallItem(parent.getContext(),this.parent,hallResult));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RelGiftHallItem relItem= (RelGiftHallItem) holder.itemView;
        // For example, with 10 gifts, pointer 9 and countTrue equal to item 9's condition, the end
        // flag is raised.
        if(position==Items.size()-1 && hallResult.getPointer()==Items.size()-1 && hallResult.getCountTrue()==Items.get(position).getConditionValue()){
            setEndFlag(true);
        }
        // Position Items.size() is the extra finish row, bound with OnFinish instead of OnStart.
        if(position<Items.size()){
            relItem.OnStart(Items.get(position),position,hallResult);
        }else{
            relItem.OnFinish(true,position,getItemCount());
        }
        Log.i("adaptersss",position+" ----------"+getItemCount());
    }


    // One extra row at the end shows the finish item
    @Override
    public int getItemCount() {
        return Items.size()+1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelGiftHallItem relAway;
        public ViewHolder(RelGiftHallItem itemView) {
            super(itemView);
            this.relAway = itemView;
        }
    }
}
