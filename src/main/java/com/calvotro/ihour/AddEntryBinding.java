package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Views of activity_widget_add_entry_time, the screen a widget opens to add time to one entry:
 * the root FrameLayout and the container the add-time popup is shown over.
 */
public final class AddEntryBinding {
    /** Root view, given to setContentView. */
    public final FrameLayout rootView;

    /** The container (R.id.container) the popup is anchored to. */
    public final View contentView;

    public AddEntryBinding(FrameLayout rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }
}
