/*
 * Shows a list of rule objects in a RecyclerView, with one RelItemLaws row per entry, and hands
 * each row its rule when it is bound. The adapter keeps the list reference it was given, not a
 * copy, so the item count follows whatever that list holds when the view asks for it.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Rules;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Rule.rule;

import java.util.List;

public class AdapterLaws extends RecyclerView.Adapter<AdapterLaws.MyViewHolder> {

    List<rule> ruleList;

    public AdapterLaws(List<rule> ruleList) {
        this.ruleList = ruleList;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelItemLaws VIEW;
        public MyViewHolder( RelItemLaws itemView) {
            super(itemView);
            VIEW=itemView;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(new RelItemLaws(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // OnStart rewrites both the title and the body text, so a reused holder never keeps the
        // previous rule's text.
        holder.VIEW.OnStart(ruleList.get(position));
    }

    @Override
    public int getItemCount() {
        return ruleList.size();
    }
}
