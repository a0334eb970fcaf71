package com.calvotro.ihour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvotro.ihour.ui.views.CalendarSelectorView;
import com.calvotro.ihour.ui.views.PieChartView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of pie_chart_with_list, looked up by PieChartWithListView when it inflates the layout.
 */
public final class PieChartWithListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PieChartView pieChart;

    @NonNull
    public final CalendarSelectorView calendarSelector;

    @NonNull
    public final TabLayout tabLayout;

    /** The total-duration title above the tabs. */
    @NonNull
    public final TextView titleView;

    /** Holds one row (or grid of rows) per pie item. */
    @NonNull
    public final LinearLayout pieRows;

    /** Shown for the total tab in place of the calendar selector. */
    @NonNull
    public final LinearLayout totalLayout;

    public PieChartWithListBinding(@NonNull LinearLayout rootView, @NonNull PieChartView pieChart,
            @NonNull CalendarSelectorView calendarSelector, @NonNull TabLayout tabLayout,
            @NonNull TextView titleView, @NonNull LinearLayout pieRows, @NonNull LinearLayout totalLayout) {
        this.rootView = rootView;
        this.pieChart = pieChart;
        this.calendarSelector = calendarSelector;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.pieRows = pieRows;
        this.totalLayout = totalLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
