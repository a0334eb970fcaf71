/*
 * One calendar cell of a month report, which pairs a date and status with its grid position.
 */
package com.calvotro.ihour.models

class MonthReportGridsModel(
    val row: Int,
    val column: Int,
    val date: String,
    val status: CalendarGridStatus
) {
    override fun toString(): String {
        return "\n" + date + "," + status.name + "@[" + row + "," + column + "]"
    }
}
