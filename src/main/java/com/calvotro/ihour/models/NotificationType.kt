/*
 * Enumerates notification kinds, including status updates, leave-time warnings, pause and focus
 * milestones, failure and finish.
 */
package com.calvotro.ihour.models

enum class NotificationType {
    STATUS_UPDATE,
    LEAVE_10S,
    LEAVE_30S,
    LEAVE_1M_30S,
    LEAVE_2M_30S,
    LEAVE_LAST_30S,
    FAIL_AFTER_LEAVE_5M,
    PAUSE_1H,
    PAUSE_6H,
    PAUSE_24H,
    FOCUS_6H,
    FOCUS_24H,
    FINISH
}
