package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** Views of focus_background: the scene's layer container and the overlay that covers it while it is rebuilt. */
public final class FocusBackgroundBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final View overlay;

    public FocusBackgroundBinding(FrameLayout root, FrameLayout container, View overlay) {
        this.root = root;
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
