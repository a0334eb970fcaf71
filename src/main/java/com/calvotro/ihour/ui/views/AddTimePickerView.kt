/*
 * A two-wheel hour and minute picker: it inflates a layout holding two vertical RecyclerViews,
 * gives each a snapping linear layout and a TimeWheelAdapter, and keeps each wheel's current row
 * in hourPosition and minutePosition. Tapping an item scrolls its wheel smoothly, while the scroll
 * listeners move the adapter's highlight and store the row once scrolling stops. List rows and
 * adapter indices differ by 2 throughout. getMinutes turns the stored rows into a total in
 * minutes, and setMinutes does the reverse, jumping both wheels without animation.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.AppUtils2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.calvotro.ihour.AddTimePickerBinding
import com.calvotro.ihour.AppPreferences
import com.calvotro.ihour.CenterSmoothScroller
import com.calvotro.ihour.HourSnapRunnable
import com.calvotro.ihour.MinuteSnapRunnable
import com.calvotro.ihour.R
import com.calvotro.ihour.TimeWheelAdapter

class AddTimePickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    var hourPosition = 0
    @JvmField
    var minutePosition = 0
    /**
     * Must agree with the minute adapter type chosen below, because setMinutes divides by it to
     * find the minute row. Both come from the same preference.
     */
    private val minuteStep = if (AppPreferences.isAccurateTimer(context)) 1 else 5
    @JvmField
    val binding: AddTimePickerBinding
    @JvmField
    val hourAdapter: TimeWheelAdapter
    @JvmField
    val minuteAdapter: TimeWheelAdapter

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.add_time_picker, this, false)
        addView(layout)

        // Every child view is required; a missing one is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // The two ImageViews are looked up only so that a missing one fails here. The result is
        // not kept.
        AppUtils2.findView(2131296704, layout) as ImageView? ?: missing(2131296704)
        val hourList = AppUtils2.findView(2131296823, layout) as RecyclerView? ?: missing(2131296823)
        val minuteList = AppUtils2.findView(2131296824, layout) as RecyclerView? ?: missing(2131296824)
        AppUtils2.findView(2131296959, layout) as ImageView? ?: missing(2131296959)
        binding = AddTimePickerBinding(layout as ConstraintLayout, hourList, minuteList)

        hourAdapter = TimeWheelAdapter(context, TimeWheelAdapter.TimeType.TYPE_HOUR)
        minuteAdapter = TimeWheelAdapter(
            context,
            if (AppPreferences.isAccurateTimer(context)) {
                TimeWheelAdapter.TimeType.TYPE_1_MINUTE
            } else {
                TimeWheelAdapter.TimeType.TYPE_5_MINUTE
            }
        )
        hourAdapter.itemSize = context.resources.getDimension(R.dimen.wheel_item_height).toInt()
        minuteAdapter.itemSize = context.resources.getDimension(R.dimen.wheel_item_height).toInt()

        hourAdapter.listener = object : TimeWheelAdapter.OnValueChangedListener {
            override fun onItemClick(value: Int) {
                // Converts an adapter value back to a list row with the same offset of 2 used by
                // the scroll listeners. For example, value 7 scrolls to row 5.
                val position = value - 2
                smoothScrollTo(binding.hourList as RecyclerView, position)
            }
        }
        minuteAdapter.listener = object : TimeWheelAdapter.OnValueChangedListener {
            override fun onItemClick(value: Int) {
                val position = value - 2
                smoothScrollTo(binding.minuteList as RecyclerView, position)
            }
        }

        hourList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        LinearSnapHelper().attachToRecyclerView(hourList)
        hourList.adapter = hourAdapter

        hourList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val selectedItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                // Treats the row two below the first visible one as the selection, so the
                // highlight follows the drag.
                hourAdapter.selectedPosition = selectedItemPosition + 2
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The stored row changes only at SCROLL_STATE_IDLE, after snapping has
                    // settled, so getMinutes ignores a wheel still in motion.
                    hourPosition = selectedItemPosition
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Posted to the list's message queue rather than run inline, so it runs after the
                // current scroll pass. It is queued again on every scroll callback.
                hourList.post(HourSnapRunnable(firstVisibleItemPosition, 0, this@AddTimePickerView))
            }
        })

        minuteList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        LinearSnapHelper().attachToRecyclerView(minuteList)
        minuteList.adapter = minuteAdapter

        minuteList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val selectedItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                // Same offset-of-2 convention as the hour wheel, so a minute row maps to the same
                // adapter index the getters read.
                minuteAdapter.selectedPosition = selectedItemPosition + 2
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    minutePosition = selectedItemPosition
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Takes the same inputs as the hour runnable, in the opposite argument order.
                minuteList.post(MinuteSnapRunnable(this@AddTimePickerView, firstVisibleItemPosition))
            }
        })
    }

    private fun smoothScrollTo(recyclerView: RecyclerView, position: Int) {
        val smoothScroller = CenterSmoothScroller(-1, recyclerView.context)
        smoothScroller.targetPosition = position
        // The safe call means nothing scrolls if the list has no layout manager yet.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    fun getMinutes(): Int {
        // Reads each adapter at its stored row plus 2, the index the listeners highlight. With
        // rows 2 and 3 it sums the values at indices 4 and 5.
        return hourAdapter.getValue(hourPosition + 2) + minuteAdapter.getValue(minutePosition + 2)
    }

    /**
     * Worked example: 135 gives hour 2 and minute 15. With 5-minute steps, that puts the minute
     * wheel at position 3 (15 / 5) and selects adapter index 5.
     */
    fun setMinutes(minutes: Int) {
        var hour = minutes / 60
        val minute = minutes % 60
        // Clamps input past the last hour. For example, 1440 gives hour 24, which becomes 23 with
        // minute 0.
        if (hour >= 23) hour = 23
        hourPosition = hour
        // Rounds down to the wheel's step. With 5-minute steps, 137 gives minute 17 and row 3.
        minutePosition = minute / minuteStep
        // The highlights are set here directly, because the jumps below are not animated and need
        // not pass through the listeners' idle state.
        hourAdapter.selectedPosition = hour + 2
        minuteAdapter.selectedPosition = minute / minuteStep + 2
        (binding.hourList as RecyclerView).scrollToPosition(hourPosition)
        (binding.minuteList as RecyclerView).scrollToPosition(minutePosition)
    }

}
