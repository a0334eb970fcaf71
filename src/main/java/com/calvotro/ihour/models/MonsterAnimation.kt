/*
 * Holds opacity animation settings parsed by Gson, where the SerializedName annotations map
 * snake_case JSON keys onto camelCase properties.
 */
package com.calvotro.ihour.models

import com.google.gson.annotations.SerializedName

data class MonsterAnimation(
    @SerializedName("opacity_from")
    val opacityFrom: Double,
    @SerializedName("opacity_to")
    val opacityTo: Double,
    @SerializedName("auto_reverses")
    val autoReverses: Boolean,
    val loop: Boolean,
    @SerializedName("repeat_count")
    val repeatCount: Int,
    val duration: Int
)
