/*
 * Base class for hooks run when a drawable is attached or detached; both hooks do nothing unless
 * overridden.
 */
package com.calvotro.ihour;

import android.graphics.drawable.Drawable;

public abstract class DrawableDelegate {
    public DelegateHost delegate;

    public void onDrawableAttached(Drawable drawable) {
    }

    public void onDrawableDetached(Drawable drawable) {
    }
}
