/*
 * Keeps a list of hex colour strings stored without the leading '#' and turns the first two into a
 * bottom-to-top gradient, with Gson helpers that round-trip the model as JSON.
 */
package com.calvotro.ihour.models

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.calvotro.ihour.ViewUtils2
import com.google.gson.Gson

data class EntryThemeModel(val colors: List<String>) {

    /**
     * Each read builds a new GradientDrawable, so setting the corner radius in roundDrawable never
     * changes a drawable another caller already holds.
     */
    private val gradientDrawable: GradientDrawable
        get() {
            return GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors)
        }

    /**
     * colors[1] comes first, so it is drawn at the bottom and colors[0] at the top; a list shorter
     * than two entries, or a bad hex value, throws.
     */
    val gradientColors: IntArray
        get() = intArrayOf(Color.parseColor("#" + this.colors[1]), Color.parseColor("#" + this.colors[0]))

    val roundDrawable: GradientDrawable
        get() {
            return this.gradientDrawable.apply { cornerRadius = ViewUtils2.dp(50).toFloat() }
        }


    companion object {

        @JvmStatic
        fun fromString(noteEntryTheme: String?): EntryThemeModel? {
            return if (noteEntryTheme == null) {
                null
            } else Gson().fromJson(noteEntryTheme, EntryThemeModel::class.java)

        }

        @JvmStatic
        fun toJson(noteEntryTheme: EntryThemeModel?): String? {
            return noteEntryTheme?.let { Gson().toJson(it) }

        }
    }
}
