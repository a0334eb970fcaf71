package com.calvotro.ihour;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the add/edit entry screen (activity_edit_entry): the root, the container that animates
 * row changes, and the form's list. The last argument only records which constructor built it.
 */
public final class EditEntryBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final int variant;

    public EditEntryBinding(LinearLayout rootView, LinearLayout container, RecyclerView recyclerView, int variant) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }
}
