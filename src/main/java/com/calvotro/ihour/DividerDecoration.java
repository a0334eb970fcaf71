package com.calvotro.ihour;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gap around every cell of a grid: half the gap on each side of each item. */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /** Gap between cells, 8 dp. */
    private final int halfGap = Math.round(4 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfGap, halfGap, halfGap, halfGap);
    }
}
