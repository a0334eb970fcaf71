package com.calvotro.ihour

import com.calvotro.ihour.models.FocusStateData
import com.calvotro.ihour.ui.activity.MainActivity
import com.google.android.material.tabs.TabLayout

/** Callbacks of the main screen; [kind] selects the one that runs on [target]. */
class ActivityCallbacks(private val kind: Int, private val target: Any) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // The focus state changed: while a session runs, or its result is up, the focus tab
            // is brought to the front, so a session started or resumed from a widget or
            // notification is what the opened app shows.
            8 -> {
                val activity = target as MainActivity
                val state = arg as FocusStateData?
                if (state == null || !state.isRunning()) {
                    return
                }
                val focusTab = activity.fragments.indexOfFirst { it is PrepareFragment }
                if (focusTab >= 0) {
                    (activity.binding.tabLayout as TabLayout).getTabAt(focusTab)?.select()
                }
            }
            else -> throw IllegalStateException("Unknown callback kind $kind")
        }
    }
}
