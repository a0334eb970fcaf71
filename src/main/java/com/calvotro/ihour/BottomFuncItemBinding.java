package com.calvotro.ihour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one full-width row of the entry list's bottom functions (item_bottom_func, included
 * twice by entry_bottom_func).
 */
public final class BottomFuncItemBinding {
    /** The row itself; it takes the click. */
    public final LinearLayout container;

    public final ImageView icon;

    public final TextView label;

    public BottomFuncItemBinding(LinearLayout container, ImageView icon, TextView label) {
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    /** Binds a row's root view; a missing view fails with its resource name. */
    public static BottomFuncItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BottomFuncItemBinding((LinearLayout) view,
                requireView(view, R.id.bottom_func_icon),
                requireView(view, R.id.bottom_func_label));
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
