package com.calvotro.ihour.ui.views

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvotro.ihour.DeleteClickListener
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ItemStyle
import com.calvotro.ihour.R
import com.calvotro.ihour.TodayChildViewHolder
import com.calvotro.ihour.models.listItem.TodaySingleItemModel
import com.calvotro.ihour.ui.activity.EntryInfoActivity

import io.realm.Realm

class TodayChildItemDragListener(
    private val childView: TodayChildItemView,
    private val entryModel: TodaySingleItemModel,
    private val deleteHolder: TodayChildViewHolder,
    private val itemHolder: TodayChildViewHolder,
    private val style: ItemStyle
) : DragFrameLayout.DragListener {

    override fun onInterceptChange(isActive: Boolean) {
        // While a drag is active the parent must not intercept touches, or it would take over the
        // gesture.
        itemHolder.todayItemChildContainer.getParent().requestDisallowInterceptTouchEvent(isActive)
        // Only sub-parent items lift with a 2dp elevation during the drag.
        if (style == ItemStyle.STYLE_SUB_PARENT) {
            if (isActive) {
                itemHolder.todayItemChildContent.setElevation(DpUtils.dpToPx(2).toFloat())
            } else {
                itemHolder.todayItemChildContent.setElevation(0f)
            }
        }
    }

    override fun onDragStateChanged(action: Int) {
        // Action 0 (a running timer's card dragged closed) asks before stopping it unrecorded, and
        // 1 opens the minute picker. Actions 2 and 3 relabel the hint in green or red.
        if (action == 0) {
            // Ask for confirmation before deleting. The stop button has a listener only while a
            // timer runs.
            if (deleteHolder.todayItemChildTimerAction.hasOnClickListeners() == true) {
                val builder = AlertDialog.Builder(childView.getContext())
                val result = childView.getContext().getResources().getString(R.string.title_alert_delete)
                builder.setTitle(result)
                // Cancelling keeps the timer, so the card slides open again.
                builder.setNegativeButton(childView.getContext().getResources().getString(R.string.button_alert_cancel)) { dialog, _ ->
                    dialog.dismiss()
                    deleteHolder.dragLayout.onTimerRunning()
                }
                builder.setPositiveButton(childView.getContext().getResources().getString(R.string.button_alert_delete),
                    DeleteClickListener(deleteHolder, childView, itemHolder))
                builder.show()
            }
        } else if (action == 1) {
            // Set up the minute picker the first time it is shown
            TodayChildItemView.showEmptyState(itemHolder)
            val timePickerView = deleteHolder.todayItemChildProgressInfo
            // options doubles as the set-up flag; once it is filled, later openings skip this
            // block.
            if (childView.timerAdapter.options == null) {
                childView.timerAdapter.options =
                    YearQueries.buildFifteenMinuteOptions(childView.getContext())
                val itemWidth = timePickerView.getMeasuredWidth() - timePickerView.getPaddingLeft() - timePickerView.getPaddingRight()
                // For a content width of 303 this gives 300, and the picker is narrowed by 3px.
                val width = if (itemWidth % 5 == 0) {
                    itemWidth
                } else {
                    itemWidth - itemWidth % 5
                }
                // Trim the picker so its content width is a multiple of five
                if (itemWidth % 5 != 0) {
                    val layoutParams = timePickerView.getLayoutParams()
                    layoutParams.width = timePickerView.getPaddingLeft() + width + timePickerView.getPaddingRight()
                    timePickerView.setLayoutParams(layoutParams)
                }
                childView.timerAdapter.itemWidth = width
                childView.timerAdapter.pickerView = timePickerView
                // Orientation 0 lays the picker out horizontally.
                timePickerView.setLayoutManager(LinearLayoutManager(childView.getContext(), 0, false))
                // The play button reads the picker's current position when it is tapped.
                timePickerView.setAdapter(childView.timerAdapter)
            }
        } else if (action == 3) {
            deleteHolder.todayItemChildDescription.setText(childView.getContext().getResources().getString(R.string.text_today_red_delete))
            deleteHolder.todayItemChildDescription.setTextColor(childView.getContext().getResources().getColor(R.color.button_red))
        } else if (action == 2) {
            deleteHolder.todayItemChildDescription.setText(childView.getContext().getResources().getString(R.string.text_today_green_add))
            deleteHolder.todayItemChildDescription.setTextColor(childView.getContext().getResources().getColor(R.color.colorGreen))
            // Replaces the default row content with the drop hint.
            itemHolder.todayItemInitialLayout.setVisibility(View.GONE)
            itemHolder.todayItemChildTask.setVisibility(View.GONE)
            itemHolder.todayItemChildRestView.setVisibility(View.VISIBLE)
        }
    }

    override fun onDragRelease(dragFrame: DragFrameLayout) {
        // The last added minutes are stored per entryId and default to 0 when
        // never saved.
        val sharedPreferences = childView.getContext().getApplicationContext().getSharedPreferences(
            "PREFERENCE_NAME_LAST_ADDED_MINUTES", Context.MODE_PRIVATE)
        val lastAddedMinutes = sharedPreferences.getInt(entryModel.entryId, 0)
        YearQueries.showAddTimeDialog(childView.getContext(), Realm.getDefaultInstance(), dragFrame,
            entryModel.entryId, lastAddedMinutes)
    }

    override fun onDragClick() {
        val entryId = entryModel.entryId ?: return
        EntryInfoActivity.ModelFactory.start(childView.getContext(), entryId)
    }

}
