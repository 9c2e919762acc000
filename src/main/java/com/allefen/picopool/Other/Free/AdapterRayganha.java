/*
 * Binds each entry of a videoProgressive list to its own RelItemRayganha row. Each row receives
 * its entry, its index, the list size, the owning _FragFree and a RelFreeVideo. Only the final row
 * also gets onLast, so its connecting line is hidden.
 */
package com.allefen.picopool.Other.Free;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FreePage.videoProgressive;
import com.allefen.picopool.Other.Free.FreeItems.Video.RelFreeVideo;

public class AdapterRayganha extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    videoProgressive modelItems;
    _FragFree _fragFree;
    RelFreeVideo relFreeVideo;
    public AdapterRayganha(videoProgressive modelItems, _FragFree _fragFree, RelFreeVideo relFreeVideo) {
        this.modelItems = modelItems;
        this._fragFree = _fragFree;
        this.relFreeVideo = relFreeVideo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new RayganhaAdapter(new RelItemRayganha(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        RelItemRayganha relItemRayganha = (RelItemRayganha)holder.itemView;
        // OnStart also registers this row with relFreeVideo, so after a full bind relFreeVideo
        // holds whichever row was bound most recently.
        relItemRayganha.OnStart(modelItems.getList().get(position), position, modelItems.getList().size(), _fragFree, relFreeVideo);
        // Only index size - 1 qualifies; with 5 entries, position 4 hides its line and positions 0
        // to 3 keep theirs.
        if(position == modelItems.getList().size() - 1)
        {
            relItemRayganha.onLast();
        }

    }

    @Override
    public int getItemCount() {
        return modelItems.getList().size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position makes every row its own view type, so a row is never reused at
        // another position and a line hidden by onLast cannot show up on a different row.
        return position;
    }

    public class RayganhaAdapter extends RecyclerView.ViewHolder
    {
        RelItemRayganha VIEW;
        public RayganhaAdapter(RelItemRayganha item)
        {
            super(item);
            VIEW = item;
        }
    }
}
