package com.calvotro.ihour;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of {@link ItemModel}s. Each model's layout id is its view type;
 * the factory turns the inflated layout into the holder that binds the model.
 */
public class ListItemModel extends RecyclerView.Adapter<ListItemModel.ItemViewHolder<?>> {

    /** Supplies the context for inflating rows and the holder for each view type. */
    private final ItemViewHolderFactory factory;

    /** The rows in order; null shows an empty list. Callers notify the adapter after replacing it. */
    public List<? extends ItemModel> items;

    public ListItemModel(ItemViewHolderFactory factory) {
        this.factory = factory;
    }

    private ItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The view type is the row's layout resource id. */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutId();
    }

    /** Used by RecyclerView only after setHasStableIds(true). */
    @Override
    public long getItemId(int position) {
        return getItem(position).getItemStableId();
    }

    /** Inflates the layout named by viewType and hands it to the factory. */
    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(factory.getContext()).inflate(viewType, parent, false);
        ItemViewHolder<?> holder = factory.createViewHolder(itemView, viewType);
        if (holder == null) {
            throw new IllegalStateException("No view holder for view type "
                    + parent.getResources().getResourceName(viewType));
        }
        return holder;
    }

    /** Holders are created per view type, so the holder at position binds the model's own type. */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemViewHolder<?> holder, int position) {
        ((ItemViewHolder<ItemModel>) holder).bindTo(getItem(position));
    }

    /** One row of the list: its layout and, with stable ids on, its id. */
    public abstract static class ItemModel {

        /** Layout resource of the row, also its view type. */
        public abstract int getLayoutId();

        /** The row's id while stable ids are on; by default the model's hash code. */
        public long getItemStableId() {
            return hashCode();
        }
    }

    /** Holds one row's views and binds a model of type T to them. */
    public abstract static class ItemViewHolder<T extends ItemModel> extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /** Shows model in the row's views. */
        public abstract void bindTo(T model);

        /** The child view with the given id, looked up once per holder; null when absent. */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return view;
        }

        /** Sets the text of the TextView with the given id. */
        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }

        /** Shows the view with the given id, or makes it invisible while keeping its space. */
        public void setVisible(int id, boolean visible) {
            getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Creates the holder for each view type from its inflated layout. */
    public abstract static class ItemViewHolderFactory {

        private final Context context;

        public ItemViewHolderFactory(Context context) {
            this.context = context;
        }

        /** Context the rows are inflated with. */
        public Context getContext() {
            return context;
        }

        /** The holder for itemView, inflated from the layout viewType; null for an unknown type. */
        public abstract ItemViewHolder<?> createViewHolder(View itemView, int viewType);
    }
}
