package com.calvotro.ihour

import android.content.DialogInterface

import com.calvotro.ihour.models.listItem.TodaySingleItemModel
import com.calvotro.ihour.ui.views.TodayChildItemView

/**
 * The record button of the time's-up dialog of a Today row: does what the row's stop button does
 * (idle panel, add-time with the counted minutes).
 */
class DialogConfirmListener(
    private val binding: TodayChildViewHolder,
    private val item: TodaySingleItemModel,
    private val timer: BaseCountdown,
    private val view: TodayChildItemView
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        TodayTimerClickHandler(binding, item, timer, view).invoke(binding.todayItemChildTimerAction)
    }
}
