/*
 * Holds a theme picker item's root frame and three image views. All of them are passed in by the
 * caller rather than looked up, so the binding checks nothing and stores whatever it is given.
 */
package com.calvotro.ihour;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** Views of theme_item: the theme's picture, the selection mark and the pro badge. */
public final class ThemeItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView selectedIndicator;
    public final ImageView themeImage;
    public final ImageView proBadge;

    public ThemeItemBinding(FrameLayout root, ImageView selectedIndicator, ImageView themeImage, ImageView proBadge) {
        this.root = root;
        this.selectedIndicator = selectedIndicator;
        this.themeImage = themeImage;
        this.proBadge = proBadge;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
