package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.views.DefaultImageView;

/**
 * Views of the entry list's paused-entries row (vh_entry_paused): the count text and up to three
 * entry icons.
 */
public final class VhEntryPausedBinding {
    public final LinearLayout root;

    public final TextView title;

    public final DefaultImageView icon1;

    public final DefaultImageView icon2;

    public final DefaultImageView icon3;

    public VhEntryPausedBinding(LinearLayout root, TextView title, DefaultImageView icon1,
            DefaultImageView icon2, DefaultImageView icon3) {
        this.root = root;
        this.title = title;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
    }

    /** Binds the row's root view; a missing view fails with its resource name. */
    public static VhEntryPausedBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new VhEntryPausedBinding((LinearLayout) view,
                requireView(view, R.id.title),
                requireView(view, R.id.icon1),
                requireView(view, R.id.icon2),
                requireView(view, R.id.icon3));
    }

    /** Finds a view of the row; a missing one fails with its resource name. */
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
