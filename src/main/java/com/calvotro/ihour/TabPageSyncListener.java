/*
 * Keeps a chart ViewPager on the page whose index matches the selected tab. Unselect and reselect
 * do nothing, so tapping the current tab again leaves the page as it is. The pager must have at
 * least as many pages as there are tabs.
 */
package com.calvotro.ihour;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPageSyncListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager pager;

    public TabPageSyncListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        pager.setCurrentItem(index);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
