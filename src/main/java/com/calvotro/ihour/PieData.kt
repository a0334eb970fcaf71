package com.calvotro.ihour

import com.calvotro.ihour.models.EntryThemeModel

/**
 * One entry's share of a pie chart: its minutes in the period, its icon and theme, and whether it
 * is a sub-entry (hasParent, with its parent's id). percent is filled in when the chart's items are
 * laid out. The natural order puts the most minutes first.
 */
data class PieData(
    val id: String?,
    var minutes: Int,
    val iconId: Int,
    val theme: EntryThemeModel?,
    val name: String?,
    var hasParent: Boolean = false,
    var parentId: String? = null,
    var percent: Float = 0f,
) : Comparable<PieData> {

    val isSubEntry: Boolean
        get() = hasParent

    override fun compareTo(other: PieData): Int = other.minutes.compareTo(minutes)
}
