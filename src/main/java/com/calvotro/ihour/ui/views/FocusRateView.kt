/*
 * Draws a focus rate as a 270 degree ring gauge with its gap at the bottom: a grey track, a blue
 * progress arc, a white knob with a blue glow at the progress end, the number and a percent sign
 * in the center, and a label below. setPercent takes a fraction, stores a whole percent and
 * invalidates. onMeasure sets the arc bounds and the label inset that onDraw uses.
 */
package com.calvotro.ihour.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.calvotro.ihour.DensityUtil
import com.calvotro.ihour.R

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * 专注率饼状图
 */
class FocusRateView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Shared by the track and the progress arcs; arcBounds are inset by half of it so the stroke
     * stays inside the view.
     */
    private val strokeWidth = DensityUtil.dp2px(15).toFloat()

    private val progressPaint = Paint().apply {
        color = Color.parseColor("#6EB6FE")
        isAntiAlias = true
        strokeWidth = this@FocusRateView.strokeWidth
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
    }

    private val trackPaint = Paint().apply {
        color = Color.parseColor("#E9E9E9")
        isAntiAlias = true
        strokeWidth = this@FocusRateView.strokeWidth
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
    }

    /**
     * Drawn as a short arc with a slightly wider stroke than the progress, so it covers the
     * progress end; its shadow relies on the software layer set in init.
     */
    private val knobPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        strokeWidth = DensityUtil.dp2px(17).toFloat()
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.BUTT
        strokeJoin = Paint.Join.ROUND
        setShadowLayer(DensityUtil.dp2px(4).toFloat(), 0f, 0f, Color.parseColor("#6EB6FE"))
    }

    private val percentPaint = TextPaint().apply {
        color = Color.parseColor("#757575")
        textSize = DensityUtil.sp2px(20).toFloat()
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
    }

    private val unitPaint = TextPaint().apply {
        color = Color.parseColor("#757575")
        textSize = DensityUtil.sp2px(14).toFloat()
        typeface = Typeface.DEFAULT_BOLD
        isAntiAlias = true
    }

    private val labelPaint = TextPaint().apply {
        color = Color.parseColor("#CAC7C7C7")
        textSize = DensityUtil.sp2px(14).toFloat()
        isAntiAlias = true
    }

    private val arcBounds = RectF()

    private val label = context.getString(R.string.average_focus_rate)

    private var percent = 0

    private val maxPercent = 100
    private val sweepAngle = 270f

    private val unit = "%"
    private var labelInset = 0f

    override fun getSuggestedMinimumHeight(): Int = DensityUtil.dp2px(100)

    override fun getSuggestedMinimumWidth(): Int = DensityUtil.dp2px(100)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Canvas angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves a
        // 90 degree gap centered at the bottom; at 40 percent, the progress sweep is 108 degrees.
        val startAngle = 270f - sweepAngle / 2
        val sweep = percent.toFloat() / maxPercent * sweepAngle

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint)
        canvas.drawArc(arcBounds, startAngle, sweep, false, progressPaint)

        // 绘制百分比
        val percentStr = percent.toString()
        if (!percentStr.isBlank()) {
            val fm = percentPaint
            // ascent is negative, so subtracting this sum from the height lowers the baseline by
            // about half the glyph height, which centers the digits vertically.
            val textHeight = fm.descent() + fm.ascent()
            val centerY = (height - textHeight) / 2


            val startX = (width - fm.measureText(percentStr)) / 2
            // The number is shifted left by half the unit's width, so the number and the percent
            // sign are centered together and the sign starts where the number ends.
            val unitRestWidth = unitPaint.measureText(unit)

            canvas.drawText(
                percentStr,
                startX - unitRestWidth / 2,
                centerY,
                fm
            )

            val subTextHeight = unitPaint.descent() + unitPaint.ascent()
            canvas.drawText(
                unit,
                width / 2f + fm.measureText(percentStr) / 2 - unitRestWidth / 2,
                centerY - subTextHeight * 1.5f + textHeight,
                unitPaint
            )
        }

        // The arc's open ends sit 45 degrees below horizontal, so their distance from the bottom
        // is width/2 × (1 − cos 45°): about 43.9 px for width 300, taking the radius as half the
        // width.
        if (labelInset == 0f) {
            labelInset =
                width / 2f * (1 - cos((360 - sweepAngle) / 2 / 180 * PI)).toFloat()
        }

        if (!label.isBlank()) {
            val y = height - labelInset
            val fm = labelPaint
            val textHeight = fm.descent() + fm.ascent()
            val centerY = y - textHeight / 2

            canvas.drawText(
                label,
                (width - fm.measureText(label)) / 2,
                centerY,
                fm
            )
        }

        // A 4 degree arc centered on the progress end; at 40 percent, it spans 241 to 245 degrees.
        val knobSweep = 4f
        canvas.drawArc(arcBounds, startAngle + sweep - knobSweep / 2, knobSweep, false, knobPaint)
    }

    private val padding = DensityUtil.dp2px(4)

    init {
        // A software layer makes the knob paint's shadow draw, since that shadow is on a shape
        // rather than text, and hardware acceleration does not render such shadows on every
        // Android version.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Each side is inset by half the stroke plus padding so the full stroke and the knob glow
        // fit; the arc becomes an ellipse if width and height differ.
        arcBounds.set(
            strokeWidth / 2 + padding,
            strokeWidth / 2 + padding,
            width - strokeWidth / 2 - padding,
            height - strokeWidth / 2 - padding
        )

        labelInset = width / 2f * (1 - cos((360 - sweepAngle) / 2 / 180 * PI)).toFloat()
    }

    /**
     * Takes a fraction and rounds it to a whole percent, so 0.456 becomes 46.
     */
    fun setPercent(percentage: Float) {
        percent = (percentage * 100).roundToInt()

        if (percent > maxPercent) {
            percent %= maxPercent
        }

        invalidate()
    }
}
