/*
 * Draws a weekly report grid: a header of one-letter weekday labels, then for each row an icon, an
 * ellipsized title and seven rounded day cells whose fill and icon follow that day's status.
 * onMeasure derives the header height, the total height from the row count and the title width,
 * shrinking cells on narrow views; onDraw reads those fields, so it depends on a prior measure
 * pass. showAddRow switches between every row plus one extra row set below a separator line, and
 * at most three rows. Columns run in the user's preferred week order.
 */
package com.calvotro.ihour.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout

import com.calvotro.ihour.ColorResolver
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.AppPreferences
import com.calvotro.ihour.R
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.CalendarGridStatus
import com.calvotro.ihour.models.WeekReportGridsModel
import com.calvotro.ihour.models.WeekReportGridsModels

/**
 * Callers set reportGrids and showAddRow; the height only follows a change after the next measure
 * pass, since it is computed in onMeasure.
 */
class WeekReportView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val padding = ViewUtils2.dpToPx(8)
    private val titleGap = ViewUtils2.dpToPx(8)
    private val titleColumnWidth = ViewUtils2.dpToPx(32)
    private val cornerRadius = ViewUtils2.dpToPx(2).toFloat()
    /**
     * cellWidth may be shrunk by onMeasure, and cellPitch (27dp + 12dp = 39dp at the start) is the
     * vertical step from one row to the next.
     */
    private var cellWidth = ViewUtils2.dpToPx(27)
    private val columnGap = ViewUtils2.dpToPx(4)
    private val rowGap = ViewUtils2.dpToPx(12)
    private var cellPitch = cellWidth + rowGap
    private val lineWidth = ViewUtils2.dpToPx(1)

    private var viewWidth: Int = 0
    private var headerHeight: Int = 0
    private var totalHeight: Int = 0
    private var sampleTextWidth = 0f
    private var titleMaxWidth = 0f
    private val weekDayOrder: IntArray
    var showAddRow = false
    var reportGrids: WeekReportGridsModels? = null

    private val titleTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF000000.toInt()
        textSize = ViewUtils2.spToPx(14).toFloat()
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.LEFT
    }
    private val headerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF888888.toInt()
        textSize = ViewUtils2.spToPx(8).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val checkedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#6BB2F3")
    }
    private val undonePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F1EFEE")
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorResolver.getColor(R.color.separator_line, context)
        strokeWidth = lineWidth.toFloat()
    }
    private val checkedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ihour_a003_1)
    private val undoneIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ihour_a003_2)
    private val checkedAllIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ihour_green)
    private val undoneAllIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ihour_red)

    /**
     * Row count used for the height: 5 models give 6 rows with the add row or 3 without it, and a
     * null report gives 1 or 0.
     */
    private val lines: Int get() = if (showAddRow) {
        1 + (reportGrids?.models?.size ?: 0)
    } else {
        Math.min(reportGrids?.models?.size ?: 0, 3)
    }

    init {
        val firstDay = AppPreferences.getFirstDayOfWeek(context)
        // Maps column index to a weekday number in 1..7 starting at firstDay; for firstDay 2 the
        // order is 2,3,4,5,6,7,1.
        weekDayOrder = IntArray(7) { index -> (firstDay + index - 1) % 7 + 1 }
        // FrameLayout skips onDraw by default when it has no background, so drawing must be turned
        // on here.
        setWillNotDraw(false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val bounds = Rect()
        headerTextPaint.getTextBounds("S", 0, 1, bounds)
        // The header height is the pixel height of one sample letter plus one padding.
        headerHeight = bounds.height() + padding

        val layoutParams = getLayoutParams()
        // The add-row layout needs one more padding and the line width, matching the shift applied
        // to its last row in onDraw; three rows without it give headerHeight + 16dp + 3 × 39dp.
        totalHeight = if (showAddRow) {
            headerHeight + padding * 3 + lineWidth + lines * cellPitch
        } else {
            headerHeight + padding * 2 + lines * cellPitch
        }
        viewWidth = getMeasuredWidth()
        // The height is written into the layout params as well as the measured dimension.
        layoutParams.height = totalHeight

        val titleBounds = Rect()
        titleTextPaint.getTextBounds("一二三四五", 0, 5, titleBounds)
        sampleTextWidth = titleBounds.width().toFloat()
        // Room left for the title after padding, the icon column, the gap and seven cells at their
        // default 27dp width plus column gap.
        titleMaxWidth = (viewWidth.toFloat() - padding * 2) - titleColumnWidth - titleGap - (ViewUtils2.dpToPx(27) + columnGap) * 7
        // Shrink the cells when the title column would be narrower than five characters
        if (titleMaxWidth < sampleTextWidth) {
            titleMaxWidth = sampleTextWidth
            // Splits what remains after the title and fixed parts evenly over seven cells,
            // truncated to whole pixels, and then updates the row pitch.
            cellWidth = ((viewWidth - titleMaxWidth - titleColumnWidth - padding * 2 - titleGap - columnGap * 7) / 7).toInt()
            cellPitch = cellWidth + rowGap
        }

        setLayoutParams(layoutParams)
        setMeasuredDimension(getMeasuredWidth(), totalHeight)
    }

    @SuppressLint("DrawAllocation")
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var weekDayIndex = 0
        for (weekDay in weekDayOrder) {
            // Only the first character of the short weekday name is drawn.
            val dayLabel = DateUtils2.getWeekStringShort(weekDay, getContext()).substring(0, 1)
            // Columns are placed from the right edge: column i starts (cellWidth + columnGap) × (7
            // − i) left of the right padding, so column 6 ends one column gap before it; the label
            // is centred in its cell.
            val textX = (viewWidth - padding - (cellWidth + columnGap) * (7 - weekDayIndex)) + cellWidth / 2
            val textY = padding + (headerHeight / 2)
            canvas.drawText(dayLabel, textX.toFloat(), textY.toFloat(), headerTextPaint)
            weekDayIndex += 1
        }

        // The rows drawn come from getShowModels, while the height came from lines, so the two
        // counts are computed separately.
        val gridModels = if (showAddRow) reportGrids?.getShowModels(true) else reportGrids?.getShowModels(false, 3)
        if (gridModels != null) {
            // The icon is a titleColumnWidth square raised by a quarter padding above the row top.
            gridModels.forEachIndexed { itemIndex, gridModel ->
                var iconRect = Rect(
                    padding,
                    (padding + headerHeight) + cellPitch * itemIndex - (padding / 4),
                    padding + titleColumnWidth,
                    ((padding + headerHeight) + cellPitch * itemIndex) + titleColumnWidth - (padding / 4)
                )
                // The last row is pushed below the separator line
                if (showAddRow && itemIndex == gridModels.lastIndex) {
                    // Shifting by lineWidth + padding matches the extra height added in onMeasure
                    // for the add-row layout.
                    iconRect = Rect(iconRect.left, iconRect.top + lineWidth + padding, iconRect.right, iconRect.bottom + lineWidth + padding)
                }

                // An iconId of "0" uses a bundled drawable; any other id is loaded from assets,
                // and a null bitmap simply leaves the icon out.
                val iconBitmap = if (gridModel.iconId == "0") {
                    BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_onboarding_schedule)
                } else {
                    YearQueries.decodeAssetBitmap(getContext(), YearQueries.getIconPath(gridModel.iconId))
                }
                if (iconBitmap != null) {
                    canvas.drawBitmap(iconBitmap, null, iconRect, null)
                }
                val ellipsizedTitle = TextUtils.ellipsize(gridModel.title, titleTextPaint, titleMaxWidth, TextUtils.TruncateAt.END).toString()
                val titleX = (padding + titleColumnWidth + titleGap).toFloat()
                // The title baseline sits half a pitch below the row top, with the pitch halved by
                // integer division.
                var titleY = ((padding + headerHeight).toFloat() + itemIndex * cellPitch) + cellPitch / 2
                if (showAddRow && itemIndex == gridModels.lastIndex) {
                    titleY += (lineWidth + padding).toFloat()
                }
                canvas.drawText(ellipsizedTitle, titleX, titleY, titleTextPaint)

                var dayIndex = 0
                for (weekDay in weekDayOrder) {
                    // Status is looked up by weekday number from weekDayOrder, not by column
                    // index.
                    val status = gridModel.status.get(weekDay)
                    var rectF = RectF(
                        ((viewWidth - padding) - (cellWidth + columnGap) * (7 - dayIndex)).toFloat(),
                        ((padding + headerHeight) + cellPitch * itemIndex).toFloat(),
                        (((viewWidth - padding) - (cellWidth + columnGap) * (7 - dayIndex)) + cellWidth).toFloat(),
                        ((padding + headerHeight) + cellPitch * itemIndex + cellWidth).toFloat()
                    )
                    if (showAddRow && itemIndex == gridModels.lastIndex) {
                        rectF = RectF(rectF.left, rectF.top + lineWidth + padding, rectF.right, rectF.bottom + lineWidth + padding)
                    }
                    // Both checked states share the blue fill and both undone states share the
                    // grey fill, differing only in the icon; any other status, null included, gets
                    // a plain grey cell.
                    if (status === CalendarGridStatus.CHECKED) {
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, checkedPaint)
                        canvas.drawBitmap(checkedIcon, null, rectF, null)
                    } else if (status === CalendarGridStatus.UNDONE) {
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, undonePaint)
                        canvas.drawBitmap(undoneIcon, null, rectF, null)
                    } else if (status === CalendarGridStatus.CHECKED_ALL) {
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, checkedPaint)
                        canvas.drawBitmap(checkedAllIcon, null, rectF, null)
                    } else if (status === CalendarGridStatus.UNDONE_ALL) {
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, undonePaint)
                        canvas.drawBitmap(undoneAllIcon, null, rectF, null)
                    } else {
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, undonePaint)
                    }
                    dayIndex += 1
                }
            }
        }

        if (showAddRow) {
            // The separator spans from the first cell's left edge to the last cell's right edge.
            val lineStartX = (viewWidth - padding) - (cellWidth + columnGap) * 7
            // It sits at the unshifted top of the last row, inside the gap the shift opens; with
            // four rows that is padding + headerHeight + 3 × cellPitch, and with no rows index 0
            // is used.
            val lineY = (padding + headerHeight) + cellPitch * (gridModels?.lastIndex ?: 0)
            canvas.drawLine(lineStartX.toFloat(), lineY.toFloat(), ((viewWidth - padding) - columnGap).toFloat(), lineY + lineWidth.toFloat(), linePaint)
        }
    }

}
