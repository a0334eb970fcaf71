/*
 * A CoordinatorLayout behavior that stacks a view beneath a header that subclasses pick from its
 * dependencies. m builds a height spec from the available height plus the header's height and
 * hands it to r. onLayoutChild places the view under the header's bottom, moves it up by the
 * overlap share of scrollRange, and records offsetY. childRect and outRect are scratch rectangles
 * reused on every layout pass.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class HeaderScrollingBehavior extends OffsetBehavior<View> {
    /**
     * Working rectangles that are overwritten on each onLayoutChild call; they are meaningful only
     * during that call.
     */
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    /**
     * Gap between the header's bottom and the view's gravity-placed top. It is 0 when no header is
     * found.
     */
    public int offsetY = 0;
    /**
     * When it is zero, layout applies no upward offset at all.
     */
    public int scrollRange;
    
    public HeaderScrollingBehavior() {}

    public HeaderScrollingBehavior(Context context, AttributeSet set) {
        super(context, set);
    }
    
    /**
     * A null return makes both m and onLayoutChild take their no-header paths.
     */
    public abstract AppBarLayout findHeader(final ArrayList dependencies);
    
    /**
     * The default of 1.0 applies the whole scrollRange as the upward offset.
     */
    public float getOverlapRatio(final View view) {
        return 1.0f;
    }
    
    public int measureHeaderHeight(final View view) {
        return view.getMeasuredHeight();
    }
    
    @Override
    public final boolean m(final CoordinatorLayout coordinatorLayout, View view, int widthSpec, final int widthUsed, int heightSpec) {
        final int height = view.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights get a custom spec. Fixed heights
        // fall through and return false.
        if (height == -1 || height == -2) {
            final View header = this.findHeader(coordinatorLayout.d(view));
            if (header != null) {
                int size = View.MeasureSpec.getSize(heightSpec);
                // With a known size and a header that fits system windows, the top and bottom
                // insets are added: 1000 + 24 + 48 = 1072. A zero size falls back to the parent's
                // height.
                if (size > 0) {
                    WeakHashMap<View, ViewAnimation> viewAnimations = WindowInsetsHelper2.viewAnimations;
                    if (header.getFitsSystemWindows()) {
                        final WindowInsetsCompat2 lastWindowInsets = coordinatorLayout.getLastWindowInsets();
                        if (lastWindowInsets != null) {
                            int top = lastWindowInsets.getTopInset();
                            size += lastWindowInsets.getBottomInset() + top;
                        }
                    }
                }
                else {
                    size = coordinatorLayout.getHeight();
                }
                // Example for a plain behavior: 1072 + 200 header = 1272, minus the measured
                // header of 200 gives 1072. A SearchBar.ScrollingViewBehavior keeps the header
                // height in the size and instead translates the view up by it.
                size += this.measureHeaderHeight(header);
                final int measuredHeight = header.getMeasuredHeight();
                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    view.setTranslationY((float)(-measuredHeight));
                }
                else {
                    view.setTranslationY(0.0f);
                    size -= measuredHeight;
                }
                int mode;
                // MATCH_PARENT measures EXACTLY; WRAP_CONTENT measures AT_MOST.
                if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    mode = View.MeasureSpec.EXACTLY;
                }
                else {
                    mode = View.MeasureSpec.AT_MOST;
                }
                // Returns true only on this path; every other path returns false.
                coordinatorLayout.r(view, widthSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(size, mode));
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void onLayoutChild(CoordinatorLayout coordinatorLayout, final View view, int layoutDirection) {
        final View header = this.findHeader(coordinatorLayout.d(view));
        if (header != null) {
            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            final Rect childRect = this.childRect;
            final int rectLeft = coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin;
            // The rectangle starts at the header's bottom and extends by the parent's height. For
            // a parent of 1000, a header bottom of 200 and no padding or margins, it spans 200 to
            // 1200.
            final int rectTop = header.getBottom() + layoutParams.topMargin;
            final int rectRight = coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight() - layoutParams.rightMargin;
            final int height = coordinatorLayout.getHeight();
            final int paddingBottom = coordinatorLayout.getPaddingBottom();
            childRect.set(rectLeft, rectTop, rectRight, height + header.getBottom() - paddingBottom - layoutParams.bottomMargin);
            final WindowInsetsCompat2 lastWindowInsets = coordinatorLayout.getLastWindowInsets();
            if (lastWindowInsets != null) {
                WeakHashMap<View, ViewAnimation> viewAnimations = WindowInsetsHelper2.viewAnimations;
                // Side insets shrink the rectangle only when the parent fits system windows but
                // the view does not.
                if (coordinatorLayout.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
                    childRect.left += lastWindowInsets.getLeftInset();
                    childRect.right -= lastWindowInsets.getRightInset();
                }
            }
            int gravity;
            // Gravity 0 falls back to TOP|START.
            if ((gravity = layoutParams.gravity) == 0) {
                gravity = Gravity.TOP | Gravity.START;
            }
            // Places the view's measured size inside childRect according to gravity and writes the
            // result into outRect.
            Gravity.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), this.childRect, this.outRect, layoutDirection);
            int offset;
            if (this.scrollRange != 0) {
                // The ratio times the range is truncated to int, then passed to MathHelper.clamp
                // with bounds 0 and scrollRange. Example: 0.5 × 300 = 150.
                offset = (int)(this.getOverlapRatio(header) * this.scrollRange);
                offset = MathHelper.clamp(offset, 0, this.scrollRange);
            }
            else {
                offset = 0;
            }
            view.layout(this.outRect.left, this.outRect.top - offset, this.outRect.right, this.outRect.bottom - offset);
            // Measured from outRect.top before the offset is subtracted, so the scroll offset does
            // not change it.
            this.offsetY = this.outRect.top - header.getBottom();
            return;
        }
        // With no header, the view is passed to q and offsetY resets to 0.
        coordinatorLayout.q(layoutDirection, view);
        this.offsetY = 0;
    }
}
