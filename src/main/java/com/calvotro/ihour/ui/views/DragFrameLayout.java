package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A timer card whose top child slides to the left under the finger, uncovering the panels behind
 * it. The listener hears the drag states: 1 once a drag opens the card, 2 past a third of the
 * width, 3 past two thirds; 0 when a drag closes a card whose timer runs. Releasing in state 3
 * reports a release; a plain tap reports a click.
 */
public class DragFrameLayout extends FrameLayout {

    /** Told about the drag of a DragFrameLayout. */
    public interface DragListener {
        /** State 0 asks to reset a running timer, 1 opens, 2 and 3 are the far drag steps. */
        void onDragStateChanged(int state);

        /** The card was released in state 3. */
        void onDragRelease(DragFrameLayout dragFrameLayout);

        /** True while a drag runs, so the parent must not take the touch over. */
        void onInterceptChange(boolean disable);

        /** A tap without a drag. */
        void onDragClick();
    }

    private DragListener listener;
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    private int state = -1;
    /** True while a timer runs; the card then rests open. */
    private boolean running;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragListener(DragListener listener) {
        this.listener = listener;
    }

    /** Slides the card open and keeps it there while the timer runs. */
    public void onTimerRunning() {
        running = true;
        state = 1;
        View card = card();
        if (card != null) card.animate().translationX(-openOffset()).start();
    }

    /** The timer was stopped: the card closes. */
    public void onTimerStopped() {
        reset();
    }

    /** Closes the card, with no timer running. */
    public void reset() {
        running = false;
        state = -1;
        dragging = false;
        View card = card();
        if (card != null) card.animate().translationX(0).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            begin(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = card();
        if (card == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                begin(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    if (listener != null) listener.onInterceptChange(true);
                }
                if (dragging) {
                    float translation = Math.max(-getWidth(), Math.min(0, startTranslation + dx));
                    card.setTranslationX(translation);
                    if (!running) moveState(-translation);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                        listener.onDragClick();
                    }
                    return true;
                }
                dragging = false;
                if (listener != null) listener.onInterceptChange(false);
                float offset = -card.getTranslationX();
                if (running) {
                    if (offset < openOffset() / 2) {
                        // Closed while the timer runs: the listener asks whether to reset, and its
                        // answer opens the card again or stops the timer.
                        card.animate().translationX(0).start();
                        if (listener != null) listener.onDragStateChanged(0);
                    } else {
                        card.animate().translationX(-openOffset()).start();
                    }
                } else if (state == 3) {
                    reset();
                    if (listener != null) listener.onDragRelease(this);
                } else if (state >= 1) {
                    card.animate().translationX(-openOffset()).start();
                } else {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void begin(MotionEvent ev) {
        downX = ev.getX();
        View card = card();
        startTranslation = card != null ? card.getTranslationX() : 0;
        dragging = false;
    }

    /** Reports the state for a card pulled offset px to the left, once per change. */
    private void moveState(float offset) {
        int width = getWidth();
        int next = offset > width * 2 / 3f ? 3 : offset > width / 3f ? 2 : offset > touchSlop ? 1 : -1;
        // Coming back from a far step shows the open panel again.
        if (next != state) {
            state = next;
            if (listener != null && next >= 1) listener.onDragStateChanged(next);
        }
    }

    /** How far an open card is slid. */
    private float openOffset() {
        return getWidth() / 3f;
    }

    /** The sliding card: the top child. */
    private View card() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }
}
