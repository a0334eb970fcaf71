package com.calvotro.clover_app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout never wider than its maximum width, so content stays readable on tablets and in
 * landscape. The maximum is {@code android:maxWidth} from the layout, {@link #DEFAULT_MAX_WIDTH_DP}
 * dp without it; on a wider parent the layout is as wide as the maximum and the parent's gravity
 * places it.
 */
public class CSMaxWidthFrameLayout extends FrameLayout {

    /** The maximum width in dp when the layout gives none. */
    static final int DEFAULT_MAX_WIDTH_DP = 600;

    private static final int[] ATTRS = {android.R.attr.maxWidth};

    private final int maxWidth;

    public CSMaxWidthFrameLayout(Context context) {
        this(context, null);
    }

    public CSMaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = readMaxWidth(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(capWidth(widthMeasureSpec, maxWidth), heightMeasureSpec);
    }

    /** Reads android:maxWidth in pixels, or the default maximum when the attribute is absent. */
    static int readMaxWidth(Context context, AttributeSet attrs) {
        int fallback = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_MAX_WIDTH_DP, context.getResources().getDisplayMetrics()));
        if (attrs == null) {
            return fallback;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            return array.getDimensionPixelSize(0, fallback);
        } finally {
            array.recycle();
        }
    }

    /**
     * Lowers a width spec to maxWidth when it offers more. For example, 1600px EXACTLY with a 1200px
     * maximum becomes 1200px EXACTLY, and an unspecified width becomes at most 1200px.
     */
    static int capWidth(int widthMeasureSpec, int maxWidth) {
        if (maxWidth <= 0) {
            return widthMeasureSpec;
        }
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        }
        if (size > maxWidth) {
            return View.MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }
        return widthMeasureSpec;
    }
}
