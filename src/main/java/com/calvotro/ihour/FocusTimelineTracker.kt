/*
 * Records timed intervals as RealmRecordTimeline entries in one shared list held by this
 * singleton. startFocusTimeline appends an open entry of type 0, stamped with the current time and
 * the default time zone. Each end method closes the last entry only when its type is the one that
 * method handles (0 for focus, 2 for pause, 1 for leave), filling in the end time, zone and
 * interval. Because each end call looks only at the most recent entry, an earlier entry that is
 * still open is never closed by it.
 */
package com.calvotro.ihour

import android.app.Application
import com.calvotro.ihour.models.FocusTimeLines
import com.calvotro.ihour.models.RealmRecordTimeline
import java.util.TimeZone

object FocusTimelineTracker {
    /**
     * Public and mutable, so assigning a new FocusTimeLines redirects every method below to the
     * new list.
     */
    var focusTimelines: FocusTimeLines = FocusTimeLines()

    fun backupTimelines(context: Application) {
        focusTimelines.backup(context)
    }

    fun startFocusTimeline() {
        val timeZone = TimeZone.getDefault()
        val timeline = RealmRecordTimeline()
        timeline.type = 0
        timeline.startTimestamp = System.currentTimeMillis()
        // rawOffset is the zone's standard offset in milliseconds and leaves out daylight saving,
        // so during summer time it differs from the wall-clock offset.
        timeline.startTimezoneOffset = timeZone.rawOffset.toLong()
        timeline.startTimezoneName = timeZone.id
        this.focusTimelines.timelines.add(timeline)
    }

    fun endFocusTimeline() {
        // A null last item, or one of another type, leaves everything unchanged; calling this
        // twice on the same entry overwrites its end values.
        val lastItem: RealmRecordTimeline? = ListUtils.lastItem(focusTimelines.timelines)
        if (lastItem != null && lastItem.type == 0) {
            val timeZone = TimeZone.getDefault()
            lastItem.endTimestamp = System.currentTimeMillis()
            lastItem.endTimezoneOffset = timeZone.rawOffset.toLong()
            lastItem.endTimezoneName = timeZone.id
            // Interval is in seconds: 61,500 ms elapsed gives 61.5, which AppUtils2.roundToLong
            // turns into a whole number.
            lastItem.interval = AppUtils2.roundToLong(((lastItem.endTimestamp - lastItem.startTimestamp).toDouble()) / 1000.0)
        }
    }

    fun endPauseTimeline() {
        val realmRecordTimeline = ListUtils.lastItem(focusTimelines.timelines)
        // Only a trailing type 2 entry is closed here.
        if (realmRecordTimeline != null && realmRecordTimeline.type == 2) {
            val timeZone = TimeZone.getDefault()
            realmRecordTimeline.endTimestamp = System.currentTimeMillis()
            realmRecordTimeline.endTimezoneOffset = timeZone.rawOffset.toLong()
            realmRecordTimeline.endTimezoneName = timeZone.id
            realmRecordTimeline.interval =
                AppUtils2.roundToLong(((realmRecordTimeline.endTimestamp - realmRecordTimeline.startTimestamp).toDouble()) / 1000.0)


        }
    }

    fun endLeaveTimeline() {
        val realmRecordTimeline = ListUtils.lastItem(focusTimelines.timelines)
        // Only a trailing type 1 entry is closed here.
        if (realmRecordTimeline != null && realmRecordTimeline.type == 1) {
            val timeZone = TimeZone.getDefault()
            realmRecordTimeline.endTimestamp = System.currentTimeMillis()
            realmRecordTimeline.endTimezoneOffset = timeZone.rawOffset.toLong()
            realmRecordTimeline.endTimezoneName = timeZone.id
            realmRecordTimeline.interval =
                AppUtils2.roundToLong(((realmRecordTimeline.endTimestamp - realmRecordTimeline.startTimestamp).toDouble()) / 1000.0)


        }
    }
}
