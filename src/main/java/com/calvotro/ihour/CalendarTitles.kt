package com.calvotro.ihour

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Title of the period the calendar selector shows: the year for YEAR, month and year for MONTH,
 * the week's first and last day for WEEK_OF_YEAR, and the full date for DAY_OF_YEAR and the rest.
 */
fun Context.formatCalendarTitle(calendar: Calendar, calendarField: Int): String {
    val locale = resources.configuration.locales[0] ?: Locale.getDefault()
    return when (calendarField) {
        Calendar.YEAR -> calendar.get(Calendar.YEAR).toString()
        Calendar.MONTH -> SimpleDateFormat("MMM yyyy", locale).format(calendar.time)
        Calendar.WEEK_OF_YEAR -> {
            val start = calendar.clone() as Calendar
            start.set(Calendar.DAY_OF_WEEK, start.firstDayOfWeek)
            val end = start.clone() as Calendar
            end.add(Calendar.DAY_OF_YEAR, 6)
            val format = SimpleDateFormat("MMM d", locale)
            format.format(start.time) + " - " + format.format(end.time)
        }
        else -> SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, locale).format(calendar.time)
    }
}

/** Whether the app's current language is German. */
fun Context.isDE(): Boolean {
    val locale = resources.configuration.locales[0] ?: Locale.getDefault()
    return locale.language == Locale.GERMAN.language
}
