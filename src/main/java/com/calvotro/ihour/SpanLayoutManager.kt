package com.calvotro.ihour

import android.content.Context

/**
 * A smooth scroller whose horizontal and vertical snap preferences both return the spanCount
 * passed to the constructor (-1 snaps the target to the start).
 */
class SpanLayoutManager(val spanCount: Int, context: Context) : androidx.recyclerview.widget.LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = spanCount

    override fun getVerticalSnapPreference(): Int = spanCount
}
