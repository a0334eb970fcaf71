/*
 * Builds a previous/next stepper: two arrow images flank a title that takes the remaining width.
 * Each arrow moves calendar one unit of calendarField back or forward. Assigning either calendar
 * or calendarField re-renders the title through formatCalendarTitle. After each arrow step,
 * onSelectedListener receives the new calendar together with the FilterType that matches
 * calendarField.
 */
package com.calvotro.ihour.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.ihour.DensityUtil
import com.calvotro.ihour.FilterType
import com.calvotro.ihour.formatCalendarTitle
import java.util.Calendar

class CalendarSelectorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The unit one arrow step moves. It also picks the title format, the text size and the
     * FilterType reported.
     */
    var calendarField = Calendar.YEAR
        set(value) {
            field = value
            updateTitle()
        }

    var calendar: Calendar = Calendar.getInstance()
        set(value) {
            field = value
            updateTitle()
        }
    /**
     * Called after every arrow step, by which point the title already shows the new date.
     */
    var onSelectedListener: ((filterType: FilterType, calendar: Calendar) -> Unit)? = null

    private val titleView: TextView

    init {
        val imageViewLeft = ImageView(context).apply {
            setImageResource(2131231230)
            isClickable = true
            setPadding(0, DensityUtil.dp(2),
                    DensityUtil.dp(8), 0)

            DensityUtil.attachListener(this) {
                // Works on a clone, so the Calendar object passed to an earlier listener call
                // keeps its old date. The reassignment runs the setter, which updates the title.
                // Example: with MONTH, March becomes February.
                calendar = (calendar.clone() as Calendar).apply { add(calendarField, -1) }
                onSelectedListener?.invoke(filterType(), calendar)
            }
        }

        val imageViewRight = ImageView(context).apply {
            setImageResource(2131231232)
            isClickable = true
            setPadding(DensityUtil.dp(8), DensityUtil.dp(2),
                    0, 0)

            DensityUtil.attachListener(this) {
                // Same as the left arrow, but one unit forward.
                calendar = (calendar.clone() as Calendar).apply { add(calendarField, 1) }
                onSelectedListener?.invoke(filterType(), calendar)
            }
        }

        titleView = TextView(context).apply {
            setTextColor(context.resources.getColor(2131100526))
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

        val imageViewLeftParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val imageViewRightParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Zero width with weight 1 lets the title take all the space the two wrap-content arrows
        // leave.
        val textParams = LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
            gravity = Gravity.CENTER
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(imageViewLeft, imageViewLeftParams)
        addView(titleView, textParams)
        addView(imageViewRight, imageViewRightParams)
        // Property initializers do not run the setters, so this call is what first fills the
        // title, once titleView exists.
        updateTitle()
    }

    /** The period that one step of calendarField moves over. */
    private fun filterType() = when (calendarField) {
        // Any other field, including the default YEAR, reports FILTER_YEAR.
        Calendar.DAY_OF_YEAR -> FilterType.FILTER_DATE
        Calendar.WEEK_OF_YEAR -> FilterType.FILTER_WEEK
        Calendar.MONTH -> FilterType.FILTER_MONTH
        else -> FilterType.FILTER_YEAR
    }

    private fun updateTitle() {
        val title = context.formatCalendarTitle(calendar, calendarField)
        // Day titles use 15 and all others use 24; TextView.textSize takes sp.
        val textSize = if (calendarField == Calendar.DAY_OF_YEAR) 15F else 24F

        titleView.apply {
            this.textSize = textSize
            text = title
        }
    }

    /**
     * Sets the text directly; the next change to calendar or calendarField replaces it with the
     * formatted title.
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    companion object {
        @JvmField
		val DEFAULT_VALUE = 0
    }
}
