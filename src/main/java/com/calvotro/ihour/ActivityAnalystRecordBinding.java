package com.calvotro.ihour;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.ui.views.DrawableCenterButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_analyst_record that AnalystRecordActivity works with after inflating it.
 */
public final class ActivityAnalystRecordBinding {
    /** The ConstraintLayout root of the screen. */
    public final ConstraintLayout root;

    /** Bottom button that shares the record image. */
    public final DrawableCenterButton uploadView;

    /** Bottom button next to uploadView. */
    public final DrawableCenterButton evenceBtn;

    /** The list of the selected year's records. */
    public final RecyclerView listView;

    /** The year tabs. */
    public final TabLayout tab;

    public ActivityAnalystRecordBinding(ConstraintLayout root, DrawableCenterButton uploadView,
            DrawableCenterButton evenceBtn, RecyclerView listView, TabLayout tab) {
        this.root = root;
        this.uploadView = uploadView;
        this.evenceBtn = evenceBtn;
        this.listView = listView;
        this.tab = tab;
    }
}
