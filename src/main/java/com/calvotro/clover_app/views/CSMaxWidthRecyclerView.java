/*
 * Caps a RecyclerView's width with the same helpers as CSMaxWidthFrameLayout. The pixel maximum is
 * fixed at construction, and each measure pass narrows the width spec before RecyclerView measures
 * itself.
 */
package com.calvotro.clover_app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView capped at a maximum width, the same way as {@link CSMaxWidthFrameLayout}. */
public class CSMaxWidthRecyclerView extends RecyclerView {

    private final int maxWidth;

    public CSMaxWidthRecyclerView(Context context) {
        this(context, null);
    }

    public CSMaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = CSMaxWidthFrameLayout.readMaxWidth(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A maxWidth of zero or less leaves the width spec as the parent gave it.
        super.onMeasure(CSMaxWidthFrameLayout.capWidth(widthSpec, maxWidth), heightSpec);
    }
}
