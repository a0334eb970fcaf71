package com.calvotro.ihour;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the main screen's tabs, one page per fragment of {@link #fragments}. It keeps
 * the behaviour that calls setUserVisibleHint on page changes, which TodayFragment relies on.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /** The tab pages in tab order; shared with the activity, so set it before the pager's adapter. */
    public List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** The fragment of the page at position. */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The number of pages; 0 until fragments is set. */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
