/*
 * A CoordinatorLayout behavior that lets the user drag a view up and down by moving its top
 * offset, then fling it with an OverScroller. onInterceptTouchEvent decides on ACTION_DOWN whether
 * a drag may start, using canDrag and a hit test. It takes over the gesture once a move goes past
 * the touch slop. onTouchEvent then shifts the offset on each move. On ACTION_UP it measures the
 * velocity and starts a fling, which FlingRunnable drives frame by frame until the scroller stops
 * and onFlingFinished is called. The two handlers share isDragging, lastY, activePointerId, the
 * velocity tracker, the scroller and the current fling runnable.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class DragFlingBehavior<V extends View> extends BaseOffsetBehavior<V> {
    public FlingRunnable flingRunnable;
    public OverScroller scroller;
    public boolean isDragging;
    public int lastY;
    public VelocityTracker velocityTracker;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    /**
     * -1 means the slop has not been read yet; it is loaded on the first intercepted event.
     */
    public int touchSlop = -1;

    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout coordinatorLayout;
        public final V view;

        public FlingRunnable(CoordinatorLayout coordinatorLayout, V v) {
            this.coordinatorLayout = coordinatorLayout;
            this.view = v;
        }

        @Override
        public final void run() {
            OverScroller overScroller;
            V v = this.view;
            // With no view or no scroller, the animation stops without calling onFlingFinished.
            if (v == null || (overScroller = DragFlingBehavior.this.scroller) == null) {
                return;
            }
            // computeScrollOffset moves the scroller to the current time. While it returns true,
            // the runnable applies the new Y and posts itself for the next animation frame.
            if (overScroller.computeScrollOffset()) {
                DragFlingBehavior.this.applyTopOffset(this.coordinatorLayout, v, DragFlingBehavior.this.scroller.getCurrY());
                WeakHashMap<View, ViewAnimatorEntry> weakHashMap = Ref.viewStates;
                v.postOnAnimation(this);
            } else {
                DragFlingBehavior.this.onFlingFinished(this.coordinatorLayout, v);
            }
        }
    }

    public DragFlingBehavior() {
    }

    public DragFlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Passing the full int range as bounds means the requested offset is applied without clamping,
     * as long as the minimum is not 0.
     */
    public final void applyTopOffset(CoordinatorLayout coordinatorLayout, View v, int i) {
        clampAndApplyOffset(coordinatorLayout, (V) v, i, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Returns false, so no drag ever starts unless a subclass overrides this.
     */
    public boolean canDrag(V v) {
        return false;
    }

    // Returns how far the offset moved, or 0 when it was left unchanged.
    public int clampAndApplyOffset(CoordinatorLayout coordinatorLayout, V v, int i, int i2, int i3) {
        // Nothing changes when the minimum bound is 0 or the current offset is outside [i2, i3].
        // Example: current -50, bounds [-300, 0], request 20 gives clamp 0, and the result is -50
        // - 0 = -50.
        int topOffset = getTopOffset();
        int i4 = 0;
        if (i2 != 0 && topOffset >= i2 && topOffset <= i3) {
            int iClamp = CoroutineLauncher.clamp(i, i2, i3);
            if (topOffset != iClamp) {
                OffsetHelper viewOffsetHelper = this.viewOffsetHelper;
                if (viewOffsetHelper != null) {
                    // The helper is only updated when the offset actually differs, which avoids a
                    // needless relayout of the offsets.
                    if (viewOffsetHelper.offsetTop != iClamp) {
                        viewOffsetHelper.offsetTop = iClamp;
                        viewOffsetHelper.updateOffsets();
                    }
                } else {
                    // No helper attached yet; remember the offset for later.
                    this.offset = iClamp;
                }
                i4 = topOffset - iClamp;
            }
        }
        return i4;
    }

    /**
     * By default the offset may range from minus the view height to plus the view height;
     * subclasses can narrow this.
     */
    public int getMaxDragOffset(V v) {
        return v.getHeight();
    }

    public int getMinDragOffset(V v) {
        return -v.getHeight();
    }

    public void onFlingFinished(CoordinatorLayout coordinatorLayout, V v) {
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        // The slop is read once from the layout's context and then reused.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE and 0 is ACTION_DOWN. Every event except a move during a drag
        // takes the first path.
        if (motionEvent.getActionMasked() != 2 || !this.isDragging) {
            if (motionEvent.getActionMasked() == 0) {
                // Each down resets the pointer. A drag starts only if canDrag allows it and the
                // touch point lies inside the view.
                this.activePointerId = -1;
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                boolean zCanDrag = canDrag(v);
                boolean zK = false;
                if (zCanDrag) {
                    zK = coordinatorLayout.isPointInChildBounds(v, x, y);
                }
                this.isDragging = zK;
                if (zK) {
                    this.lastY = y;
                    this.activePointerId = motionEvent.getPointerId(0);
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }
                    OverScroller overScroller = this.scroller;
                    // Touching a view that is still flinging stops the fling and takes over the
                    // gesture at once.
                    if (overScroller != null && !overScroller.isFinished()) {
                        this.scroller.abortAnimation();
                        return true;
                    }
                }
            }
        } else {
            int i = this.activePointerId;
            if (i == -1) {
                return false;
            }
            int iFindPointerIndex = motionEvent.findPointerIndex(i);
            if (iFindPointerIndex == -1) {
                return false;
            }
            int y2 = (int) motionEvent.getY(iFindPointerIndex);
            // The gesture is taken only after vertical travel passes the slop. Example: slop 8,
            // lastY 100, y 110 gives 10 > 8, so the event is intercepted and lastY becomes 110.
            if (Math.abs(y2 - this.lastY) > this.touchSlop) {
                this.lastY = y2;
                return true;
            }
        }
        // Events that are not intercepted still feed the tracker, so the velocity covers the start
        // of the gesture.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        // Actions: 1 is ACTION_UP, 2 is ACTION_MOVE, 3 is ACTION_CANCEL, and 6 is
        // ACTION_POINTER_UP.
        int actionMasked = motionEvent.getActionMasked();
        boolean z = false;
        if (actionMasked != 1) {
            if (actionMasked == 2) {
                int iFindPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (iFindPointerIndex == -1) {
                    return false;
                }
                int y = (int) motionEvent.getY(iFindPointerIndex);
                // A finger moving down from 100 to 110 gives i = -10, so the offset grows by 10
                // but stays within [-height, 0]. If the height is 0, the minimum is 0 and nothing
                // moves.
                int i = this.lastY - y;
                this.lastY = y;
                clampAndApplyOffset(coordinatorLayout, v, getScrollingTopOffset() - i, getMinDragOffset(v), 0);
            } else if (actionMasked != 3) {
                if (actionMasked == 6) {
                    // The other pointer takes over: index 1 if index 0 went up, otherwise index 0.
                    // Adding 0.5 rounds its Y to the nearest pixel.
                    int newPointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                    this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                    this.lastY = (int) (motionEvent.getY(newPointerIndex) + 0.5f);
                }
            } else {
                // On a cancel, the drag state is cleared and the tracker is released without
                // starting a fling.
                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                }
            }
        } else {
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.addMovement(motionEvent);
                // Velocity is in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                // The fling range runs from minus the height up to 0. For a view 400 tall, that is
                // from -400 to 0.
                int maxDragOffset = -getMaxDragOffset(v);
                FlingRunnable flingRunnable = this.flingRunnable;
                // Any fling still running is cancelled before the new one starts.
                if (flingRunnable != null) {
                    v.removeCallbacks(flingRunnable);
                    this.flingRunnable = null;
                }
                if (this.scroller == null) {
                    this.scroller = new OverScroller(v.getContext());
                }
                this.scroller.fling(0, getTopOffset(), 0, Math.round(yVelocity), 0, 0, maxDragOffset, 0);
                // If the scroller is already finished, onFlingFinished runs at once instead of
                // posting a runnable.
                if (this.scroller.computeScrollOffset()) {
                    FlingRunnable flingRunnable2 = new FlingRunnable(coordinatorLayout, v);
                    this.flingRunnable = flingRunnable2;
                    WeakHashMap<View, ViewAnimatorEntry> weakHashMap = Ref.viewStates;
                    v.postOnAnimation(flingRunnable2);
                } else {
                    onFlingFinished(coordinatorLayout, v);
                }
                // Marks the up event as handled, but only when a tracker existed to measure the
                // fling.
                z = true;
            }
            this.isDragging = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                velocityTracker3.recycle();
                this.velocityTracker = null;
            }
        }
        // After an up or cancel the tracker is null, so only move and pointer-up events are
        // recorded here.
        VelocityTracker velocityTracker4 = this.velocityTracker;
        if (velocityTracker4 != null) {
            velocityTracker4.addMovement(motionEvent);
        }
        return this.isDragging || z;
    }
}
