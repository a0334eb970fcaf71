package com.calvotro.ihour

import android.view.View

import com.calvotro.ihour.models.listItem.TodaySingleItemModel
import com.calvotro.ihour.ui.views.TodayChildItemView

/**
 * The stop button of a running Today row: stops the timer, puts the row back to its idle panel and
 * opens add-time with the whole minutes counted plus one (150,000 ms gives 3).
 */
class TodayTimerClickHandler(
    private val binding: TodayChildViewHolder,
    private val item: TodaySingleItemModel,
    private val timer: BaseCountdown,
    private val view: TodayChildItemView
) : (View) -> Unit {

    override fun invoke(v: View) {
        timer.stop()
        AlarmScheduler.cancelAlarm(item.requestId, view.context)
        TodayChildItemView.showEmptyState(binding)
        binding.dragLayout.onTimerStopped()
        // Without a listener on the stop button the drag listener knows no timer runs.
        binding.todayItemChildTimerAction.setOnClickListener(null)
        if (view.customTimer === timer) {
            view.customTimer = null
        }
        YearQueries.showAddTimeDialog(view.context, timer.realm, v, item.entryId,
            ((timer.accumulatedMillis + timer.elapsedMillis) / 60000L).toInt() + 1)
    }
}
