package com.calvotro.ihour.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.YearQueries
import kotlin.math.max
import kotlin.math.min

/**
 * Draws [GraphData] as a grid of cells: one line per row (a month of days, a year of weeks),
 * one cell per value, filled when the value is above zero and stronger the larger it is. Row
 * labels sit left of their cells; with [CalendarGraphPeriod.REPORT_ONE_MONTH] the single row's
 * label and entry icon sit above it instead.
 */
class CalendarGraphView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** What the rows hold; the [CalendarGraphPeriod.isSmall] ones are drawn compact. */
    enum class CalendarGraphPeriod(val isSmall: Boolean) {
        DETAILS_YEAR(false),
        DETAILS_THREE_MONTH(false),
        DETAILS_THREE_YEARS(false),
        YEARLY(false),
        MONTHLY(false),
        YEARLY_SMALL(true),
        MONTHLY_SMALL(true),
        REPORT_ONE_MONTH(false)
    }

    /** Rows of the graph in the order they are added. */
    class GraphData {
        /** One line of cells: [values] one per day or week, [label] in front, [icon] a padded entry icon id. */
        data class Row(val label: String?, val values: List<Int>, val icon: String?)

        val rows = ArrayList<Row>()

        /** Appends a row; [values] is copied. */
        fun addData(label: String?, values: List<Int>, icon: String?) {
            rows.add(Row(label, ArrayList(values), icon))
        }

        override fun toString(): String = "GraphData$rows"
    }

    private var graphData: GraphData? = null
    private var period: CalendarGraphPeriod? = null
    private var maxValue = 0
    private var headerIcon: Bitmap? = null

    private val padding = ViewUtils2.dpToPx(4).toFloat()
    private val labelGap = ViewUtils2.dpToPx(6).toFloat()
    private val maxCellSize = ViewUtils2.dpToPx(16).toFloat()
    private val iconSize = ViewUtils2.dpToPx(18).toFloat()
    private val cellRect = RectF()
    private val iconRect = RectF()

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#9F9F9F")
    }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = ViewUtils2.spToPx(13)
    }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F1EFEE")
    }
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Shows [data] laid out for [period]; null data clears the graph. */
    fun setGraphData(data: GraphData?, period: CalendarGraphPeriod?) {
        graphData = data
        this.period = period
        labelPaint.textSize = ViewUtils2.spToPx(if (period?.isSmall == true) 10 else 12)
        maxValue = data?.rows?.maxOfOrNull { row -> row.values.maxOrNull() ?: 0 } ?: 0
        val icon = if (period == CalendarGraphPeriod.REPORT_ONE_MONTH) data?.rows?.firstOrNull()?.icon else null
        headerIcon = icon?.let { YearQueries.decodeAssetBitmap(context, YearQueries.getIconPath(it)) }
        requestLayout()
        invalidate()
    }

    /** Same as [setGraphData]. */
    fun setData(data: GraphData?, period: CalendarGraphPeriod?) {
        setGraphData(data, period)
    }

    private val isReport: Boolean
        get() = period == CalendarGraphPeriod.REPORT_ONE_MONTH

    private val rows: List<GraphData.Row>
        get() = graphData?.rows ?: emptyList()

    private val columnCount: Int
        get() = max(1, rows.maxOfOrNull { it.values.size } ?: 1)

    /** Width of the label column; the report layout puts its label above the cells instead. */
    private fun labelWidth(): Float {
        if (isReport) return 0f
        val widest = rows.maxOfOrNull { labelPaint.measureText(it.label ?: "") } ?: 0f
        return if (widest > 0f) widest + labelGap else 0f
    }

    private fun headerHeight(): Float {
        if (!isReport || rows.isEmpty()) return 0f
        val fm = titlePaint.fontMetrics
        return max(iconSize, fm.descent - fm.ascent) + labelGap
    }

    /** Distance from one cell's start to the next one's for the given width. */
    private fun cellStep(width: Int): Float {
        val available = width - 2 * padding - labelWidth()
        return min(max(available / columnCount, 1f), maxCellSize / CELL_FILL)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val content = if (rows.isEmpty()) 0f else headerHeight() + rows.size * cellStep(width)
        val height = (2 * padding + content).toInt()
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rows.isEmpty()) return
        val step = cellStep(width)
        val cell = step * CELL_FILL
        val labelWidth = labelWidth()
        var top = padding

        if (isReport) {
            var x = padding
            headerIcon?.let {
                iconRect.set(x, top, x + iconSize, top + iconSize)
                canvas.drawBitmap(it, null, iconRect, null)
                x += iconSize + labelGap
            }
            rows[0].label?.let {
                val fm = titlePaint.fontMetrics
                val baseline = top + (headerHeight() - labelGap) / 2 - (fm.ascent + fm.descent) / 2
                canvas.drawText(it, x, baseline, titlePaint)
            }
            top += headerHeight()
        }

        val fm = labelPaint.fontMetrics
        for (row in rows) {
            if (!isReport) {
                row.label?.let {
                    val baseline = top + cell / 2 - (fm.ascent + fm.descent) / 2
                    canvas.drawText(it, padding, baseline, labelPaint)
                }
            }
            var left = padding + labelWidth
            for (value in row.values) {
                cellRect.set(left, top, left + cell, top + cell)
                val radius = cell / 4
                canvas.drawRoundRect(cellRect, radius, radius, paintFor(value))
                left += step
            }
            top += step
        }
    }

    /** Empty cells are grey; others take the accent colour, fainter for values below the maximum. */
    private fun paintFor(value: Int): Paint {
        if (value <= 0 || maxValue <= 0) return emptyPaint
        val strength = MIN_STRENGTH + (1f - MIN_STRENGTH) * value / maxValue
        filledPaint.color = FILLED_COLOR
        filledPaint.alpha = (255 * strength).toInt()
        return filledPaint
    }

    private companion object {
        /** Share of a cell's step that the cell fills; the rest is the gap. */
        const val CELL_FILL = 0.8f
        /** Opacity of the weakest filled cell. */
        const val MIN_STRENGTH = 0.4f
        val FILLED_COLOR = Color.parseColor("#6BB2F3")
    }
}
