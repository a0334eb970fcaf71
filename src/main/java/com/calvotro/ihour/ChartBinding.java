/*
 * Pairs the header_record_chart root with the binding of its statistics row. getRoot hands that
 * root to ViewBinding callers, while statistics gives access to the tabs and pager inside.
 */
package com.calvotro.ihour;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of header_record_chart: the statistics row (tabs over the chart pager). */
public final class ChartBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final StatisticsBinding statistics;

    public ChartBinding(ConstraintLayout rootView, StatisticsBinding statistics) {
        this.rootView = rootView;
        this.statistics = statistics;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
