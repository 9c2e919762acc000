/*
 * RecyclerView adapter that turns a list of picsModel into RelDailyChall_item tiles. It hands each
 * tile its FragDailyChalleng or FragMatchCard owner, and whichever owner was not given stays null.
 */
package com.allefen.picopool.Game.DailyChallenge;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Game.SpecialMatchCard.FragMatchCard;

import java.util.List;

public class picsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<picsModel> models;
    FragDailyChalleng parent;
    FragMatchCard fragMatchCard;
    int count;

    /**
     * count stays 0 in this constructor, so daily-challenge tiles always use the normal layout.
     */
    public picsAdapter(List<picsModel> models, FragDailyChalleng parent) {
        this.models = models;
        this.parent = parent;
        this.parent = parent;
    }

    public picsAdapter(List<picsModel> models, FragMatchCard fragMatchCard, int count) {
        this.models = models;
        this.fragMatchCard = fragMatchCard;
        this.count = count;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelDailyChall_item view = new RelDailyChall_item(parent.getContext(),count);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelDailyChall_item) holder.itemView).onStart(models.get(position), parent, fragMatchCard);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Returning the position gives every item its own view type, so RecyclerView never recycles a
     * tile into a different position, and each position gets its own view from onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelDailyChall_item View;

        public ViewHolder(RelDailyChall_item view) {
            super(view);
            this.View = view;
        }
    }
}
