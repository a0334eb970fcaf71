/*
 * Mutable holder of Long interval counters. getTotalInterval sums only the focus, pause and leave
 * intervals, leaving out the split and remaining values.
 */
package com.calvotro.ihour.models

class FocusTimeData {

    fun getTotalInterval(): Long {
        return focusInterval + pauseInterval + leaveInterval
    }

    var focusInterval: Long = 0
    var pauseInterval: Long = 0
    var leaveInterval: Long = 0
    var splitPauseInterval: Long = 0
    var splitLeaveInterval: Long = 0
    var remainInterval: Long = 0

    companion object {
        private const val TAG = "FocusTimeData"
    }
}
