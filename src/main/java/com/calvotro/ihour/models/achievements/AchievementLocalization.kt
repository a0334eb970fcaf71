/*
 * Gson fills three language maps from the JSON keys en_US, zh-Hans and zh-Hant, and get picks one
 * map by a string resource before looking up the key.
 */
package com.calvotro.ihour.models.achievements

import android.content.Context
import com.calvotro.ihour.R
import com.google.gson.annotations.SerializedName

data class AchievementLocalization(
        @SerializedName("en_US")
        val en_US: Map<String, String>,

        @SerializedName("zh-Hans")
        val zh_CN: Map<String, String>,

        @SerializedName("zh-Hant")
        val zh_TW: Map<String, String>) {

    fun get(context: Context, key: String): String? {

        // zh_HK shares the zh_TW map, and any other value falls back to en_US.
        val data = when (context.getString(R.string.ACHIEVEMENT_LANGUAGE)) {
            "zh_CN" -> zh_CN
            "zh_TW", "zh_HK" -> zh_TW
            else -> en_US
        }

        // Returns null when the chosen map lacks the key; the other maps are not tried.
        return data[key]
    }
}
