package com.calvotro.ihour

import android.graphics.Color
import com.calvotro.ihour.models.FocusThemes
import org.json.JSONArray
import org.json.JSONObject

/**
 * The focus theme values, keyed "focus.<theme>.<namespace>" with the variants ".dark", ".ls",
 * ".dark.ls" and ".default"; [ThemeResources.resolveValue] reads it. Values are numbers, booleans,
 * strings (colours, drawable and font names) or arrays of numbers.
 */
object ThemeCache {
    @JvmField
    val cache: HashMap<String, Any> = HashMap()

    // Filled on first use from Config/focus_theme_values.json: "all" holds what every theme shares, a theme's own
    // block adds to it or overrides it. A colour "#AARRGGBB" becomes its ARGB number, an array an Array<Number>.
    init {
        val json = JSONObject(YearQueries.readAssetText(ThemeResources.context, "Config/focus_theme_values.json"))
        for (theme in FocusThemes.themes) {
            for (block in listOf(json.getJSONObject("all"), json.getJSONObject(theme.identifier))) {
                for (name in block.keys()) {
                    val value = block.get(name)
                    cache["focus.${theme.identifier}.$name"] = when {
                        value is String && value.startsWith("#") -> Color.parseColor(value)
                        value is JSONArray -> Array<Number>(value.length()) { value.get(it) as Number }
                        else -> value
                    }
                }
            }
        }
    }
}
