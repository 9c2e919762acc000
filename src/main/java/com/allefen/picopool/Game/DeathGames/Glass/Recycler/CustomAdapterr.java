package com.allefen.picopool.Game.DeathGames.Glass.Recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Game.DeathGames.Glass.SpeedyLinearLayoutManagerr;

import java.util.List;

/**
 * RecyclerView adapter whose rows are views of type P made by a factory, one per holder, and bound
 * through IAdapterr. Made with RecyclerBuilder, whose build also puts it on the recycler.
 */
public class CustomAdapterr<T, P> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> list;
    private IRel<P> view;
    private IAdapterr<T, P> bind;
    private int orientation;

    private CustomAdapterr(RecyclerBuilder<T, P> builder) {
        this.list = builder.list;
        this.view = builder.view;
        this.bind = builder.bind;
        this.orientation = builder.orientation;
    }

    /**
     * Makes one row view.
     */
    public interface IRel<P> {
        P getView();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = (View) view.getView();
        // A row fills the recycler across its orientation.
        if (orientation == RecyclerView.VERTICAL)
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        else
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind.onBind(position, list, (P) holder.itemView, holder.getItemViewType(), this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void notifyMyItemChanged(int position) {
        notifyItemChanged(position);
    }

    public static class RecyclerBuilder<T, P> {
        private Context context;
        private RecyclerView recyclerView;
        private List<T> list;
        private IRel<P> view;
        private IAdapterr<T, P> bind;
        private int orientation = RecyclerView.VERTICAL;

        public RecyclerBuilder(Context context, RecyclerView recyclerView, List<T> list) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.list = list;
        }

        /**
         * Sets the row factory. P becomes the factory's view type, so setBind after it receives
         * that type.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> RecyclerBuilder<T, V> setView(IRel<V> view) {
            RecyclerBuilder<T, V> builder = (RecyclerBuilder<T, V>) (RecyclerBuilder) this;
            builder.view = view;
            return builder;
        }

        public RecyclerBuilder<T, P> setBind(IAdapterr<T, P> bind) {
            this.bind = bind;
            return this;
        }

        /**
         * RecyclerView.VERTICAL or RecyclerView.HORIZONTAL; the layout is not reversed.
         */
        public RecyclerBuilder<T, P> orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public CustomAdapterr<T, P> build() {
            CustomAdapterr<T, P> adapter = new CustomAdapterr<>(this);
            recyclerView.setLayoutManager(new SpeedyLinearLayoutManagerr(context, orientation, false));
            recyclerView.setAdapter(adapter);
            return adapter;
        }
    }
}
