/*
 * Caps a LinearLayout's width. The pixel maximum is read once at construction by
 * CSMaxWidthFrameLayout.readMaxWidth, and each measure pass narrows the width spec with capWidth
 * before LinearLayout measures its children.
 */
package com.calvotro.clover_app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout capped at a maximum width, the same way as {@link CSMaxWidthFrameLayout}. */
public class CSMaxWidthLinearLayout extends LinearLayout {

    private final int maxWidth;

    public CSMaxWidthLinearLayout(Context context) {
        this(context, null);
    }

    public CSMaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = CSMaxWidthFrameLayout.readMaxWidth(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is capped; the height spec passes through unchanged.
        super.onMeasure(CSMaxWidthFrameLayout.capWidth(widthMeasureSpec, maxWidth), heightMeasureSpec);
    }
}
