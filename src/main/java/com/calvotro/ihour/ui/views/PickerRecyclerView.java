/*
 * Gives a RecyclerView the same picker behaviour as the list variant: touch tracking in
 * dispatchTouchEvent snaps slow releases, and a PickerRecyclerScrollListener built with this view
 * handles scroll events. snapToNearestItem needs a LinearLayoutManager, picks between the first
 * two children by how close their x positions are to zero, and reports currentPos through the
 * typed PositionChangeListener. setPosition posts a PositionScrollTask that jumps to the item
 * without animation.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.PickerRecyclerScrollListener;

public class PickerRecyclerView extends RecyclerView {
    public int currentPos;
    public PositionChangeListener onCurrentPosChangeListener;
    public boolean snapPending;
    public boolean singleScroll = true;
    public VelocityTracker velocityTracker = null;
    public float touchDownY = 0;


    @SuppressWarnings("unused")
    public PickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new PickerRecyclerScrollListener(this));
        GestureDetector gestureDetector = new GestureDetector(context, new RecyclerGestureListener());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
    }

    public PickerRecyclerView setOnCurrentPosChangeListener(PositionChangeListener onCurrentPosChangeListener) {
        this.onCurrentPosChangeListener = onCurrentPosChangeListener;
        return this;
    }


    public void setSingleScroll(boolean singleScroll) {
        this.singleScroll = singleScroll;
    }


    public final void snapToNearestItem() {
        // Any other layout manager makes this cast throw ClassCastException; with no manager or
        // fewer than two children the method returns with nothing changed.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null || getChildAt(0) == null||getChildAt(1) == null) return;
        // Example: child 0 at x = -120 and child 1 at x = 200 gives 120 < 200, so the first
        // visible item is kept and becomes currentPos.
        if (Math.abs(getChildAt(0).getX()) < Math.abs(getChildAt(1).getX())) {
            smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition());
            currentPos = layoutManager.findFirstVisibleItemPosition();
        } else {
            smoothScrollToPosition(layoutManager.findLastVisibleItemPosition());
            currentPos = layoutManager.findFirstVisibleItemPosition() + 1;
        }
        if (onCurrentPosChangeListener != null) {
            onCurrentPosChangeListener.onPositionChanged(currentPos);
        }
    }

    @SuppressWarnings("unused")
    public interface PositionChangeListener {
        void onPositionChanged(int position);
    }

    public PositionChangeListener getOnCurrentPosChangeListener() {
        return onCurrentPosChangeListener;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @SuppressWarnings("unused")
    public void setPosition(final int position) {
        // Without a layout manager the call does nothing: no scroll, no position change, no
        // callback.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (null == layoutManager) {
            return;
        }
        // The jump runs later on the UI thread; currentPos and the callback are updated now,
        // before it.
        post(new PositionScrollTask(layoutManager, position));
        currentPos = position;
        if (onCurrentPosChangeListener != null) {
            onCurrentPosChangeListener.onPositionChanged(position);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Same gesture tracking as the list picker: the down point and tracker start here, and the
        // tracker is recycled and cleared on release.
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
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity();
                    // Velocity is in pixels per second: drags faster than 2000 px/s down or -2000
                    // px/s up are not snapped here, and slower ones snap at once.
                    if (ev.getY() > touchDownY) {
                        // 下滑
                        if (yVelocity > 2000) {
                        } else {
                            snapToNearestItem();
                        }
                    } else {
                        if (yVelocity < -2000) {
                        } else {
                            snapToNearestItem();
                        }
                    }
                }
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
        // Moves and releases that fall through feed the tracker, creating one and resetting
        // touchDownY when none exists.
        if (singleScroll) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                touchDownY = ev.getY();
            }
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final class RecyclerGestureListener extends
            GestureDetector.SimpleOnGestureListener {

    }

}
