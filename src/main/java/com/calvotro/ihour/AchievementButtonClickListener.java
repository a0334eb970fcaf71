package com.calvotro.ihour;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

/**
 * The achievement popup's close button: moves on to the next page, and on the last page closes the
 * popup.
 */
public final class AchievementButtonClickListener implements View.OnClickListener {

    private final PageAdapter adapter;
    private final ViewPager viewPager;

    /** context is the popup's context; paging needs nothing from it. */
    public AchievementButtonClickListener(PageAdapter adapter, ViewPager viewPager, Context context) {
        this.adapter = adapter;
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View v) {
        int next = viewPager.getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            viewPager.setCurrentItem(next, true);
            return;
        }
        PopupWindow popup = adapter.popup;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
