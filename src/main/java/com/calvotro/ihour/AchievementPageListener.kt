/*
 * Keeps the activity's tab strip in step with its pager: selecting a page selects the tab at the
 * same position, and scroll events are ignored.
 */
package com.calvotro.ihour

import androidx.viewpager.widget.ViewPager

import com.calvotro.ihour.ui.activity.AchievementActivity

class AchievementPageListener(
    val activity: AchievementActivity
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        // No action needed
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No action needed
    }

    override fun onPageSelected(position: Int) {
        // Throws if tabLayout is null or has no tab at this position, so tabs and pages must share
        // indexing.
        activity.tabLayout!!.getTabAt(position)!!.select()
    }
}
