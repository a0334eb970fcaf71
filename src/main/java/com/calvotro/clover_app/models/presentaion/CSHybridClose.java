package com.calvotro.clover_app.models.presentaion;

/**
 * How a hybrid popup closes, as its config gives it: whether a touch outside closes it, and a
 * countdown in seconds before the close control works.
 */
public class CSHybridClose {

    /** True when a touch outside the popup closes it. */
    public boolean close_with_bg;

    /** Seconds before the close control is usable; shown only above 1. */
    public int countdown;

    /** What the countdown does to the close control (1 and 2 keep it disabled until it ends). */
    public int countdown_action;
}
