/*
 * Draws a month as a grid of square day cells: seven columns, with as many rows as the models
 * report. onMeasure derives the cell size from the measured width and sets its own height from the
 * row count. onDraw places each cell by its row and column and picks the checked or unchecked
 * paints from its status. setData stores new models and requests both a layout and a redraw,
 * because the row count, and so the height, can change.
 */
package com.calvotro.ihour.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.CalendarGridStatus
import com.calvotro.ihour.models.MonthReportGridsModels

/**
 * 月格子范围报告
 */
class MonthReportView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    var models: MonthReportGridsModels? = null
    /**
     * With no models this is 0, so the measured height is just the two paddings.
     */
    private val lines: Int get() = models?.getRowCount() ?: 0
    private val padding = ViewUtils2.dpToPx(8)
    private val gap = ViewUtils2.dpToPx(4)
    private var measuredHeight: Int = 0
    private var cellSize: Int = 0
    private val checkedTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFFF")
        textSize = ViewUtils2.spToPx(18)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }
    private val uncheckedTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#9F9F9F")
        textSize = ViewUtils2.spToPx(18)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }
    private val checkedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#6BB2F3")
    }
    private val uncheckedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F1EFEE")
    }

    init {
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layoutParams.also { params ->
            cellSize = (measuredWidth - 2 * padding - 6 * gap) / 7
            measuredHeight = 2 * padding + lines * cellSize + lines * gap
            params.height = measuredHeight
            layoutParams = params
        }
        // The height spec is ignored; the height always comes from the row count.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setData(models: MonthReportGridsModels) {
        this.models = models
        requestLayout()
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        models?.models?.forEach {
            // Each cell is offset by padding plus its index times one cell and one gap; for
            // example, column 2 with the numbers above starts at 24 + 2 × 149 = 322.
            val rect = RectF(
                    padding + it.column * (cellSize + gap).toFloat(),
                    padding + it.row * (cellSize + gap).toFloat(),
                    padding + it.column * (cellSize + gap).toFloat() + cellSize,
                    padding + it.row * (cellSize + gap).toFloat() + cellSize
            )
            when (it.status) {
                CalendarGridStatus.CHECKED, CalendarGridStatus.CHECKED_ALL -> {
                    canvas.drawRect(rect, checkedPaint)
                    // Subtracting half of descent plus ascent (ascent is negative) centres the
                    // text vertically on the middle of the cell; cellSize / 2 uses integer
                    // division.
                    canvas.drawText(it.date, rect.left + cellSize / 2, rect.top + cellSize / 2 - (checkedTextPaint.descent() + checkedTextPaint.ascent()) / 2, checkedTextPaint)
                }
                else -> {
                    canvas.drawRect(rect, uncheckedPaint)
                    canvas.drawText(it.date, rect.left + cellSize / 2, rect.top + cellSize / 2 - (uncheckedTextPaint.descent() + uncheckedTextPaint.ascent()) / 2, uncheckedTextPaint)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
