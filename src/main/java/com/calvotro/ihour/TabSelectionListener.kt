package com.calvotro.ihour

import androidx.viewpager.widget.ViewPager
import com.calvotro.ihour.ui.activity.MainActivity
import com.google.android.material.tabs.TabLayout

/**
 * Shows the page and the toolbar title of the selected tab on the main screen. The pager does not
 * follow swipes, so the tabs are the only way between pages; the switch is immediate, without a
 * scroll animation.
 */
class TabSelectionListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        (activity.binding.viewPager as ViewPager).setCurrentItem(tab.position, false)
        activity.setToolbarTitle(activity.getString(activity.tabTitles[tab.position]))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
