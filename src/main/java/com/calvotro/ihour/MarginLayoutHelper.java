/*
 * Abstract contract for a layout whose child sits between a collapsed and an expanded offset.
 * Subclasses report offsets, height limits, the current state and the parent's height. They also
 * read and write the start and end margins of a child's layout parameters. From float inputs they
 * decide whether dragging is allowed, how a fling is handled and whether the view should be
 * dismissed.
 */
package com.calvotro.ihour;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MarginLayoutHelper {

    public abstract int getCollapsedOffset();

    public abstract int getExpandedOffset();

    public abstract float getFraction(int i);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMaxHeight();

    public abstract int getMinHeight();

    public abstract int getParentHeight(CoordinatorLayout coordinatorLayout);

    public abstract int getState();

    public abstract <V extends View> int getViewOffset(V v);

    public abstract boolean isDraggable(float f);

    public abstract boolean onFling(View view, float f);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int i);

    public abstract void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2);

    public abstract boolean shouldDismiss(float f, float f2);

    public abstract boolean canScrollView(View view);
}
