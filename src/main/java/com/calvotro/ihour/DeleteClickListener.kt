package com.calvotro.ihour

import android.content.DialogInterface

import com.calvotro.ihour.ui.views.TodayChildItemView

/**
 * The stop button of the dialog asking whether to stop a Today row's timer unrecorded: stops it
 * (its stored row is deleted), cancels its alarm and puts the row back to its idle panel.
 */
class DeleteClickListener(
    private val deleteHolder: TodayChildViewHolder,
    private val view: TodayChildItemView,
    private val itemHolder: TodayChildViewHolder
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        view.customTimer?.stop()
        view.customTimer = null
        view.data?.let { AlarmScheduler.cancelAlarm(it.requestId, view.context) }
        // Without a listener on the stop button the drag listener knows no timer runs.
        deleteHolder.todayItemChildTimerAction.setOnClickListener(null)
        TodayChildItemView.showEmptyState(itemHolder)
        itemHolder.dragLayout.onTimerStopped()
    }
}
