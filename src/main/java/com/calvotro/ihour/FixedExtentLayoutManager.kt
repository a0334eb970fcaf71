package com.calvotro.ihour

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

// Smooth scroller that uses the same snap preference on both axes.
class FixedExtentLayoutManager(
    val extent: Int,
    context: Context,
) : LinearSmoothScroller(context) {
    /**
     * The extent must be SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY.
     */
    public override fun getHorizontalSnapPreference() = extent

    public override fun getVerticalSnapPreference() = extent
}
