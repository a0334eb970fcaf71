/*
 * A plain holder: the constructor stores the three views it is given, getRoot returns the root
 * LinearLayout, and RecordLoadTask shows or hides emptyView depending on whether any records
 * loaded.
 */
package com.calvotro.ihour;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calvotro.ihour.ui.views.PinnedSectionListView;

/** Views of activity_record that RecordActivity reads: the record list and the empty state. */
public final class RecordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PinnedSectionListView listView;
    public final LinearLayout emptyView;

    public RecordBinding(LinearLayout rootView, PinnedSectionListView listView, LinearLayout emptyView) {
        this.rootView = rootView;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
