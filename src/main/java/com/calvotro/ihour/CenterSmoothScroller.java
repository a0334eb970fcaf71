package com.calvotro.ihour;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of the time wheels. Scrolling the row two above a value to the top (snap
 * preference SNAP_TO_START, -1) leaves the value in the middle of the five visible rows.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {
    private final int snapPreference;

    public CenterSmoothScroller(int snapPreference, Context context) {
        super(context);
        this.snapPreference = snapPreference;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return snapPreference;
    }
}
