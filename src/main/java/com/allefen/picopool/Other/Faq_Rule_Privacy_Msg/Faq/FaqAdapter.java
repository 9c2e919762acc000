/*
 * Renders a list of faq items in a RecyclerView, with one RelFaqItem per row. onCreateViewHolder
 * builds a bare RelFaqItem, and onBindViewHolder fills it with the question and answer at that
 * position. The list passed to the constructor is held by reference, not copied.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Faq;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FAQ.faq;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<faq> itemFaqList;

    public FaqAdapter(List<faq> faqs) {
        this.itemFaqList = faqs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelFaqItem view = new RelFaqItem(parent.getContext());
        return new FaqViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder always uses a RelFaqItem as the holder's item
     * view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelFaqItem) holder.itemView).onStart(itemFaqList.get(position));

    }


    @Override
    public int getItemCount() {
        return itemFaqList.size();
    }

    /**
     * Each position reports its own view type, so RecyclerView pools holders per position. A row
     * view is therefore only reused for the same index, never for a different row.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        RelFaqItem View;

        public FaqViewHolder(RelFaqItem v) {
            super(v);
            View = v;
        }
    }
}
