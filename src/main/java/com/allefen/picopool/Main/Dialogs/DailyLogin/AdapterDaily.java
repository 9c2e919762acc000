/*
 * Feeds a list of daily-login entries into a RecyclerView, one RelItemDaily cell per entry. Each
 * bind passes the cell its entry, its index, the current day number, the owning dialog and the
 * list size, so the cell can style itself and update the dialog's prize area.
 */
package com.allefen.picopool.Main.Dialogs.DailyLogin;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Daily.dailyList;

import java.util.List;

public class AdapterDaily extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Entries from the server response; both the row count and the per-row data come from this
     * list.
     */
    List<dailyList> days;
    /**
     * Current day number from the response; each cell compares its entry's day against it.
     */
    int day;
    RelDailyLogin parent;

    public AdapterDaily(List<dailyList> days, int day, RelDailyLogin parent) {
        this.days = days;
        this.day = day;
        this.parent = parent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(new RelItemDaily(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelItemDaily) holder.itemView).onStart(days.get(position), position,day,parent,days.size());
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never recycles a cell from one
        // position into another.
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        RelItemDaily View;

        public FaqViewHolder(RelItemDaily itemView) {
            super(itemView);
            this.View = itemView;
        }
    }
}
