/*
 * Supplies the offsets, margins and fling tests a SideSheetBehavior needs when the sheet is
 * positioned through its left edge, reading the behavior's fields on every call so results follow
 * their current values. getMaxHeight and getMinHeight bound the range, and getFraction maps a
 * position between them onto a fraction.
 */
package com.calvotro.ihour;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Sheet geometry for a {@link SideSheetBehavior} whose sheet is placed by its left edge.
 */
public final class SideSheetCallback extends MarginLayoutHelper {
    @NonNull
    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetCallback(@NonNull SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final boolean isPositive(float velocity) {
        return velocity > 0.0F;
    }

    @Override
    public final int getExpandedOffset() {
        return sheet.D;
    }

    @Override
    public final int getCollapsedOffset() {
        return -sheet.A;
    }

    @Override
    public final int getMinHeight() {
        // Clamped at 0, so a negative sum of sheet.C and sheet.D gives 0.
        return Math.max(0, sheet.C + sheet.D);
    }

    @Override
    public final int getMaxHeight() {
        return -sheet.A - sheet.D;
    }

    @Override
    public final float getFraction(int oldHeight) {
        // Linear position between the two bounds: with sheet.A = 300, sheet.C = 100 and sheet.D =
        // 20, max height is -320 and min height 120, so oldHeight 0 gives (0 + 320) / 440, about
        // 0.73, and oldHeight -320 gives 0.
        float collapsedOffset = getMaxHeight();
        int expandedOffset = getMinHeight();
        return (oldHeight - collapsedOffset) / (expandedOffset - collapsedOffset);
    }

    @Override
    public final <V extends View> int getViewEndEdge(@NonNull V view) {
        return view.getRight() + sheet.D;
    }

    @Override
    public final int getParentHeight(@NonNull CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override
    public final int getMarginStart(@NonNull ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.leftMargin;
    }

    @Override
    public final int getMarginEnd(@NonNull ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.leftMargin;
    }

    @Override
    public final void setMargins(@NonNull ViewGroup.MarginLayoutParams layoutParams, int oldMarginStart, int newMarginStart) {
        // The left margin changes only when the old start margin is at most sheet.B.
        if (oldMarginStart <= sheet.B) {
            layoutParams.leftMargin = newMarginStart;
        }
    }

    @Override
    public final void setMarginStart(@NonNull ViewGroup.MarginLayoutParams layoutParams, int newMarginStart) {
        layoutParams.leftMargin = newMarginStart;
    }

    @Override
    public final boolean canScrollView(@NonNull View view) {
        // Example with the values above: (120 - (-320)) / 2 = 220, so a view whose right edge is
        // below 220 passes.
        return view.getRight() < (getMinHeight() - getMaxHeight()) / 2;
    }

    @Override
    public final boolean shouldDismiss(float xVelocity, float yVelocity) {
        // Passes only for a mostly horizontal fling faster than 500: x 800 with y 200 passes, x
        // 400 fails.
        return Math.abs(xVelocity) > Math.abs(yVelocity)
                && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean onFling(View child, float yVelocity) {
        float left = child.getLeft();
        // The left edge is moved by sheet.z times the velocity, and the test passes when the
        // result's magnitude exceeds 0.5.
        return Math.abs((sheet.z * yVelocity) + left) > 0.5f;
    }
}
