/*
 * Tracks one item's week as two maps keyed by day numbers 1 to 7: a per-day count and a per-day
 * grid status. setDayChecked always updates both together, and WeekReportGridsModels reads them to
 * rank items and build a combined total.
 */
package com.calvotro.ihour.models

class WeekReportGridsModel(val id: String, val iconId: String, val title: String) {

    var data = hashMapOf(
        Pair(1, 0),
        Pair(2, 0),
        Pair(3, 0),
        Pair(4, 0),
        Pair(5, 0),
        Pair(6, 0),
        Pair(7, 0)
    )

    var status = hashMapOf(
        Pair(1, CalendarGridStatus.NORMAL),
        Pair(2, CalendarGridStatus.NORMAL),
        Pair(3, CalendarGridStatus.NORMAL),
        Pair(4, CalendarGridStatus.NORMAL),
        Pair(5, CalendarGridStatus.NORMAL),
        Pair(6, CalendarGridStatus.NORMAL),
        Pair(7, CalendarGridStatus.NORMAL)
    )

    fun setDayChecked(dayOfWeek: Int, isCancel: Boolean) {
        val day = data[dayOfWeek]

        day?.let {
            // Checking adds 1 and cancelling subtracts 1, so a day at 0 becomes 1 or -1; the
            // status follows only the latest action, not the resulting count.
            data[dayOfWeek] = if (isCancel) day - 1 else day + 1
            status[dayOfWeek] =
                if (isCancel) CalendarGridStatus.UNDONE else CalendarGridStatus.CHECKED
        } ?: run {
            data[dayOfWeek] = if (isCancel) -1 else 1
            status[dayOfWeek] =
                if (isCancel) CalendarGridStatus.UNDONE else CalendarGridStatus.CHECKED
        }
    }

    override fun toString(): String {
        return "\n$title$status"
    }
}
