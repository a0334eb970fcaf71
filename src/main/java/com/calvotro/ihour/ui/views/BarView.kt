/*
 * Draws one stacked bar through BarChartView's BarDrawer: a strip BAR_WIDTH thick, centred
 * vertically. childInfo supplies the segments, or null draws a plain bar, and the horizontal flag
 * makes segments run along x.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.BarSegment as Cell
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class BarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val barRect = RectF()
    var horizontal = false
    var childInfo: Array<Cell>? = null
    var lengthPercent = 1f

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawn after super.draw, so the bar sits on top of any background.
        BarChartView.BarDrawer.drawBars(canvas, barRect, childInfo, horizontal)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        barRect.left = paddingLeft.toFloat()
        // lengthPercent scales the right edge measured from x = 0. Example: width 200, no padding
        // and 0.5 give a right edge of 100.
        barRect.right = (measuredWidth - paddingRight) * lengthPercent
        barRect.top = (measuredHeight - BarChartView.BAR_WIDTH) / 2f
        barRect.bottom = barRect.top + BarChartView.BAR_WIDTH
    }
}
