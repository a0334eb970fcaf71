package com.calvotro.ihour

import androidx.recyclerview.widget.GridLayoutManager
import com.calvotro.ihour.ui.activity.FocusAchievementActivity

/**
 * Span size depends on the adapter's item layout at each position.
 */
class FocusSpanSizeLookup(val activity: FocusAchievementActivity) : GridLayoutManager.SpanSizeLookup() {

    // Rows with layout 2131493186 take one span, all others take two.
    override fun getSpanSize(i: Int): Int {
        return if (activity.adapter.getItemViewType(i) == 2131493186) {
            1
        } else 2
    }
}
