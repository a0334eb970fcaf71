package com.calvotro.ihour;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binding of a screen whose root holds one content view under its toolbar: the entry detail's
 * RecyclerView (kind 1) or the web view screen's container (kind 2).
 */
public final class EntryInfoBinding {
    /** Root view of the layout, passed to setContentView. */
    public final ViewGroup root;

    /** The content view: the list of the entry detail, the frame the web view goes into. */
    public final ViewGroup container;

    /** Which layout this binds: 1 entry detail, 2 web view. */
    public final int kind;

    public EntryInfoBinding(ViewGroup root, ViewGroup container, int kind) {
        this.root = root;
        this.container = container;
        this.kind = kind;
    }

    /** The entry detail's list; the same view as {@link #container}. */
    public ViewGroup getRecyclerView() {
        return container;
    }
}
