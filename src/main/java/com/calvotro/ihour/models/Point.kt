/*
 * Holds JSON-mapped coordinates for default, landscape, iPad, landscape iPad and preview layouts.
 * getX and getY choose among the preview, landscape and default values.
 */
package com.calvotro.ihour.models

import com.google.gson.annotations.SerializedName

data class Point(
    val x: Int,
    val y: Int,
    @SerializedName("x_ls")
    val xLs: Int,
    @SerializedName("y_ls")
    val yLs: Int,
    @SerializedName("x_ipad")
    val xIpad: Int,
    @SerializedName("y_ipad")
    val yIpad: Int,
    @SerializedName("x_ls_ipad")
    val xLsIpad: Int,
    @SerializedName("y_ls_ipad")
    val yLsIpad: Int,
    @SerializedName("x_preview")
    val xPreview: Int,
    @SerializedName("y_preview")
    val yPreview: Int,
    @SerializedName("x_preview_ls_ipad")
    val xPreviewLsIpad: Int,
    @SerializedName("y_preview_ls_ipad")
    val yPreviewLsIpad: Int
) {
    /**
     * The preview check runs first. With landscape=true and preview=true it returns xPreview, and
     * with landscape=true and preview=false it returns xLs.
     */
    fun getX(landscape: Boolean, preview: Boolean): Int {
        if(preview){
            return xPreview
        }
        if(landscape){
            return xLs
        }
        return x
    }

    /**
     * Follows the same precedence as getX, so preview wins over landscape.
     */
    fun getY(landscape: Boolean, preview: Boolean): Int {
        if(preview){
            return yPreview
        }
        if(landscape){
            return yLs
        }
        return y
    }
}
