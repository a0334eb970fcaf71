package com.calvotro.ihour

import android.view.View

import com.calvotro.ihour.models.listItem.TodaySingleItemModel
import com.calvotro.ihour.ui.views.TodayChildItemView

/**
 * The pause/resume button of a running Today row. Pausing cancels the row's alarm; resuming sets
 * it again (the countdown's onResumed does that).
 */
class TimerPlayClickListener(
    private val binding: TodayChildViewHolder,
    private val item: TodaySingleItemModel,
    private val timer: BaseCountdown,
    private val view: TodayChildItemView
) : (View) -> Unit {

    override fun invoke(v: View) {
        timer.toggle()
        if (timer.paused) {
            binding.todayItemChildToggle.setImageResource(R.drawable.ic_today_item_play)
            AlarmScheduler.cancelAlarm(item.requestId, view.context)
        } else {
            binding.todayItemChildToggle.setImageResource(R.drawable.ic_today_item_pause)
        }
    }
}
