package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages are changed by its tabs only: while swiping is locked, which it is from
 * the start, touches pass through to the pages and only {@link #setCurrentItem} moves the pager.
 * The screens that use it drive it from a TabLayout and do not move the tabs on a swipe.
 */
public class StuckViewPager extends ViewPager {

    private boolean swipeLocked = true;

    public StuckViewPager(Context context) {
        super(context);
    }

    public StuckViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a swipe is ignored. */
    public boolean isSwipeLocked() {
        return swipeLocked;
    }

    /** Locks or unlocks paging by swiping; setCurrentItem works either way. */
    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    /** While locked, never takes a touch stream away from the page's own views. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    /** While locked, a drag that reaches the pager itself does not scroll it. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !swipeLocked && super.onTouchEvent(ev);
    }
}
