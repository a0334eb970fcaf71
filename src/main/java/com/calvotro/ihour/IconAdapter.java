package com.calvotro.ihour;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.models.IconMetaModel;
import com.calvotro.ihour.ui.views.DefaultImageView;

import java.util.List;

/**
 * The edit-entry icon picker: every icon of the icon sets, each set under its title row. An icon
 * id is its padded number ("0075"); a title row's id is "title.id.N" for set N. Picking an icon
 * writes it into the edited entry.
 */
public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {
    private static final String TITLE_PREFIX = "title.id.";

    public final EntryAdapter entryAdapter;
    public final Context context;
    /** Icon ids and title ids, in the order shown. */
    public final List<String> iconIds;
    /** Position of the entry's icon in iconIds, or -1. */
    public int selectedPosition = -1;

    public IconAdapter(EntryAdapter entryAdapter) {
        this.entryAdapter = entryAdapter;
        this.context = entryAdapter.context;
        this.iconIds = YearQueries.getIconMeta(context).getIcoIds();
    }

    /** 0 for an icon, 1 for a set's title row. */
    @Override
    public int getItemViewType(int position) {
        return iconIds.get(position).startsWith(TITLE_PREFIX) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return iconIds.size();
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            TextView title = new TextView(context);
            title.setPadding(ViewHelper.dp2px(8), ViewHelper.dp2px(12), ViewHelper.dp2px(8), ViewHelper.dp2px(4));
            view = title;
        } else {
            DefaultImageView icon = new DefaultImageView(context);
            int size = ViewHelper.dp2px(48);
            icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            int padding = ViewHelper.dp2px(6);
            icon.setPadding(padding, padding, padding, padding);
            view = icon;
        }
        final IconHolder holder = new IconHolder(view);
        if (viewType == 0) {
            view.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        String id = iconIds.get(position);
        if (holder.getItemViewType() == 1) {
            IconMetaModel.IconSet[] sets = YearQueries.getIconMeta(context).getIconSets();
            int index = Integer.parseInt(id.substring(TITLE_PREFIX.length()));
            CharSequence title = null;
            if (sets != null && index < sets.length && sets[index].getTitle() != null) {
                title = sets[index].getTitle().string(context);
            }
            ((TextView) holder.itemView).setText(title);
        } else {
            DefaultImageView icon = (DefaultImageView) holder.itemView;
            icon.setImageURI(YearQueries.getIconAssetUri(Integer.parseInt(id), context));
            // The picked icon stands out on a grey disc.
            icon.setBackgroundColor(position == selectedPosition
                    ? context.getResources().getColor(R.color.colorGreyBackground) : 0);
        }
    }

    /** Makes the icon at this position the entry's icon. */
    private void select(int position) {
        if (position < 0 || entryAdapter.entry == null) return;
        int old = selectedPosition;
        selectedPosition = position;
        entryAdapter.entry.setIconId(Integer.parseInt(iconIds.get(position)));
        if (old >= 0) notifyItemChanged(old);
        notifyItemChanged(position);
        // The other rows of the form show the icon's colour.
        entryAdapter.notifyDataSetChanged();
    }

    /** One icon or title row. */
    public static final class IconHolder extends RecyclerView.ViewHolder {
        IconHolder(View view) {
            super(view);
        }
    }
}
