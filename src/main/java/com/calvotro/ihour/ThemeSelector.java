package com.calvotro.ihour;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.models.EntryThemeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry theme picker's grid: "no theme" first, then every custom gradient of the icon
 * metadata. A tap picks a theme; ThemeDismissListener copies selectedTheme onto the entry when the
 * popup closes (saving drops it again without pro).
 */
public final class ThemeSelector extends RecyclerView.Adapter<ThemeSelector.ThemeHolder> {
    public final Context context;
    /** null stands for "no theme". */
    public final List<EntryThemeModel> themes = new ArrayList<>();
    /** The picked theme, or null for none. */
    public EntryThemeModel selectedTheme;

    public ThemeSelector(Context context, EntryThemeModel current) {
        this.context = context;
        this.selectedTheme = current;
        themes.add(null);
        List<List<String>> gradients = YearQueries.getIconMeta(context).getCustomGradientColor();
        if (gradients != null) {
            for (List<String> colors : gradients) {
                themes.add(new EntryThemeModel(colors));
            }
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int size = ViewHelper.dp2px(48);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        final ThemeHolder holder = new ThemeHolder(image);
        image.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position < 0) return;
            selectedTheme = themes.get(position);
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        EntryThemeModel theme = themes.get(position);
        ImageView image = (ImageView) holder.itemView;
        if (theme == null) {
            image.setImageResource(R.mipmap.ic_new_theme);
        } else {
            image.setImageDrawable(theme.getRoundDrawable());
        }
        // The picked one is shown full, the others faded.
        boolean selected = theme == null ? selectedTheme == null : theme.equals(selectedTheme);
        image.setAlpha(selected ? 1f : 0.4f);
    }

    /** One theme swatch. */
    public static final class ThemeHolder extends RecyclerView.ViewHolder {
        ThemeHolder(ImageView view) {
            super(view);
        }
    }
}
