package com.calvotro.ihour.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The colon between the timer's hour and minute digits: two dots, one above the other, round or
 * square, [pointWidth] pixels wide in [pointPaint]'s colour.
 */
class TimerDotView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    var pointWidth = 0
    private var round = false

    /** Round dots when true, square ones otherwise. */
    fun setRadius(round: Boolean) {
        this.round = round
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // At least as wide as a dot.
        if (measuredWidth < pointWidth) setMeasuredDimension(pointWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = pointWidth.toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        // The dots sit at a third and two thirds of the height.
        for (cy in floatArrayOf(height / 3f, height * 2 / 3f)) {
            if (round) {
                canvas.drawCircle(cx, cy, size / 2, pointPaint)
            } else {
                canvas.drawRect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2, pointPaint)
            }
        }
    }
}
