/*
 * Adds spacing around items of a four-column RecyclerView grid, splitting each gap between
 * neighbouring columns so that every column gives up the same total width.
 */
package com.calvotro.ihour

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    private val spanCount = 4
    private val includeEdge = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1
        val column = position % spanCount

        if (includeEdge) {
            // With spacing 16: column 0 gets left 16, right 4; column 1 left 12, right 8; column 2
            // left 8, right 12; column 3 left 4, right 16. Each right plus the next left is 16.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            //上面
            if (position < spanCount) outRect.top = spacing
            //下面
            outRect.bottom = spacing
        } else {
            //左邊
            outRect.left = column * spacing / spanCount
            //右邊
            outRect.right = spacing - (column + 1) * spacing / spanCount
            //上面
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
