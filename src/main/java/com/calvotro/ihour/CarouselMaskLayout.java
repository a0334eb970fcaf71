/*
 * Adapts a CarouselLayoutManager to the MaskLayoutBase contract: sizes, spaces and paddings come
 * from the manager, and child placement and mask-bound adjustments work on the horizontal axis
 * only. Start space is always 0, while the manager's n always serves as end space and, depending
 * on Y0(), also as start or end padding.
 */
package com.calvotro.ihour;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselMaskLayout extends MaskLayoutBase {
    public final CarouselLayoutManager layoutManager;

    public CarouselMaskLayout(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final float getChildSpan(RecyclerView.LayoutParams params) {
        // Example: leftMargin 4 and rightMargin 6 give a span of 10.0.
        return (float) (params.rightMargin + params.leftMargin);
    }

    @Override
    public final int getContainerWidth() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        return carouselLayoutManager.o_2 - carouselLayoutManager.I();
    }

    @Override
    public final int getStartSpace() {
        return 0;
    }

    @Override
    public final int getStartPadding() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Padding n sits at exactly one end, at the start when Y0() is false and at the end when
        // true, and the other side gets 0.
        return carouselLayoutManager.Y0() ? 0 : carouselLayoutManager.n;
    }

    @Override
    public final int getEndSpace() {
        return this.layoutManager.n;
    }

    @Override
    public final int getEndPadding() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        return carouselLayoutManager.Y0() ? carouselLayoutManager.n : 0;
    }

    @Override
    public final int getChildHeight() {
        return this.layoutManager.L();
    }

    @Override
    public final void layoutChild(View child, int left, int right) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        int paddingTop = carouselLayoutManager.L();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int decoratedMeasuredHeight = RecyclerView.LayoutManager.D(child);
        int i = params.topMargin;
        // Top is L(), and bottom adds the decorated measured height and both vertical margins, so
        // L() 8, height 40 and margins 2 and 3 give a bottom of 53.
        RecyclerView.LayoutManager.T(child, left, paddingTop, right, i + (decoratedMeasuredHeight + paddingTop) + params.bottomMargin);
    }

    @Override
    public final void clampChildBounds(RectF childBounds, RectF maskBounds, RectF paddingBounds) {
        // When the mask ends at or before the padding's left edge, the child's right is floored
        // and pulled in one more unit (10.4 becomes 9), and left is capped so the width never goes
        // negative.
        if (maskBounds.right <= paddingBounds.left) {
            childBounds.right = ((float) Math.floor((double) childBounds.right)) - 1.0f;
            childBounds.left = Math.min(childBounds.left, childBounds.right);
        }
        if (maskBounds.left >= paddingBounds.right) {
            childBounds.left = ((float) Math.ceil((double) childBounds.left)) + 1.0f;
            childBounds.right = Math.max(childBounds.left, childBounds.right);
        }
    }

    @Override
    public final void shiftOverlapEdges(RectF childBounds, RectF keylineBounds, RectF paddingBounds) {
        // Only a keyline that straddles the left padding edge is moved: keyline left 5 with
        // padding left 8 shifts both lefts right by 3.
        if (keylineBounds.left < paddingBounds.left && keylineBounds.right > paddingBounds.left) {
            float diff = paddingBounds.left - keylineBounds.left;
            childBounds.left += diff;
            keylineBounds.left += diff;
        }
        if (keylineBounds.right > paddingBounds.right && keylineBounds.left < paddingBounds.right) {
            float diff = keylineBounds.right - paddingBounds.right;
            childBounds.right = Math.max(childBounds.right - diff, childBounds.left);
            keylineBounds.right = Math.max(keylineBounds.right - diff, keylineBounds.left);
        }
    }

    @Override
    public final void offsetChild(View child, Rect childMaskBounds, float offset, float parentRight) {
        // Moves the child by parentRight minus (mask left + offset), so parentRight 20, mask left
        // 12 and offset 3 give a shift of +5.
        child.offsetLeftAndRight((int) (parentRight - (((float) childMaskBounds.left) + offset)));
    }

    @Override
    public final RectF createMaskRect(float containerHeight, float containerWidth, float parentLeft, float parentRight) {
        return new RectF(parentRight, 0.0f, containerWidth - parentRight, containerHeight);
    }
}
