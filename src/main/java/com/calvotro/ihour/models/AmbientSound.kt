/*
 * Gson model for one ambient sound entry, where @SerializedName maps the JSON keys cover_image and
 * music_name onto camelCase properties.
 */
package com.calvotro.ihour.models

import com.google.gson.annotations.SerializedName

data class AmbientSound(
        @SerializedName("cover_image")
        val coverImage: String,
        val description: Localization,
        @SerializedName("music_name")
        val musicName: String,
        val pro: Boolean,
        val title: Localization)
{
}
