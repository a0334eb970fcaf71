/*
 * Gson-mapped set of six viewports read from snake_case JSON keys; preview has no annotation, so
 * its JSON key is its own property name.
 */
package com.calvotro.ihour.models

import com.google.gson.annotations.SerializedName

data class Viewports(
    @SerializedName("iphone_portrait") val iphonePortrait: ViewPort,
    @SerializedName("iphone_landscape") val iphoneLandscape: ViewPort,
    @SerializedName("ipad_landscape") val ipadLandscape: ViewPort,
    @SerializedName("ipad_portrait") val ipadPortrait: ViewPort,
    @SerializedName("ipad_preview") val ipadPreview: ViewPort,
    val preview: ViewPort
)
