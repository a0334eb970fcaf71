/*
 * Keeps the list of RealmRecordTimeline segments for one focus session and derives per-type totals
 * and counts from it. backup saves the list as Gson JSON in the PREFERENCE_NAME_FOCUS shared
 * preferences. restore reads that JSON back, adds each type's summed interval onto a
 * FocusTimeData, extends an open last segment to the current time and computes the remaining
 * interval. The focus getter can shorten focus segments in place, which changes the same objects
 * that backup saves and setRecordId stamps.
 */
package com.calvotro.ihour.models

import android.content.Context
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.ArrayUtils
import com.calvotro.ihour.ListUtils
import com.google.gson.Gson

// Timeline types: 0 = focus, 1 = pause, 2 = leave
class FocusTimeLines {
    /**
     * The second constructor stores the caller's list itself, not a copy, so reset and in-place
     * trimming also change that list.
     */
    var timelines: MutableList<RealmRecordTimeline> = ArrayList()

    constructor() {
        timelines = ArrayList()
    }

    constructor(timelines: MutableList<RealmRecordTimeline>) {
        this.timelines = timelines
    }

    fun backup(context: Context) {
        // An empty list writes nothing, so any JSON saved earlier under BUNDLE_RECORD_TIMELINES
        // stays and restore would still load it.
        if (timelines.isNotEmpty()) {
            val linesJson = Gson().toJson(timelines)
            val prefs = context.applicationContext.getSharedPreferences(
                "PREFERENCE_NAME_FOCUS",
                Context.MODE_PRIVATE
            )
            prefs.edit().apply {
                putString(BUNDLE_RECORD_TIMELINES, linesJson)
                apply()
            }
        }
    }

    /**
     * Overwrites the recordId of every segment in the list with the same id.
     */
    fun setRecordId(id: String) {
        for (timeline in timelines) {
            timeline.recordId = id
        }
    }

    // Sums the intervals of the given type; for focus timelines exceeding the given
    // interval, trims the timelines that would go past it and returns that interval.
    private fun getIntervalFromTimelines(type: Int, interval: Long): Long {
        var totalInterval = 0L
        val filterTimelines = ArrayList<RealmRecordTimeline>()
        for (timeline in timelines) {
            if (timeline.type == type) {
                filterTimelines.add(timeline)
            }
        }
        for (timeline in filterTimelines) {
            totalInterval += timeline.interval
        }
        var result = totalInterval

        // Only focus sums are capped, and a zero cap means no limit. Example: focus segments 30,
        // 50 and 40 with cap 100 sum to 120, so the loop keeps 30 and 50 (total 80) and cuts the
        // third to 20. Any later nonzero segment becomes 0 because the running total already
        // equals the cap. The cap, not the old sum, is returned.
        if (type == 0 && interval != 0L && totalInterval > interval) {
            totalInterval = 0
            val realTimelines = ArrayList<RealmRecordTimeline>()
            for (timeline in timelines) {
                if (timeline.type == 0) {
                    realTimelines.add(timeline)
                }
            }
            for (timeline in realTimelines) {
                if (totalInterval + timeline.interval > interval) {
                    timeline.interval = interval - totalInterval
                    totalInterval = interval
                    continue
                }
                totalInterval += timeline.interval
            }
            result = interval
        }
        return result
    }

    fun getFocusIntervalFromTimelines(focusInterval: Long): Long {
        return getIntervalFromTimelines(0, focusInterval)
    }

    /**
     * Type 2 never reaches the capping branch, so the focusInterval argument has no effect here,
     * and the same holds for the pause getter.
     */
    fun getLeaveIntervalFromTimelines(focusInterval: Long): Long {
        return getIntervalFromTimelines(2, focusInterval)
    }

    /**
     * Counts leave entries regardless of their length, including an open one.
     */
    fun getLeaveTimes(): Int {
        val leaveTimelines = ArrayList<RealmRecordTimeline>()
        for (timeline in timelines) {
            if (timeline.type == 2) {
                leaveTimelines.add(timeline)
            }
        }
        return leaveTimelines.size
    }

    fun getPauseIntervalFromTimelines(focusInterval: Long): Long {
        return getIntervalFromTimelines(1, focusInterval)
    }

    fun getPauseTimes(): Int {
        val pauseTimelines = ArrayList<RealmRecordTimeline>()
        for (timeline in timelines) {
            if (timeline.type == 1) {
                pauseTimelines.add(timeline)
            }
        }
        return pauseTimelines.size
    }

    /**
     * Clears in place rather than replacing the list, so a list passed to the constructor is
     * emptied too.
     */
    fun reset() {
        timelines.clear()
    }

    companion object {

        private const val BUNDLE_RECORD_TIMELINES = "BUNDLE_RECORD_TIMELINES"

        private const val TAG = "FocusTimeLines"

        /**
         * Sums are added onto the focusInterval, pauseInterval and leaveInterval that
         * restoredTimeData already holds, not assigned. If nothing is stored, or the stored array
         * is empty, restoredTimeData is left untouched and an empty instance is returned.
         */
        fun restore(context: Context, restoredTimeData: FocusTimeData, focusInterval: Long): FocusTimeLines {
            val prefs = context.applicationContext.getSharedPreferences(
                "PREFERENCE_NAME_FOCUS",
                Context.MODE_PRIVATE
            )
            val linesJson = prefs.getString(BUNDLE_RECORD_TIMELINES, null)
            if (linesJson != null) {
                // Decodes to an array class because a generic List type would lose its element
                // type at runtime.
                val decodeTimelines = Gson().fromJson(linesJson, Array<RealmRecordTimeline>::class.java)
                val timelines = ArrayUtils.toArrayList(decodeTimelines)
                if (timelines.isEmpty()) {
                    return FocusTimeLines()
                }

                val focusTimelines = FocusTimeLines(timelines)
                val realFocusTimelines = ArrayList<RealmRecordTimeline>()
                for (timeline in focusTimelines.timelines) {
                    if (timeline.type == 0) {
                        realFocusTimelines.add(timeline)
                    }
                }

                for (timeline in realFocusTimelines) {
                    restoredTimeData.focusInterval = restoredTimeData.focusInterval + timeline.interval
                }

                val realPauseTimelines = ArrayList<RealmRecordTimeline>()
                for (timeline in focusTimelines.timelines) {
                    if (timeline.type == 1) {
                        realPauseTimelines.add(timeline)
                    }
                }

                for (timeline in realPauseTimelines) {
                    restoredTimeData.pauseInterval = restoredTimeData.pauseInterval + timeline.interval
                }

                val realLeaveTimelines = ArrayList<RealmRecordTimeline>()
                for (timeline in focusTimelines.timelines) {
                    if (timeline.type == 2) {
                        realLeaveTimelines.add(timeline)
                    }
                }

                for (timeline in realLeaveTimelines) {
                    restoredTimeData.leaveInterval = restoredTimeData.leaveInterval + timeline.interval
                }

                // An unfinished last timeline counts up to the current time
                val lastTimeline = ListUtils.getLastItem(focusTimelines.timelines)
                // An endTimestamp of 0 marks the last segment as still open. Elapsed milliseconds
                // since its startTimestamp are divided by 1000.0 and passed to
                // AppUtils2.roundToLong. For pause and leave, that open part is also kept on its
                // own in splitPauseInterval or splitLeaveInterval.
                if (lastTimeline.endTimestamp == 0L) {
                    when (lastTimeline.type) {
                        0 -> restoredTimeData.focusInterval = restoredTimeData.focusInterval +
                                AppUtils2.roundToLong((System.currentTimeMillis() - lastTimeline.startTimestamp) / 1000.0)

                        1 -> {
                            restoredTimeData.splitPauseInterval =
                                AppUtils2.roundToLong((System.currentTimeMillis() - lastTimeline.startTimestamp) / 1000.0)
                            restoredTimeData.pauseInterval = restoredTimeData.pauseInterval +
                                    restoredTimeData.splitPauseInterval
                        }
                        2 -> {
                            restoredTimeData.splitLeaveInterval =
                                AppUtils2.roundToLong((System.currentTimeMillis() - lastTimeline.startTimestamp) / 1000.0)
                            restoredTimeData.leaveInterval = restoredTimeData.leaveInterval +
                                    restoredTimeData.splitLeaveInterval
                        }
                    }
                }

                // Remaining time is clamped at zero: with a target of 1500 and a restored focus
                // total of 1600, remainInterval becomes 0 rather than -100.
                val remainInterval = focusInterval - restoredTimeData.focusInterval
                restoredTimeData.remainInterval = if (remainInterval >= 0L) remainInterval else 0L
                return FocusTimeLines(timelines)
            }
            return FocusTimeLines()
        }
    }
}
