/*
 * Holds an entry's card fields, read once at construction, with total hours formatted as in
 * EntryBasicInfoModel: one decimal under 10 hours and whole hours from 10, both HALF_UP.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.models.EntryThemeModel
import com.calvotro.ihour.models.RealmEntry
import java.math.RoundingMode
import java.text.DecimalFormat

class EntryCardDisplayModel(entry: RealmEntry) {

    val title: String = entry.title
    val hours: String
    val entryId: String? = entry.id
    val paused: Boolean = entry.isPaused
    val iconId: Int = entry.iconId
    val themeModel: EntryThemeModel? = entry.themeModel

    init {
        val hours = AppUtils2.getTotalMinutes(null, entry) / 60f
        val decimalFormat: DecimalFormat
        // 150 min gives 2.5 h, shown as "2.5"; 605 min gives about 10.08 h, shown as "10".
        if (hours < 10) {
            decimalFormat = DecimalFormat("#.#")
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            this.hours = decimalFormat.format(hours.toDouble())
        } else {
            decimalFormat = DecimalFormat("#")
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            this.hours = decimalFormat.format(hours.toDouble())
        }
    }
}
