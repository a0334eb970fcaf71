package com.calvotro.ihour.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calvotro.ihour.PieData
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.YearQueries
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A ring of entries' minutes with a title in the hole. Sub-entries whose parent is in the data are
 * counted in the parent's slice, and slices run clockwise from 12 o'clock, most minutes first, the
 * same order PieChartWithListView sorts its parent rows in.
 */
class PieChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Text in the middle of the ring; null or empty draws none. */
    var title: String? = null
        set(value) {
            field = value
            invalidate()
        }

    /** The entries to show; null shows an empty ring. */
    var pieDatas: List<PieData>? = null
        set(value) {
            field = value
            slices = buildSlices(value)
            invalidate()
        }

    /**
     * Index (in slice order) of the slice under the last touch, or -1 when the touch missed the
     * ring. It is set before the click listener runs; the listener resets it.
     */
    var sharedIndex = -1

    private var slices: List<PieData> = emptyList()
    private val ringRect = RectF()
    private var ringWidth = 0f

    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#F1EFEE")
    }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = ViewUtils2.spToPx(14)
        textAlign = Paint.Align.CENTER
    }

    private val total: Int
        get() = slices.sumOf { it.minutes }

    /** Folds each sub-entry into its parent's copy when the parent is present, then sorts by minutes. */
    private fun buildSlices(datas: List<PieData>?): List<PieData> {
        if (datas == null) return emptyList()
        val parentIds = datas.filter { !it.isSubEntry }.mapNotNull { it.id }.toSet()
        val isFolded = { data: PieData -> data.isSubEntry && data.parentId in parentIds }
        val childMinutes = datas.filter(isFolded).groupBy { it.parentId }
            .mapValues { (_, children) -> children.sumOf { it.minutes } }
        return datas.filterNot(isFolded)
            .map { if (it.isSubEntry) it else it.copy(minutes = it.minutes + (childMinutes[it.id] ?: 0)) }
            .sorted()
    }

    private fun colorOf(data: PieData): Int {
        val theme = data.theme
        return if (theme != null) YearQueries.getThemeColor(theme) else YearQueries.getIconColor(data.iconId, context)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Square unless the height is fixed.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val size = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        ringWidth = size * RING_SHARE
        val cx = paddingLeft + (w - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (h - paddingTop - paddingBottom) / 2f
        val radius = (size - ringWidth) / 2f
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        slicePaint.strokeWidth = ringWidth
        emptyPaint.strokeWidth = ringWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (ringRect.width() <= 0f) return
        val sum = total
        if (sum <= 0) {
            canvas.drawArc(ringRect, 0f, 360f, false, emptyPaint)
        } else {
            var start = START_ANGLE
            for (slice in slices) {
                if (slice.minutes <= 0) continue
                val sweep = 360f * slice.minutes / sum
                slicePaint.color = colorOf(slice)
                canvas.drawArc(ringRect, start, sweep, false, slicePaint)
                start += sweep
            }
        }
        val text = title
        if (!text.isNullOrEmpty()) {
            val baseline = ringRect.centerY() - (titlePaint.ascent() + titlePaint.descent()) / 2
            canvas.drawText(text, ringRect.centerX(), baseline, titlePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            sharedIndex = sliceAt(event.x, event.y)
        }
        return super.onTouchEvent(event)
    }

    /** The slice index under (x, y), or -1 off the ring or with no minutes. */
    private fun sliceAt(x: Float, y: Float): Int {
        val sum = total
        if (sum <= 0) return -1
        val dx = x - ringRect.centerX()
        val dy = y - ringRect.centerY()
        val distance = sqrt(dx * dx + dy * dy)
        val radius = ringRect.width() / 2f
        if (distance < radius - ringWidth / 2f || distance > radius + ringWidth / 2f) return -1
        // Degrees clockwise from the start angle.
        val angle = ((Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() - START_ANGLE) % 360f + 360f) % 360f
        var end = 0f
        var last = -1
        for ((index, slice) in slices.withIndex()) {
            if (slice.minutes <= 0) continue
            end += 360f * slice.minutes / sum
            if (angle < end) return index
            last = index
        }
        // Rounding can leave the sum of sweeps just under 360.
        return last
    }

    private companion object {
        /** 12 o'clock in canvas degrees. */
        const val START_ANGLE = -90f
        /** Ring thickness as a share of the chart's size. */
        const val RING_SHARE = 0.18f
    }
}
