/*
 * Shows an hour wheel and a minute wheel, each a snapping RecyclerView with its own
 * TimeWheelAdapter, and turns the wheels' positions into an interval in seconds. When a wheel
 * comes to rest, its first visible position is stored as selectedHour or selectedMinute, the other
 * wheel may be scrolled to keep the pair consistent, and notifyListener asks both adapters for
 * values to build the interval. setSelectedInterval and setInterval work the other way, turning an
 * interval into positions and smooth-scrolling the wheels there. init must build the binding
 * before setupPickers, which reads it and assigns both lateinit adapters.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.AppUtils2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.calvotro.ihour.AnalystYearLoader
import com.calvotro.ihour.AppPreferences
import com.calvotro.ihour.FocusTimePickerBinding
import com.calvotro.ihour.R
import com.calvotro.ihour.SelectHourRunnable
import com.calvotro.ihour.SpanLayoutManager
import com.calvotro.ihour.TimeWheelAdapter

class FocusTimePickerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * A wheel position, not an hour count: position 0 means no interval, and setSelectedInterval
     * maps h hours to position h + 1.
     */
    var selectedHour: Int = 0; private set
    /**
     * A minute-wheel position; setSelectedInterval sets it to the minute in accurate mode and to
     * minute / 5 otherwise.
     */
    var selectedMinute: Int = 0; private set

    private val binding: FocusTimePickerBinding
    lateinit var adapterH: TimeWheelAdapter; private set
    lateinit var adapterM: TimeWheelAdapter; private set
    /**
     * Gets the interval and a flag that is true only when the hour position is 0, in which case
     * the interval is 0.
     */
    var listener: OnIntervalChangeListener? = null

    interface OnIntervalChangeListener {
        fun onIntervalSelected(seconds: Long, errorShowInCustomView: Boolean)
    }

    init {
        // Inflated without attaching, then added explicitly, so the root of the layout becomes
        // this view's single child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_focus_time_picker, this, false)
        addView(view)
        // Required children are resolved in layout order; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
                AppUtils2.findChildViewById<T>(id, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        requireChild<ImageView>(R.id.image_wheel_bg)
        val hourList = requireChild<RecyclerView>(R.id.list_hour)
        val minuteList = requireChild<RecyclerView>(R.id.list_minute)
        requireChild<ImageView>(R.id.image_type_bg)
        val typeText = requireChild<AppCompatTextView>(R.id.text_type)
        // The root is cast to ConstraintLayout, so a different root type in the layout throws
        // ClassCastException here.
        binding = FocusTimePickerBinding(view as ConstraintLayout, hourList, minuteList, typeText)
        setupPickers()
    }

    private fun setupPickers() {
        // The binding holds the hour list, the minute list and the type text, as passed in init.
        val rvHour = binding.listHour
        val rvMinute = binding.listMinute

        adapterH = TimeWheelAdapter(context, TimeWheelAdapter.TimeType.TYPE_HOUR_WITH_TYPE)
        // The minute step is fixed here, once, when the view is built; the scroll handlers and
        // setSelectedInterval read the preference again each time they run.
        adapterM = if (AppPreferences.isAccurateTimer(context)) {
            TimeWheelAdapter(context, TimeWheelAdapter.TimeType.TYPE_1_MINUTE)
        } else {
            TimeWheelAdapter(context, TimeWheelAdapter.TimeType.TYPE_5_MINUTE)
        }

        adapterH.textSize = context.resources.getDimension(R.dimen.text_normal).toInt()
        adapterM.textSize = context.resources.getDimension(R.dimen.text_normal).toInt()

        adapterH.listener = object : TimeWheelAdapter.OnValueChangedListener {
            override fun onItemClick(pointsToScroll: Int) {
                // pointsToScroll minus two turns an adapter index back into a wheel position, the
                // reverse of the +2 offset used with setSelectedPosition and getValue;
                // scrollToValue clamps a negative result to 0.
                scrollToValue(this@FocusTimePickerView, rvHour, pointsToScroll - 2)
            }
        }

        adapterM.listener = object : TimeWheelAdapter.OnValueChangedListener {
            override fun onItemClick(pointsToScroll: Int) {
                scrollToValue(this@FocusTimePickerView, rvMinute, pointsToScroll - 2)
            }
        }

        with(rvHour) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // attachToRecyclerView throws IllegalStateException if a fling listener is already
            // set, so a snap helper is attached only when none is present.
            if (onFlingListener == null) LinearSnapHelper().attachToRecyclerView(rvHour)
            adapter = adapterH
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // The highlight follows every state change, including dragging and settling;
                    // the selection and the listener change only on idle below.
                    adapterH.setSelectedPosition(position + 2)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        selectedHour = position
                        // Hour position 0 means no interval, so the minute wheel is reset as well
                        if (position == 0) {
                            scrollToValue(this@FocusTimePickerView, rvMinute, 0)
                            binding.textType.setText(null)
                        } else {
                            binding.textType.setText(R.string.app_content_minutes)
                        }
                        if (AppPreferences.isAccurateTimer(context)) {
                            // With hour position 1 (zero hours under setSelectedInterval's
                            // mapping), minute positions 1 to 4 are pushed to 5; for example, 0 h
                            // 3 min gives positions (1, 3) and the minute wheel moves to 5.
                            if (selectedMinute in 1..4 && selectedHour == 1) {
                                scrollToValue(this@FocusTimePickerView, rvMinute, 5)
                            }
                        }
                        // This reports the positions as they are now; a corrective scroll started
                        // above comes to rest later and reports again through its own idle state.
                        notifyListener()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                    val run = SelectHourRunnable(this@FocusTimePickerView, firstVisibleItemPosition)
                    // Posted to the hour list's message queue, one runnable for each onScrolled
                    // call, so it runs after this callback returns.
                    post(run)
                }
            })
        }

        with(rvMinute) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            if (onFlingListener == null) LinearSnapHelper().attachToRecyclerView(rvMinute)
            adapter = adapterM
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    adapterM.setSelectedPosition(position + 2)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        selectedMinute = position
                        // A non-zero minute while the hour wheel is on "no interval" moves the
                        // hour wheel to position 1, so choosing a minute gives a real interval.
                        if (position != 0 && selectedHour == 0) {
                            scrollToValue(this@FocusTimePickerView, rvHour, 1)
                        }
                        if (AppPreferences.isAccurateTimer(context)) {
                            if (selectedMinute in 1..4 && selectedHour == 1) {
                                scrollToValue(this@FocusTimePickerView, rvMinute, 5)
                            }
                        }
                        notifyListener()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                    val run = AnalystYearLoader(this@FocusTimePickerView, firstVisibleItemPosition, 1)
                    post(run)
                }
            })
        }
    }

    /**
     * Positions are offset by two to index the adapters, and the sum of the two values is
     * multiplied by 60. For example, if getValue returns 60 and 30, the listener gets 5400.
     */
    private fun notifyListener() {
        if (selectedHour == 0) {
            listener?.onIntervalSelected(0, true)
        } else {
            val hourSeconds = adapterH.getValue(selectedHour + 2)
            val minuteSeconds = adapterM.getValue(selectedMinute + 2)
            listener?.onIntervalSelected((minuteSeconds + hourSeconds) * 60L, false)
        }
    }

    /**
     * Takes wheel positions, not hours and minutes. The state is set first, so the notification
     * below reports the request before the smooth scrolls land, and each scroll that comes to rest
     * reports again.
     */
    fun setInterval(hour: Int, minute: Int) {
        selectedHour = hour
        selectedMinute = minute
        with(binding) {
            scrollToValue(this@FocusTimePickerView, listHour, selectedHour)
            scrollToValue(this@FocusTimePickerView, listMinute, selectedMinute)
        }

        notifyListener()
    }

    fun setSelectedInterval(second: Long) {
        // For example, 5459 seconds gives hour 1 and minute 30, and the leftover 59 seconds are
        // dropped.
        val hour = (second / 3600).toInt()
        val minute = ((second - hour * 3600) / 60).toInt()
        // Any value under 60 seconds lands here and selects no interval.
        if (hour == 0 && minute == 0) {
            setInterval(0, 0)
            return
        }
        // Converts to positions: with five-minute steps, 1 hour 30 minutes becomes setInterval(2, 6).
        setInterval(hour + 1, if (AppPreferences.isAccurateTimer(context)) minute else minute / 5)
    }

    companion object {
        /**
         * Used for either wheel despite the parameter name. The scroll is animated, not instant,
         * and does nothing if the list has no layout manager.
         */
        fun scrollToValue(view: FocusTimePickerView, rvHour: RecyclerView, hour: Int) {
            val smoothScroller = SpanLayoutManager(-1, rvHour.context)
            smoothScroller.targetPosition = if (hour >= 0) hour else 0
            (rvHour.layoutManager)?.startSmoothScroll(smoothScroller)
        }
    }
}
