package com.calvotro.ihour

import android.content.Context

/**
 * Both overrides return the spanCount passed to the constructor.
 */
class SpanLayoutManager(val spanCount: Int, context: Context) : androidx.recyclerview.widget.q(context) {
    override fun l(): Int = spanCount

    override fun m(): Int = spanCount
}
