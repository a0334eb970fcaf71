package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of a toolbar, either as an included layout (bind: include_toolbar, whose root is the
 * Toolbar) or as a whole screen of a toolbar over one list (d: activity_toolbar_list). q is the
 * root view; r is the view callers work with: the Toolbar of an include, the RecyclerView of the
 * list screen. Both are typed View because the two layouts differ; callers cast.
 */
public final class ToolbarBinding {
    /** Root view: the Toolbar of an include, the LinearLayout of the list screen. */
    public final View q;

    /** The Toolbar of an include, the RecyclerView of the list screen. */
    public final View r;

    public ToolbarBinding(View q, View r) {
        this.q = q;
        this.r = r;
    }

    /** Binds an included toolbar; the view must be the Toolbar itself. */
    public static ToolbarBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        Toolbar toolbar = (Toolbar) view;
        return new ToolbarBinding(toolbar, toolbar);
    }

    /** Inflates the toolbar-and-list screen without a parent, for setContentView(q). */
    public static ToolbarBinding d(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_toolbar_list, null, false);
        RecyclerView list = root.findViewById(R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.list));
        }
        return new ToolbarBinding((LinearLayout) root, list);
    }
}
