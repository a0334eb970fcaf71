/*
 * Describes one image layer parsed from JSON by Gson, where the SerializedName keys map snake_case
 * fields onto these properties. The frame list comes either from an explicit image list or from a
 * name pattern. Size lookups pick the preview or original dimensions.
 */
package com.calvotro.ihour.models

import com.google.gson.annotations.SerializedName

data class Layer(
        @SerializedName("display_index") val displayIndex: Int,
        @SerializedName("layer_type") val layerType: Int,
        //原始图片的高度
        val height: Int,
        // 原始图片的宽度
        val width: Int,
        // 缩略图的高度
        val height_preview: Int?,
        // 缩略图的宽度
        val width_preview: Int?,
        val image: String,
        val images: List<String>,
        @SerializedName("is_use_name_format") val isUseNameFormat: Boolean,
        // 图片命名规则，按照命名规则生成图片数组
        @SerializedName("layer_image_name_format") val layerImageNameFormat: String,
        @SerializedName("is_monster_container") val isMonsterContainer: Boolean,
        @SerializedName("number_of_frame") val numberOfFrame: Int,
        val positionX: Int,
        val positionY: Int,
        @SerializedName("animation_config") val animationConfig: AnimationConfig
) {


    /**
     * Values for layerType, which is an Int rather than an enum.
     */
    companion object {
        const val LAYER_TYPE_BG = 0
        const val LAYER_TYPE_ANIM = 1
    }

    /**
     * Recomputed on every read. With the name format on, frames are numbered from 1, so format
     * "run_" with 3 frames gives "run_1", "run_2", "run_3". A numberOfFrame of 0 or less gives an
     * empty list.
     */
    val layerImages: List<String>
        get() = if (isUseNameFormat) (1..numberOfFrame).map {
            "$layerImageNameFormat$it"
        } else {
            images
        }

    /**
     *
     * @param isPreview 是否是缩略图
     */
    fun getHeight(isPreview: Boolean = false): Int {
        // The preview sizes are nullable, so a preview request falls back to the original size
        // when the JSON has no preview value.
        if (isPreview) {
            return height_preview ?: height
        }
        return height
    }

    /**
     *
     * @param isPreview 是否是缩略图
     */
    fun getWidth(isPreview: Boolean = false): Int {
        if (isPreview) {
            return width_preview ?: width
        }
        return width
    }
}
