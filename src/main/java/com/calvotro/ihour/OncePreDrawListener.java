package com.calvotro.ihour;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 只执行一次的绘制前监听器，在视图下一次绘制前执行任务
 */
public final class OncePreDrawListener
        implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {

    public final View view;
    public final Runnable action;
    public ViewTreeObserver observer;

    /**
     * Install a pre-draw listener on the specified view. It is guaranteed
     * to only be executed once.
     */
    public static void runOnPreDraw(View view, Runnable action) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }

        // One object serves as both the pre-draw and the attach-state listener, so whichever path
        // fires first can unregister both and the action runs at most once.
        OncePreDrawListener listener = new OncePreDrawListener(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    public OncePreDrawListener(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    /**
     * If the observer captured earlier is no longer alive, the listener
     * is removed from the view's current observer instead.
     */
    @Override
    public final boolean onPreDraw() {
        // A ViewTreeObserver can stop being alive once the view is attached to a window, and
        // removing from a dead one throws IllegalStateException. In that case the view's current
        // observer is used instead.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        view.removeOnAttachStateChangeListener(this);
        action.run();
        // Returning true lets the frame that triggered this callback go ahead and draw.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Attaching can give the view a new observer, so keep the one that removal will need.
        observer = v.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching before the first draw unregisters everything, so the action is then never run.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
