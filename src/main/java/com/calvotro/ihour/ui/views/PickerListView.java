/*
 * Turns a ListView into a vertical wheel picker with no divider, overscroll or scrollbar.
 * Releasing a slow drag, or reaching scroll idle after a touch scroll, calls snapToNearestItem,
 * which scrolls to the nearer of the first two rows, stores currentPos and reports it to the
 * listener cast to PickerPositionHandler. onScroll tints the third attached child with the focused
 * colours and the rest with normal ones. While singleScroll is set, dispatchTouchEvent feeds a
 * VelocityTracker from touch down to touch up and decides from its speed whether to snap at once
 * or let a fling run.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotro.ihour.PickerPositionHandler;
import com.calvotro.ihour.R;

public class PickerListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Set at scroll idle and cleared when a touch scroll starts, so only the first idle after a
     * drag snaps; the idle that ends the snap's own smooth scroll then leaves the list where it
     * is.
     */
    public boolean pendingSnap;
    public int currentPos;
    public PositionChangeListener onCurrentPosChangeListener;
    /**
     * When false, touches feed no velocity tracker, so a release never snaps and only the
     * scroll-idle path does.
     */
    public boolean singleScroll = true;
    public VelocityTracker velocityTracker = null;
    public float touchDownY = 0;


    @SuppressWarnings("unused")
    public PickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        GestureDetector gestureDetector = new GestureDetector(context, new ListGestureListener());
        setDivider(null);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
    }

    @SuppressWarnings("unused")
    public PickerListView setOnCurrentPosChangeListener(PositionChangeListener onCurrentPosChangeListener) {
        this.onCurrentPosChangeListener = onCurrentPosChangeListener;
        return this;
    }

    @SuppressWarnings("unused")
    public PickerListView setCurrentPos(int currentPos) {
        // Only stores the value; unlike setPosition it neither scrolls nor notifies the listener.
        this.currentPos = currentPos;
        return this;
    }

    /**
     * Keeps whichever of the first two visible children has its top nearer the list top. Does
     * nothing with fewer than two attached children. Any listener passed in must be a PickerPositionHandler, or the
     * cast below throws.
     */
    public final void snapToNearestItem() {
        if (getChildCount() < 2) {
            return;
        }
        // Example: with child 0 at y = -50 and child 1 at y = 30, 50 is not less than 30, so the
        // else branch runs and currentPos becomes the first visible position plus one.
        if (Math.abs(getChildAt(0).getY()) < Math.abs(getChildAt(1).getY())) {
            smoothScrollToPosition(getFirstVisiblePosition());
            currentPos = getFirstVisiblePosition();
        } else {
            smoothScrollToPosition(getLastVisiblePosition());
            currentPos = getFirstVisiblePosition() + 1;
        }
        if (onCurrentPosChangeListener != null) {
            ((PickerPositionHandler) onCurrentPosChangeListener).onCurrentPosChanged(currentPos);
        }
    }


    @SuppressWarnings("unused")
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == 1) { // user scroll
            pendingSnap = false;
        }
        if (scrollState == 0) { // scroll end
            if (!pendingSnap) {
                snapToNearestItem();
            }
            pendingSnap = true;
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
        // Only the first five attached children are tinted; getChildAt returns null past the child
        // count, so missing ones are skipped.
        for (int i = 0; i < 5; i++) {
            if (getChildAt(i) != null) {
                TextView textItem = getChildAt(i).findViewById(R.id.text_item);
                TextView textItem2 = getChildAt(i).findViewById(R.id.item_secondary_text);
                if (textItem != null) {
                    // The third attached child gets the focused colour; when not focused, the
                    // secondary text uses the range colour instead of the number colour.
                    if (i == 2) {
                        textItem.setTextColor(getResources().getColor(R.color.listNumberTextFocused));
                    } else {
                        textItem.setTextColor(getResources().getColor(R.color.listNumberText));
                    }
                }
                if (textItem2 != null) {
                    if (i == 2) {
                        textItem2.setTextColor(getResources().getColor(R.color.listNumberTextFocused));
                    } else {
                        textItem2.setTextColor(getResources().getColor(R.color.listRangeText));
                    }
                }
            }
        }
    }

    /**
     * Returns an adapter position, not a pixel offset.
     */
    public int getVerticalScrollOffset() {
        return getFirstVisiblePosition();
    }


    @SuppressWarnings("unused")
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each gesture starts here: a tracker is obtained only in single-scroll mode, and the down
        // point is kept for the direction test on release.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (singleScroll && velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            touchDownY = ev.getY();
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (velocityTracker != null){
                if (Math.abs(ev.getY() - touchDownY) >= 0) {
                    // Units of 1000 give velocity in pixels per second, so the 2000 thresholds
                    // below mean 2000 px/s.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity();
                    // Finger moved down: above 2000 px/s the fling is left to the scroll-idle
                    // snap; slower drags snap now.
                    if (ev.getY() > touchDownY) {
                        // 下滑
                        if (yVelocity > 2000) {
                        } else {
                            snapToNearestItem();
                        }
                    } else {
                        // Upward drags mirror this with a threshold of -2000 px/s.
                        if (yVelocity < -2000) {
                        } else {
                            snapToNearestItem();
                        }
                    }
                }
                // A recycled tracker goes back to the platform pool and must not be touched again,
                // so the field is cleared right after.
                velocityTracker.recycle();
            }
            velocityTracker = null;
            if (!singleScroll) {
                return super.dispatchTouchEvent(ev);
            }
            if (Math.abs(ev.getY() - touchDownY) > 0) {
                return super.dispatchTouchEvent(ev);
            }
        }
        // Other events, and a release that falls through, are added to the tracker; if none exists
        // one is created and touchDownY is reset to this event.
        if (singleScroll) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                touchDownY = ev.getY();
            }
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface PositionChangeListener {

    }

    public void setSingleScroll(boolean singleScroll) {
        this.singleScroll = singleScroll;
    }

    public PositionChangeListener getOnCurrentPosChangeListener() {
        return onCurrentPosChangeListener;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    /**
     * The scroll is posted, so it runs later on the UI thread; currentPos and the listener change
     * at once, before the scroll ends.
     */
    public void setPosition(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollToPositionFromTop(position, 0);
            }
        });
        currentPos = position;
        if (onCurrentPosChangeListener != null) {
            ((PickerPositionHandler) onCurrentPosChangeListener).onCurrentPosChanged(position);
        }
    }

    public final class ListGestureListener extends
            GestureDetector.SimpleOnGestureListener {

    }
}
