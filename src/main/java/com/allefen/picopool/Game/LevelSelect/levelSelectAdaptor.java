/*
 * Feeds a list of game_list levels into a RecyclerView, one RelLevelSelect_items row per entry.
 * onCreateViewHolder only builds the row, and onBindViewHolder passes the entry, its position, the
 * fragment and the league colour to the row's onStart. It also keeps the row it last bound in
 * relLevelSelectitems, which setAccess animates.
 */
package com.allefen.picopool.Game.LevelSelect;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Session.gameList.game_list;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.mAnimation;

import java.util.List;

public class levelSelectAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; getItemCount reads its size on each call, so the count follows changes
     * made to this list.
     */
    List<game_list> hadsKalameeList;
    FragLevelSelect frag;
    RelLevelSelect_items relLevelSelectitems;
    String colorName;
    final Animation scale = new ScaleAnimation(0.8f, 0.8f, 1, 1, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5f);

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelLevelSelect_items View;

        public MyViewHolder(RelLevelSelect_items view) {
            super(view);
            View = view;
        }
    }


    public levelSelectAdaptor(List<game_list> hadsKalameeList, FragLevelSelect frag, String colorName) {
        this.hadsKalameeList = hadsKalameeList;
        this.frag = frag;
        this.colorName = colorName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RelLevelSelect_items relLevelSelect = new RelLevelSelect_items(parent.getContext());
        return new MyViewHolder(relLevelSelect);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Overwritten on every bind, so it always holds the most recently bound row rather than a
        // particular position.
        relLevelSelectitems = ((MyViewHolder) holder).View;
        relLevelSelectitems.onStart(hadsKalameeList.get(position), position, this, frag, colorName);

    }

    /**
     * Reads the data at position but animates the row bound last. That row must exist, so call
     * this only after at least one bind; locked levels or a star count other than -1 do nothing.
     */
    public void setAccess(int position) {

        if (!hadsKalameeList.get(position).isLocked() && hadsKalameeList.get(position).getStars() == -1) {
            mAnimation.myScaleRepeat(relLevelSelectitems.findViewById(R.id.relLevel), 1, 1, 0.95f, 0.95f, 200, 500);
            mAnimation.myScaleRepeat(relLevelSelectitems.findViewById(R.id.relYellowMoney), 1, 1, 0.95f, 0.95f, 200, 500);
        }

    }

    @Override
    public int getItemCount() {
        return hadsKalameeList.size();
    }
}
