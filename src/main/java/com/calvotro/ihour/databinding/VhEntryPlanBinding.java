package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvotro.ihour.R;

/**
 * Views of the entry detail's plan row (vh_entry_plan): the planning text, the reminders line
 * and the two divider lines shown with it.
 */
public final class VhEntryPlanBinding {
    public final FrameLayout root;

    public final TextView title;

    public final TextView subTitle;

    public final View progressDivider;

    public final View bottomLine;

    public VhEntryPlanBinding(FrameLayout root, TextView title, TextView subTitle,
            View progressDivider, View bottomLine) {
        this.root = root;
        this.title = title;
        this.subTitle = subTitle;
        this.progressDivider = progressDivider;
        this.bottomLine = bottomLine;
    }

    /** Binds the row's root view; a missing view fails with its resource name. */
    public static VhEntryPlanBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new VhEntryPlanBinding((FrameLayout) view,
                requireView(view, R.id.title),
                requireView(view, R.id.sub_title),
                requireView(view, R.id.progress_divider),
                requireView(view, R.id.bottom_line));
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
