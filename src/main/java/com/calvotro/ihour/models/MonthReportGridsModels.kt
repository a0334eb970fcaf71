/*
 * Collects month report cells in the order they are added and derives the grid's row count from
 * the last added cell.
 */
package com.calvotro.ihour.models

class MonthReportGridsModels {
    val models: MutableList<MonthReportGridsModel> = arrayListOf()
    fun addModel(row: Int, column: Int, date: String, status: CalendarGridStatus) {
        models.add(MonthReportGridsModel(row, column, date, status))
    }

    fun getRowCount(): Int {
        // Relies on rows being added in ascending order, and throws NoSuchElementException when no
        // cell was added.
        return models.last().row + 1
    }

    override fun toString(): String {
        return models.toString()
    }
}
