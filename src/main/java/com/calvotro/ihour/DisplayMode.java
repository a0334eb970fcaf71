package com.calvotro.ihour;

/** How PieChartWithListView lays out its rows under the pie. */
public enum DisplayMode {
    /** Every item in one grid (a single item gets a full-width row). */
    MODE_MINI_ALL,
    /** One row per top-level entry, each followed by a grid of its sub-entries. */
    MODE_MINI_CHILD
}
