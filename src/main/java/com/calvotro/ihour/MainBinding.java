package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calvotro.ihour.ui.views.StuckViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of MainActivity's layout (activity_main): the toolbar, the pager of the five tab pages
 * and the tab bar.
 */
public final class MainBinding {
    public final LinearLayout root;

    /** The included toolbar; its r is the Toolbar. */
    public final ToolbarBinding toolbarBinding;

    public final TabLayout tabLayout;

    public final StuckViewPager viewPager;

    public MainBinding(LinearLayout root, ToolbarBinding toolbarBinding, TabLayout tabLayout, StuckViewPager viewPager) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Inflates activity_main without a parent, for setContentView(root). */
    public static MainBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(requireView(view, R.id.toolbar));
        TabLayout tabLayout = requireView(view, R.id.tab);
        StuckViewPager viewPager = requireView(view, R.id.viewpager);
        return new MainBinding((LinearLayout) view, toolbarBinding, tabLayout, viewPager);
    }

    /** Finds a view of the layout; a missing one fails with its resource name. */
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
