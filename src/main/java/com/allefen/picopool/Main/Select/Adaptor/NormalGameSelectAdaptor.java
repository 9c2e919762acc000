/*
 * Feeds the normal-game selection list. Positions 0 and 1 are fixed rows built from the session's
 * special and speedy data, and every later position shows one normal item in a customPanel.
 * isAnimations keeps one flag per normal item so each panel plays its entry animation once; the
 * panel calls setItemAnim back on this adapter after animating.
 */
package com.allefen.picopool.Main.Select.Adaptor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Session.getSession;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.Main.Select.RelSelectSpecial;
import com.allefen.picopool.Main.Select.customPanel;

import java.util.ArrayList;
import java.util.List;

public class NormalGameSelectAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    getSession result;
    FragSelect PARENT;
    List<Boolean> isAnimations = new ArrayList<>();
    boolean viewUpdate;


    public NormalGameSelectAdaptor(getSession result, FragSelect p,boolean viewUpdate) {
        this.result = result;
        PARENT = p;
        this.viewUpdate = viewUpdate;
        // Adds one false flag per normal item at construction, so the flags line up with
        // getNormal() indexes.
        for (int i = 0; i < result.getNormal().size(); i++) {
            isAnimations.add(false);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            return new MySpecialHolder(new RelSelectSpecial(parent.getContext()));
        } else if (viewType == 1) {

            return new MySpecialHolder(new RelSelectSpecial(parent.getContext()));
        } else
            return new CustomPanelViewHolder(new customPanel(parent.getContext(),viewUpdate));

    }

    /**
     * View type equals position, so types 0 and 1 pick the two special rows and any type of 2 or
     * more picks a customPanel.
     */
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int vType = holder.getItemViewType();
        if (vType == 0) {

            RelSelectSpecial s = (RelSelectSpecial) holder.itemView;
            s.OnStart(result.getSpecial(), PARENT,viewUpdate);
        } else if (vType == 1) {

            RelSelectSpecial s = (RelSelectSpecial) holder.itemView;
            s.OnStart(result.getSpeedy(), PARENT,viewUpdate);
        } else {
            customPanel s = (customPanel) holder.itemView;
            // Positions are shifted by the two leading rows: position 5 shows normal item 3 and
            // reads its animation flag at index 3.
            s.onStart(result.getNormal().get(position-2),this,isAnimations.get(position-2),position-2);
        }
    }

    /**
     * pos is a normal-item index (adapter position minus 2), not an adapter position.
     */
    public void setItemAnim(int pos){
        isAnimations.set(pos,true);

    }

    @Override
    public int getItemCount() {
        // two leading special rows (special and speedy) before the normal items
        return result.getNormal().size() + 2;
    }


    public class MySpecialHolder extends RecyclerView.ViewHolder {
        RelSelectSpecial VIEW;

        public MySpecialHolder(RelSelectSpecial itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }

    public class CustomPanelViewHolder extends RecyclerView.ViewHolder {
        customPanel View;

        public CustomPanelViewHolder(customPanel itemView) {
            super(itemView);
            View = itemView;
        }
    }


}
