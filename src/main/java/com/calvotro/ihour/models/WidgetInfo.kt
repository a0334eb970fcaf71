/*
 * Holds a widget's settings as mutable fields with defaults, and maps the background choice to
 * text colors and drawables. Black and white each have their own branch. Any other value,
 * including BG_COLOR_AUTO, falls to the default branch, and colors are resolved through
 * ColorResolver with the given Context. Companion constants define the type, size, background and
 * style codes that these fields hold.
 */
package com.calvotro.ihour.models

import android.content.Context
import com.calvotro.ihour.ColorResolver
import com.calvotro.ihour.R

data class WidgetInfo(
    var widgetId: Int = 0,
    var backgroundColor: Int = BG_COLOR_AUTO,
    var backgroundAlpha: Int = 100,
    var type: Int = TYPE_SINGLE,
    var size: Int = SIZE_UNKNOWN,
    var style: Int = STYLE_GRID,
    var entryId: String? = null,
    var selectedInterval: Long = 0L,
    var isCountUp: Boolean = true,

    ) {

    fun getAppTextColor(context: Context): Int {
        // Only the black background gets the white secondary text; white and every other value get
        // the black one.
        return ColorResolver.getColor(
            if (backgroundColor == BG_COLOR_BLACK)
                R.color.textColorSecondaryWhite else
                R.color.textColorSecondaryBlack, context
        )
    }

    fun getTitleTextColor(context: Context): Int {
        return ColorResolver.getColor(
            when (backgroundColor) {
                BG_COLOR_BLACK -> R.color.black_theme_bg
                BG_COLOR_WHITE -> R.color.white_theme_bg
                else -> R.color.textColorWhite
            },
            context
        )
    }

    fun getBackgroundRes(): Int {
        return when (backgroundColor) {
            BG_COLOR_BLACK -> R.drawable.bg_border_widget_black
            BG_COLOR_WHITE -> R.drawable.bg_border_widget_white
            else -> R.drawable.bg_border_widget
        }
    }

    fun getCellBackgroundRes(): Int {
        return when (backgroundColor) {
            BG_COLOR_BLACK -> R.drawable.bg_border_widget_inside_black
            BG_COLOR_WHITE -> R.drawable.bg_border_widget_inside_white
            else -> R.drawable.bg_border_widget_inside
        }
    }

    companion object {
        const val TYPE_SINGLE = 0
        const val TYPE_LIST = 1
        const val TYPE_FOCUS = 2

        const val SIZE_2_2 = 1
        const val SIZE_4_2 = 2
        const val SIZE_UNKNOWN = 0

        const val BG_COLOR_BLACK = 0
        const val BG_COLOR_WHITE = 1
        const val BG_COLOR_AUTO = 2

        const val STYLE_GRID = 0
        const val STYLE_GRID_WITH_TIME = 1

        /**
         * Every type except TYPE_SINGLE, including TYPE_FOCUS, gets the list icon.
         */
        fun getSettingIconResByType(type: Int): Int {
            return if (type == TYPE_SINGLE) R.drawable.ic_widget_single else R.drawable.ic_widget_list
        }
    }
}
