package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvotro.ihour.R;

/**
 * Views of the entry detail's pause/resume row (vh_entry_pause): the one button-like text.
 */
public final class VhEntryPauseBinding {
    public final FrameLayout root;

    public final TextView pause;

    public VhEntryPauseBinding(FrameLayout root, TextView pause) {
        this.root = root;
        this.pause = pause;
    }

    /** Binds the row's root view; a missing view fails with its resource name. */
    public static VhEntryPauseBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView pause = view.findViewById(R.id.pause);
        if (pause == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pause));
        }
        return new VhEntryPauseBinding((FrameLayout) view, pause);
    }
}
