package com.calvotro.ihour

import android.view.View

import com.calvotro.ihour.models.RealmTimerData
import com.calvotro.ihour.models.listItem.TodaySingleItemModel
import com.calvotro.ihour.ui.views.TodayChildItemView

import io.realm.Realm

import java.text.MessageFormat
import java.util.Calendar

/**
 * The play button of a Today row: starts a timer for the row's entry, counting down the minutes
 * chosen on the row's picker, or counting up when the picker was never opened or its count-up slot
 * is chosen. The timer is kept in the entry's RealmTimerData row, and the row switches to its
 * running panel.
 */
class ItemActionListener(
    private val view: TodayChildItemView,
    private val binding: TodayChildViewHolder,
    private val item: TodaySingleItemModel,
    private val realm: Realm
) : (View) -> Unit {

    override fun invoke(v: View) {
        val entryId = item.entryId ?: return
        // The picker's position is offset by 2 into options (two padding slots lead).
        val options = view.timerAdapter.options
        val minutes = if (options == null) -1
            else options[binding.todayItemChildProgressInfo.currentPos + 2].minutes

        realm.beginTransaction()
        // One timer row per entry, keyed by the entry id.
        val timerData = RealmTimerData.getModelById(realm, entryId)
            ?: realm.createObject(RealmTimerData::class.java, entryId)
        val durationInMillis = 60000L * Math.max(minutes, 0)
        timerData.setMillisInFuture(durationInMillis)
        timerData.setMillisUserSet(durationInMillis)
        timerData.setCountdownInterval(1000L)
        realm.commitTransaction()

        view.bindRunningTimer(binding, timerData, item)
        val timer = view.customTimer ?: return
        // Zero or negative minutes count up with no alarm; a countdown sets an alarm for its end.
        if (minutes <= 0) {
            timer.startCountUp()
        } else {
            timer.start()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis() + timer.remainingMillis
            val message = view.context.resources.getString(R.string.time_countdown_reminder_message)
            AlarmScheduler.setAlarm(view.context, item.requestId, -1,
                MessageFormat.format(message, item.title), calendar)
        }
        binding.dragLayout.onTimerRunning()
    }
}
