/*
 * Gson model for one animation's settings, covering timing, looping, repetition and start and end
 * points, with snake_case JSON keys mapped onto camelCase properties.
 */
package com.calvotro.ihour.models

import com.google.gson.annotations.SerializedName

data class AnimationConfig(
    @SerializedName("animation_type") val animationType: Int,
    @SerializedName("duration_before_next_loop") val durationBeforeNextLoop: Double,
    val duration: Double,
    val loop: Boolean,
    @SerializedName("auto_reverses") val autoReverses: Boolean,
    @SerializedName("repeat_count") val repeatCount: Int,
    val delay: Int,
    @SerializedName("from_point") val fromPoint: Point,
    @SerializedName("to_point") val toPoint: Point
) {

    /**
     * Named values for animationType: 0 for sequence and 1 for translate.
     */
    companion object {
        const val ANIMATION_TYPE_SEQUENCE = 0
        const val ANIMATION_TYPE_TRANSLATE = 1
    }
}
