package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds an inflated layout and two of its views; getLayout casts first according to type.
 */
public final class LayoutProvider {
    public final int type;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Type 1 means getLayout treats first as a FrameLayout.
     */
    public LayoutProvider() {
        this.type = 1;
    }

    public View getLayout() {
        // first must be set, and must match the type, or the cast fails.
        switch (this.type) {
            case 0:
                return (LinearLayout) this.first;
            case 2:
                return (ConstraintLayout) this.first;
            default:
                return (FrameLayout) this.first;
        }
    }

    /** The root view; same as getLayout. */
    public View getView() {
        return getLayout();
    }

    public LayoutProvider(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
