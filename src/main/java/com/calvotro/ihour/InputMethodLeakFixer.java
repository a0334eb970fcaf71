/*
 * Lifecycle observer that acts only on ON_DESTROY, by reflecting into InputMethodManager. The
 * three private fields are looked up on the first destroy and cached in static fields, and
 * hackState records the outcome for every later instance. The check and the clear run while
 * holding the object stored in the mH field as a lock. isActive is called on the manager after
 * that lock is released.
 */
package com.calvotro.ihour;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * On destroy, clears the input method manager's pending served view when the
 * currently served view is no longer attached to a window.
 */
public final class InputMethodLeakFixer implements androidx.lifecycle.k {
    /**
     * 0 means the lookup has not been tried, 1 that all three fields are ready, and 2 that the
     * lookup failed; a failed lookup is never retried.
     */
    public static int hackState;
    public static Field handlerField;
    public static Field mServedViewField;
    public static Field mNextServedViewField;
    public HostActivity context;

    @Override
    public final void onStateChanged(LifecycleSource source, androidx.lifecycle.g.a event) {
        if (event != androidx.lifecycle.g.a.ON_DESTROY) {
            return;
        }
        if (hackState == 0) {
            try {
                // Setting 2 before the lookups means a NoSuchFieldException leaves the hack
                // disabled for good; only full success reaches 1.
                hackState = 2;
                (mServedViewField = InputMethodManager.class.getDeclaredField("mServedView")).setAccessible(true);
                (mNextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView")).setAccessible(true);
                (handlerField = InputMethodManager.class.getDeclaredField("mH")).setAccessible(true);
                hackState = 1;
            } catch (NoSuchFieldException e) {
                // Fields not present on this platform; the hack stays disabled
            }
        }
        if (hackState == 1) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService("input_method");
            Object lock;
            try {
                lock = handlerField.get(inputMethodManager);
                if (lock == null) {
                    return;
                }
            } catch (IllegalAccessException e) {
                return;
            }
            synchronized (lock) {
                View servedView;
                try {
                    servedView = (View) mServedViewField.get(inputMethodManager);
                } catch (IllegalAccessException e) {
                    return;
                } catch (ClassCastException e) {
                    return;
                }
                if (servedView == null) {
                    return;
                }
                // A served view that is still attached to a window is left alone, and so is the
                // pending view.
                if (servedView.isAttachedToWindow()) {
                    return;
                }
                try {
                    mNextServedViewField.set(inputMethodManager, null);
                } catch (IllegalAccessException e) {
                    return;
                }
            }
            inputMethodManager.isActive();
        }
    }
}
