/*
 * On each tab selection, stores the chosen index in the activity and starts AnalystYearLoader for
 * that year on ExecutorHub.
 */
package com.calvotro.ihour

import com.calvotro.ihour.ui.activity.AnalystRecordActivity
import com.google.android.material.tabs.TabLayout

class YearTabListener(val activity: AnalystRecordActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val i = tab.position
        activity.selectedIndex = i
        // indexList maps a tab position to a year. It must be set and cover every tab, or this
        // line throws.
        val year = activity.indexList!![i]
        // No load starts when the activity has no base context.
        if (activity.baseContext != null) {
            val parallelTask = AnalystYearLoader(activity, year, 0)
            ExecutorHub.getInstance().execute(parallelTask)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
