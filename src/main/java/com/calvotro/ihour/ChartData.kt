/*
 * Holds a chart's grid of bar segments with key and value labels; loadRows stores the rows and
 * fills rowWidths with one total per row, while columnWidths is not set by loadRows.
 */
package com.calvotro.ihour

class ChartData {
    var rowCount = 0
    var columnCount = 0
    var keys: Array<String>? = null
    var values: Array<String>? = null
    var rows: ArrayList<Array<BarSegment?>>? = null
    var rowWidths: IntArray? = null
    var columnWidths: IntArray? = null

    // Stores the rows and sums the widths of each row's segments
    fun loadRows(rows: ArrayList<Array<BarSegment?>>) {
        this.rows = rows
        rowWidths = IntArray(rows.size)
        var i = 0
        for (row in rows) {
            var nRowWidth = 0
            // Null segments add nothing, so a row holding widths 3, null and 5 gets a total width
            // of 8.
            for (segment in row) segment?.let { nRowWidth += it.width }
            rowWidths?.set(i, nRowWidth)
            i++
        }
    }
}
