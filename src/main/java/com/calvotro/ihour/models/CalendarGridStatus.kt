/*
 * The five display states one calendar grid cell can take.
 */
package com.calvotro.ihour.models

/**
 * 日历格子的状态
 */
enum class CalendarGridStatus {
    NORMAL,
    CHECKED,
    UNDONE,
    CHECKED_ALL,
    UNDONE_ALL
}
