/*
 * Feeds a leaderboard list into a RecyclerView of RelItemLeaderBord views. The first adapter row
 * packs entries 0 to 2 into one podium view through three onFirst calls, and each later row shows
 * one entry through onStart, so adapter positions and list indexes are offset by two. The special
 * flag, parent fragment and icon are passed straight through to the item views.
 */
package com.allefen.picopool.Main.LeaderBoard;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.LeaderBoard.getLeaderBoard;

import java.util.ArrayList;
import java.util.List;

public class AdapterLeaderBord extends RecyclerView.Adapter<AdapterLeaderBord.leaderBordViewHolder>
{
    public class leaderBordViewHolder
            extends RecyclerView.ViewHolder
    {
        RelItemLeaderBord View;

        public leaderBordViewHolder(RelItemLeaderBord relItemLeaderBord)
        {
            super(relItemLeaderBord);
            this.View = relItemLeaderBord;
        }
    }

    String icon;
    List<Boolean> isAnimations;
    boolean isSpecial;
    List<getLeaderBoard> itemLeaderBords;
    _FragLeaderBord parent;

    /**
     * Builds one false animation flag per list entry, so isAnimations can be indexed with the same
     * numbers as itemLeaderBords.
     */
    public AdapterLeaderBord(List<getLeaderBoard> list, boolean isSpecial, _FragLeaderBord parent, String icon)
    {
        this.isAnimations = new ArrayList<>();
        this.itemLeaderBords = list;
        this.isSpecial = isSpecial;
        this.parent = parent;
        this.icon = icon;
        for (int i = 0; i < list.size(); i++) {
            this.isAnimations.add(Boolean.valueOf(false));
        }
    }

    public leaderBordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return new leaderBordViewHolder(new RelItemLeaderBord(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(leaderBordViewHolder leaderbordviewholder, int i)
    {
        RelItemLeaderBord relItemLeaderBord = (RelItemLeaderBord) leaderbordviewholder.itemView;
        // the first row holds the top three entries, later rows are shifted by two
        if (i == 0)
        {
            relItemLeaderBord.onFirst(this.itemLeaderBords.get(0), 0, this, this.isAnimations.get(0),this.isSpecial,this.parent,icon);
            relItemLeaderBord.onFirst(this.itemLeaderBords.get(1), 1, this, this.isAnimations.get(1),this.isSpecial,this.parent,icon);
            relItemLeaderBord.onFirst(this.itemLeaderBords.get(2), 2, this, this.isAnimations.get(2),this.isSpecial,this.parent,icon);
            return;
        }
        // Row i shows entry i + 2: with 10 entries, row 1 shows entry 3 and row 7 shows entry 9;
        // the adapter position i, not the entry index, is what onStart receives.
        relItemLeaderBord.onStart(this.itemLeaderBords.get(i + 2), i, this.isAnimations.get(i + 2).booleanValue(), this,this.isSpecial);
    }

    public int getItemCount()
    {
        // Three entries share row 0, so the count is size - 2; 10 entries give 8 rows.
        return this.itemLeaderBords.size() - 2;
    }
}
