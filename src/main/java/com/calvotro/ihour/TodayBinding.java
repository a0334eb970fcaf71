package com.calvotro.ihour;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the Today tab (fragment_today) that TodayFragment keeps besides its ButterKnife
 * fields: the root and the weekday text (text_week_en). TodayFragment checks the other views
 * before building it.
 */
public final class TodayBinding {
    public final ConstraintLayout root;

    /** Upper-case weekday name. */
    public final TextView textWeekday;

    public TodayBinding(ConstraintLayout root, TextView textWeekday) {
        this.root = root;
        this.textWeekday = textWeekday;
    }
}
