package com.calvotro.ihour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.views.DefaultImageView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The entry picker of the focus tab and the widget configure screens: one row per entry with its
 * icon and title, the selected one checked. A row click hands its entry to {@link #callback}; the
 * optional trailing "add" row hands it null. The owner moves {@link #selectedEntryId} and redraws.
 */
public final class WidgetSettingsAdapter extends RecyclerView.Adapter<WidgetSettingsAdapter.EntryViewHolder> {
    private static final int TYPE_ENTRY = 0;
    private static final int TYPE_ADD = 1;

    public final Context context;
    public final ArrayList<FocusEntryList.EntryItem> entries;
    /** The id of the checked row, or null for none. */
    public String selectedEntryId;
    /** Whether a last row offers to add an entry (it passes null to the callback). */
    public final boolean showAddItem;
    /** Receives the clicked row's entry (a RealmEntry, or null for the add row). */
    public final Function1<Object, Object> callback;

    @SuppressWarnings("unchecked")
    public WidgetSettingsAdapter(Context context, ArrayList<FocusEntryList.EntryItem> entries, String selectedEntryId,
                                 boolean showAddItem, Function1<?, ?> callback) {
        this.context = context;
        this.entries = entries;
        this.selectedEntryId = selectedEntryId;
        this.showAddItem = showAddItem;
        this.callback = (Function1<Object, Object>) callback;
    }

    /** One row: icon, title and the selection mark. */
    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final DefaultImageView iconView;
        public final TextView titleView;
        public final ImageView checkView;

        public EntryViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.entry_icon);
            titleView = view.findViewById(R.id.entry_title);
            checkView = view.findViewById(R.id.entry_check);
        }
    }

    /** A row was clicked: its entry goes to the callback. */
    public void onItemClick(RealmEntry entry) {
        callback.invoke(entry);
    }

    @Override
    public int getItemCount() {
        return entries.size() + (showAddItem ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < entries.size() ? TYPE_ENTRY : TYPE_ADD;
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focus_entry, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setText(R.string.edit_entry_title_add);
            holder.checkView.setVisibility(View.GONE);
            DpUtils.bindClick(holder.itemView, new ActionDispatcher(4, this));
            return;
        }
        FocusEntryList.EntryItem item = entries.get(position);
        RealmEntry entry = item.entry;
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageURI(YearQueries.getIconAssetUri(entry.getIconId(), context));
        holder.titleView.setText(entry.getTitle());
        // Sub-entries are indented under their parent.
        holder.itemView.setPaddingRelative(item.isSubEntry ? DpUtils.dpToPx(24) : holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingTop(), holder.itemView.getPaddingEnd(), holder.itemView.getPaddingBottom());
        boolean selected = selectedEntryId != null && selectedEntryId.equals(entry.getId());
        holder.checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        DpUtils.bindClick(holder.itemView, new DispatchHandler(this, 5, item));
    }
}
