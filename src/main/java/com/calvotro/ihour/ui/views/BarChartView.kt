/*
 * Draws a seven-slot bar chart of minute values with a labelled time axis, a dashed grid, an
 * optional plan line and captions under each bar, or a no-data message with an icon when every bar
 * is flat. onMeasure does all the scaling. It turns the minute values in rowWidths and the plan
 * value rowCount into pixel heights and writes them back into barData as columnWidths and
 * columnCount. It also picks a rounded axis top and a grid of three or four lines. onDraw reads
 * those pixel results and the original values for the labels, so a measure pass must follow any
 * change to barData. BarDrawer fills each bar, and BarView uses it as well.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.BarSegment as Cell
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.calvotro.clover_common.ViewHelper
import com.calvotro.ihour.ChartData
import com.calvotro.ihour.DensityUtil
import com.calvotro.ihour.FilterType
import java.text.DecimalFormat

class BarChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var textHeight = 0f
    /**
     * The plot height: the view height minus the 40 dp caption band, and the y every bar grows up
     * from.
     */
    var chartHeight = 0f
    /**
     * Half of one of the seven horizontal slots. Example: at a density where BAR_OFFSET is 8 px, a
     * width of 358 px gives 350 / 7 / 2 = 25.
     */
    var barWidth = 0f
    var totalHeight = 0

    // UI objects.
    private val labelPaint: Paint
    private val titlePaint: Paint
    var textBgPaint: Paint
    var textHintPaint: Paint
    var textPlanPaint: Paint
    var linePaint: Paint
    var dashLinePaint: Paint
    var planLinePaint: Paint

    // Data objects.
    var barData: ChartData? = null
    var totalWidth = 0
    var pieWidth = 0
    /**
     * Set to 3 or 4 in onMeasure; it selects which grid and label layout onDraw uses.
     */
    var mBgLineCount = 0
    /**
     * The axis top in minutes after rounding up in onMeasure; grid labels are fractions of it.
     */
    var mMaxChartValue = 0
    /**
     * The largest of the plan value and every bar value, in minutes, before rounding.
     */
    var mMaxBarValue = 0
    var currentFilterType = FilterType.FILTER_DATE
        set(value) {
            field = value
            // Only the caption paint changes. Ordinals 1 to 3 pick 14, 16 or 12 sp, and only
            // ordinal 3 also replaces the bold typeface set in init. Any other ordinal keeps the
            // current size and typeface.
            when (value.ordinal) {
                1 -> titlePaint.textSize = DensityUtil.sp(14)
                2 -> titlePaint.textSize = DensityUtil.sp(16)
                3 -> {
                    titlePaint.textSize = DensityUtil.sp(12)
                    titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
                }
            }
        }

    /**
     * Axis labels sit at the left edge with their top at y, so each one hangs just below its grid
     * line.
     */
    fun drawBgLabel(canvas: Canvas, text: String?, y: Float) {
        drawTextAligned(canvas, text, 0f, y, textBgPaint, false)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(barData == null)
            return

        val barData = this.barData!!

        // True when at least one bar has a non-zero pixel height. columnWidths is only filled by
        // onMeasure, so this relies on a measure pass after barData was set.
        val hasWeekData = barData.columnWidths!!.any { it != 0 }

        var xStart = BAR_OFFSET
        val data = barData.rows

        val barMaxWidth = BAR_WIDTH.toFloat()
        // Centres the fixed 9 dp bar inside its slot. With the example widths, the first bar spans
        // 28.5 to 37.5 inside the slot from 8 to 58, so its centre is 33.
        val barXPadding = (barWidth - barMaxWidth) / 2f
        xStart += barWidth / 2f

        // Draws a solid line along the bottom of the chart.
        canvas.drawLine(0f, chartHeight, totalWidth.toFloat(), chartHeight, linePaint)
        if(hasWeekData) {
            // Draw background lines.
            if (mBgLineCount == 3) {
                canvas.drawLine(0f, chartHeight * 0.66f, totalWidth.toFloat(),
                        chartHeight * 0.66f, dashLinePaint)
                canvas.drawLine(0f, chartHeight * 0.33f, totalWidth.toFloat(),
                        chartHeight * 0.33f, dashLinePaint)
                canvas.drawLine(0f, 2f, totalWidth.toFloat(), 2f, dashLinePaint)
            } else {
                canvas.drawLine(0f, chartHeight * 0.75f, totalWidth.toFloat(),
                        chartHeight * 0.75f, dashLinePaint)
                canvas.drawLine(0f, chartHeight * 0.5f, totalWidth.toFloat(),
                        chartHeight * 0.5f, dashLinePaint)
                canvas.drawLine(0f, chartHeight * 0.25f, totalWidth.toFloat(),
                        chartHeight * 0.25f, dashLinePaint)
                canvas.drawLine(0f, 2f, totalWidth.toFloat(), 2f, dashLinePaint)
            }
            // columnCount holds the plan value's pixel height, so this line marks the plan. It is
            // skipped when the plan scales to 0 px.
            if (barData.columnCount != 0) {
                canvas.drawLine(0f, chartHeight - barData.columnCount + 2f, totalWidth.toFloat(),
                        chartHeight - barData.columnCount + 2f, planLinePaint)
            }

        }
        // With every bar flat, a grey message and a trend icon replace the grid. The text starts
        // 10 dp right of centre minus half its width, with its top near 40% of the chart height.
        // The 20 dp icon sits 4 dp left of the text, centred on the text's middle.
        if (!hasWeekData) {
            val res = context.resources
            val info = res.getString(com.calvotro.bugkstats.R.string.event_list_no_data)
            val textRect = Rect()
            val textPaint = Paint()
            textPaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_grey_icon)
            textPaint.textSize = ViewHelper.sp2px(14f)
            textPaint.isAntiAlias = true
            textPaint.getTextBounds(info, 0, info.length, textRect)
            val metrics = textPaint.fontMetricsInt
            val centerX = totalWidth / 2 - textRect.width()/2f + DensityUtil.dp(10).toFloat()
            val baseline = chartHeight * 0.4f - metrics.ascent
            canvas.drawText(info, centerX, baseline, textPaint)
            val drawable = context.getDrawable(com.calvotro.bugkstats.R.drawable.ic_trend)
            val iconWidth = DensityUtil.dp(20)
            drawable?.setBounds(
                    (centerX - iconWidth - DensityUtil.dp(4)).toInt(),
                    baseline.toInt() - (textRect.height()/2) - iconWidth / 2,
                    centerX.toInt() - DensityUtil.dp(4),
                    baseline.toInt() - (textRect.height()/2) + iconWidth / 2
            )
            drawable?.draw(canvas)
        }
        // One pass per bar, using the pixel heights from onMeasure. rows, keys and values are read
        // with the same index.
        for ((index, colHeight) in barData.columnWidths!!.withIndex()) {
            val rect = RectF(xStart + barXPadding, chartHeight - colHeight,
                    xStart + barXPadding + barMaxWidth, chartHeight)

            // A missing row, or one with no segments, draws as a plain rounded bar; empty slots
            // of a row are skipped.
            val columns = if(data != null) data[index]?.filterNotNull()?.takeIf { it.isNotEmpty() }?.toTypedArray() else null

            BarDrawer.drawBars(canvas, rect, columns, false)

            val keys = barData.keys
            // Keys are drawn only when exactly seven are given, centred on the bar and 4 dp below
            // the baseline.
            if(keys != null && keys.size == 7) {
                drawCenteredText(canvas, keys[index],
                        xStart + barWidth / 2f, chartHeight + ViewHelper.dp2px(4f), labelPaint)
            }

            val values = barData.values
            // Values go one labelPaint line further down (descent minus top, plus 2 dp) in
            // titlePaint, whose size follows currentFilterType.
            if(values != null && values.size == 7) {
                val metrics = labelPaint.fontMetricsInt
                val middleHeight = metrics.descent - metrics.top
                drawCenteredText(canvas, values[index],
                        xStart + barWidth / 2f, chartHeight + middleHeight + DensityUtil.dp(2), titlePaint)
            }

            // Advance one full slot, which is two half-widths.
            xStart += 2 * barWidth
        }

        // Draw background lines margin.
        if(hasWeekData) {
            // Note that these values are all in minutes.
            val firstVal = mMaxChartValue
            // 0.# keeps at most one decimal, so 90 min prints as 1.5h and 60 min prints as 1h.
            val df = DecimalFormat("0.#")

            // Example: a 360 min axis gives 120, 240 and 360. These print as 2h at two thirds, 4h
            // at one third and 6h at the top.
            if (mBgLineCount == 3) {
                val secondVal = mMaxChartValue / 3
                val thirdVal = mMaxChartValue / 3 * 2
                val fourthVal = mMaxChartValue

                val thirdString = if (secondVal >= 60) df.format(secondVal / 60.0) + "h" else df.format(secondVal.toDouble()) + "m"
                val secondString = if (thirdVal >= 60) df.format(thirdVal / 60.0) + "h" else df.format(thirdVal.toDouble()) + "m"
                // If the maximum value is >= 60, this is a value in hours.
                val firstString = if (fourthVal >= 60) df.format(fourthVal / 60.0) + "h" else df.format(fourthVal.toDouble()) + "m"

                drawBgLabel(canvas, thirdString, 0.66f * chartHeight)
                drawBgLabel(canvas, secondString, 0.33f * chartHeight)
                drawBgLabel(canvas, firstString, 0f)
            } else {
                // Example: a 240 min axis prints 1h, 2h, 3h and 4h from the lowest grid line up,
                // and a 60 min axis prints 15m, 30m, 45m and 1h.
                val secondVal = 0.25 * firstVal
                val thirdVal = 0.5 * firstVal
                val fourthVal = 0.75 * firstVal

                val fifthVal = firstVal

                val fourthString = if (secondVal >= 60) df.format(secondVal / 60.0) + "h" else df.format(secondVal) + "m"
                val thirdString = if (thirdVal >= 60) df.format(thirdVal / 60.0) + "h" else df.format(thirdVal) + "m"
                val secondString = if (fourthVal >= 60) df.format(fourthVal / 60.0) + "h" else df.format(fourthVal) + "m"
                // If the maximum value is >= 60, this is a value in hours.
                val firstString = if (fifthVal >= 60) df.format(fifthVal / 60.0) + "h" else df.format(fifthVal.toDouble()) + "m"

                drawBgLabel(canvas, fourthString, 0.75f * chartHeight)
                drawBgLabel(canvas, thirdString, 0.5f * chartHeight)
                drawBgLabel(canvas, secondString, 0.25f * chartHeight)
                drawBgLabel(canvas, firstString, 0f)
            }

            // The plan label shows the plan's minute value rowCount. It is right-aligned to the
            // view's right edge, with its top on the plan line.
            if (barData.columnCount != 0) {
                val planVal = barData.rowCount.toLong()
                val planString = if (planVal >= 60) df.format(planVal / 60.0) + "h" else df.format(planVal) + "m"
                drawTextAligned(canvas, planString, totalWidth.toFloat(), chartHeight - barData.columnCount, textPlanPaint, true)
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        totalWidth = measuredWidth
        totalHeight = measuredHeight

        // Seven slots share the width left after BAR_OFFSET, and barWidth is half of one slot.
        barWidth = (totalWidth - BAR_OFFSET) / 7 / 2f
        textHeight = ViewHelper.dp2px(40f).toFloat()
        chartHeight = totalHeight - textHeight
        pieWidth = totalHeight

        if(barData == null)
            return

        val barData = this.barData!!

        // Without a height or values there is nothing to scale, and earlier results in barData are
        // left as they were.
        if(chartHeight == 0f || barData.rowWidths == null)
            return

        val maxVal = barData.rowCount
        val rowWidths = barData.rowWidths!!
        val columnWidths = IntArray(rowWidths.size)

        // The plan value seeds the maximum, so the plan line never rises above the axis top.
        mMaxBarValue = maxVal
        for(rowCount in rowWidths) {
            if (mMaxBarValue < rowCount)
                mMaxBarValue = rowCount
        }

        mMaxChartValue = mMaxBarValue

        // Up to 4 h, the axis top is the next whole hour with four quarter steps: 200 becomes 240,
        // and 60 stays 60.
        if(mMaxBarValue <= 240) {
            if(mMaxBarValue % 60 != 0) {
                // Ceil to the next 60.
                mMaxChartValue = (mMaxBarValue / 60 + 1) * 60
            }
            mBgLineCount = 4
        } else {
            // Ceil to whole hours, then up to a multiple of three hours.
            var highest = if (mMaxBarValue % 60 == 0) mMaxBarValue / 60 else mMaxBarValue / 60 + 1

            // Example: 250 min is 4.17 h, which is ceiled to 5 and raised to 6. That gives a 360
            // min axis with three 2 h steps.
            if(highest % 3 != 0) {
                highest += 3 - (highest % 3)
            }

            mMaxChartValue = highest * 60
            mBgLineCount = 3
        }

        for (i in rowWidths.indices) {
            val rowCount = rowWidths[i]
            // Pixel height is proportional to the axis top. Example: 90 min on a 240 min axis with
            // a 300 px chart gives 112.5, truncated to 112.
            val height = chartHeight * (rowCount.toFloat() / mMaxChartValue.toFloat())
            columnWidths[i] = height.toInt()
        }

        // The plan's pixel height goes into columnCount and the bar heights into columnWidths;
        // onDraw reads both.
        barData.columnCount = (chartHeight * (maxVal.toFloat() / mMaxChartValue.toFloat())).toInt()
        barData.columnWidths = columnWidths
    }

    /**
     * Fills one bar rect with stacked coloured segments, each sized by its share of the total
     * value and clipped to the bar's rounded shape.
     */
    object BarDrawer {
        @JvmStatic
        fun drawBars(canvas: Canvas, barRect: RectF, columns: Array<Cell>?, isHorizontal: Boolean) {
            // A null array draws the bar as one rounded shape in the base colour.
            if(columns == null) {
                canvas.drawRoundRect(barRect, CORNER_RADIUS, CORNER_RADIUS, BG_PAINT)
                return
            }

            var totalHeight = 0

            for(cell in columns) {
                totalHeight += cell.value
            }

            val totalLength = if(isHorizontal)
                barRect.width() else barRect.height()

            // The offscreen layer lets the rounded rect act as a mask. BAR_PAINT's SRC_IN keeps
            // segment pixels only where that rect was drawn, and DIVIDER_PAINT's DST_OUT erases
            // divider lines back to transparent. restoreToCount then composites the result onto
            // the canvas.
            val saveCount = canvas.saveLayer(barRect, BG_PAINT)
            canvas.drawRoundRect(barRect, CORNER_RADIUS, CORNER_RADIUS, BG_PAINT)
            var currLength = 0f
            val dividerPoints = mutableListOf<FloatArray>()

            for ((index, col) in columns.withIndex()) {
                // Each segment gets value / total of the bar length, laid out from the top, or
                // from the left when horizontal. Example: values 30 and 10 on a 100 px bar give
                // spans of 0 to 75 and 75 to 100.
                val startPercent = col.value.toFloat() / totalHeight.toFloat()
                // BAR_PAINT is shared by every call, so its colour is set again for each segment.
                BAR_PAINT.color = col.color

                val scaledHeight = startPercent * totalLength
                val part = if(isHorizontal)
                    RectF(
                            barRect.left + currLength, barRect.top,
                            barRect.left + currLength + scaledHeight, barRect.bottom
                    ) else
                    RectF(
                            barRect.left, barRect.top + currLength,
                            barRect.right, barRect.top + currLength + scaledHeight
                    )

                canvas.drawRect(part, BAR_PAINT)

                // Divide between bars.
                if(index != 0) {
                    // Every segment after the first gets a divider at its start edge. A boundary
                    // closer than 4 dp to either end of the bar gets none.
                    val padding = DensityUtil.dp(4).toFloat()
                    if (currLength <= totalLength - DensityUtil.dp(4) &&
                            padding <= currLength) {

                        val dividerPoint = if(isHorizontal)
                            floatArrayOf(
                                barRect.left + currLength, barRect.top,
                                barRect.left + currLength, barRect.bottom
                            ) else
                            floatArrayOf(
                                barRect.left - DensityUtil.dp(1),
                                barRect.top + currLength,
                                barRect.right,
                                barRect.top + currLength
                            )

                        dividerPoints.add(dividerPoint)
                    }
                }

                currLength += scaledHeight
            }

            // Dividers are drawn only when the bar is longer than 6 dp per divider; otherwise none
            // are drawn.
            if(totalLength > DensityUtil.dp(6)*dividerPoints.size) {
                dividerPoints.forEach {
                    canvas.drawLines(it, DIVIDER_PAINT)
                }
            }

            canvas.restoreToCount(saveCount)
        }
    }

    companion object {
        // Represents one bar.
        val BAR_WIDTH = DensityUtil.dp(9)
        private val CORNER_RADIUS = DensityUtil.dp(3).toFloat()
        private val DIVIDER_WIDTH = DensityUtil.dp(1).toFloat()

        private val BAR_COLOR = Color.parseColor("#3B8DD7")
        private val BAR_OFFSET = DensityUtil.dp(8).toFloat()

        /**
         * SRC_IN paints only where the layer already has pixels, which is inside the rounded rect
         * drawn first.
         */
        val BAR_PAINT: Paint = Paint().apply {
            color = BAR_COLOR
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }

        val BG_PAINT = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = BAR_COLOR
            style = Paint.Style.FILL
        }

        /**
         * DST_OUT with a 1 dp stroke clears a thin gap in the layer instead of painting colour.
         */
        private val DIVIDER_PAINT = Paint().apply {
            color = BAR_COLOR
            strokeWidth = DIVIDER_WIDTH
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        /**
         * Centres text horizontally on x and hangs it from y, so its ascent line sits at y.
         */
        fun drawCenteredText(canvas: Canvas, text: String?, x: Float, y: Float, paint: Paint) {
            if(text == null)
                return

            val bounds = Rect()

            paint.getTextBounds(text, 0, text.length, bounds)

            val metrics = paint.fontMetricsInt
            canvas.drawText(text, x - (bounds.right - bounds.left) / 2, y - metrics.ascent, paint)
        }

        fun drawTextAligned(canvas: Canvas, text: String?, x: Float, y: Float, paint: Paint,
                            rightCentered: Boolean) {
            if(text == null)
                return

            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)

            val metrics = paint.fontMetricsInt
            // With rightCentered set, the text ends at x instead of starting there.
            val right = if(rightCentered) x - (bounds.right - bounds.left) else x
            canvas.drawText(text, right, y - metrics.ascent, paint)
        }
    }

    /**
     * Label, grid and plan paints take their colours from resources; the axis labels use 11 sp and
     * the other text paints use 12 sp.
     */
    init {
        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        labelPaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_grey_icon)
        labelPaint.textSize = DensityUtil.sp(12)

        titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        titlePaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.title_default)
        titlePaint.textSize = DensityUtil.sp(19)
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))

        textBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textBgPaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_white_grey)
        textBgPaint.textSize = DensityUtil.sp(11)

        textHintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textHintPaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_grey_icon)
        textHintPaint.textSize = DensityUtil.sp(12)

        textPlanPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPlanPaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_text_default)
        textPlanPaint.textSize = DensityUtil.sp(12)

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_white_200grey)
        linePaint.strokeWidth = DensityUtil.dp(1).toFloat()

        dashLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dashLinePaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_white_200grey)
        dashLinePaint.style = Paint.Style.STROKE
        dashLinePaint.strokeWidth = ViewHelper.dp2px(1f).toFloat()

        planLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        planLinePaint.color = context.resources.getColor(com.calvotro.bugkstats.R.color.color_text_default)
        planLinePaint.strokeWidth = DensityUtil.dp(1).toFloat()

        // Use a software layer for the chart so porter-duff xfermodes work.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
