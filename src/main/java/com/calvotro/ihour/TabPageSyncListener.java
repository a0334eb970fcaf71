package com.calvotro.ihour;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the pager to the index read from the selected tab. Unselect and reselect are ignored.
 */
public final class TabPageSyncListener implements TabLayout.d {

    public final ViewPager pager;

    public TabPageSyncListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onTabSelected(TabLayout.g tab) {
        int index = tab.c;
        pager.setCurrentItem(index);
    }

    @Override
    public final void onTabUnselected(TabLayout.g tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.g tab) {

    }
}
