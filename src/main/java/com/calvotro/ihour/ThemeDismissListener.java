/*
 * When the theme popup closes, copies the selector's current choice onto the entry and updates the
 * thumbnail to match.
 */
package com.calvotro.ihour;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calvotro.ihour.models.EntryThemeModel;
import com.calvotro.ihour.models.RealmEntry;

public final class ThemeDismissListener implements PopupWindow.OnDismissListener {
    public final ThemeSelector selector;
    public final RealmEntry entry;
    public final ImageView thumbnail;

    public ThemeDismissListener(ThemeSelector themeSelector, RealmEntry realmEntry, ImageView imageView) {
        this.selector = themeSelector;
        this.entry = realmEntry;
        this.thumbnail = imageView;
    }

    @Override
    public final void onDismiss() {
        // The selection is read at dismiss time, so the theme last picked in the popup is the one
        // applied.
        EntryThemeModel selectedTheme = this.selector.selectedTheme;
        this.entry.setThemeModel(selectedTheme);
        // Dismissing with no theme chosen shows the new-theme placeholder image instead of a round
        // drawable.
        if (selectedTheme == null) {
            this.thumbnail.setImageResource(R.mipmap.ic_new_theme);
        } else {
            this.thumbnail.setImageDrawable(selectedTheme.getRoundDrawable());
        }
    }
}
