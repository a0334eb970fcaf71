package com.calvotro.ihour;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Views of the statistics row (statistics): the period tabs over the pager of bar charts. */
public final class StatisticsBinding {
    public final LinearLayout root;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public StatisticsBinding(LinearLayout root, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** Binds the row's root view; a missing view fails with its resource name. */
    public static StatisticsBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new StatisticsBinding((LinearLayout) view,
                requireView(view, R.id.tab_layout),
                requireView(view, R.id.view_pager));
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
