/*
 * Describes a scene read from JSON through Gson: its full size, layers, monster animation, id and
 * viewports. The background comes from the first layer with layerType 0, whose image name is
 * looked up as a drawable resource and drawn into a bitmap of fullSize; getViewPort picks a
 * viewport from the preview and landscape flags.
 */
package com.calvotro.ihour.models

import android.content.Context
import android.graphics.Bitmap
import com.calvotro.ihour.BitmapUtils
import com.google.gson.annotations.SerializedName

data class SceneConfig (
    @SerializedName("full_size") val fullSize: Size,
    val layers: List<Layer>,
    @SerializedName("monster_animation") val monsterAnimation: MonsterAnimation,
    @SerializedName("scene_id") val sceneId: String,
    @SerializedName("viewport") val viewports: Viewports
){
    /**
     * Yields 0 when no layer has type 0, its image is null, or no drawable of that name exists.
     */
    fun getSceneBackgroundDrawableResourceId(context: Context): Int {
        return  layers.firstOrNull { it.layerType == 0 }?.image?.let {
            context.resources.getIdentifier(it, "drawable", context.packageName)
        } ?: 0
    }

    fun getSceneBackgroundImage(
        context: Context,
        landscape: Boolean,
        preview: Boolean
    ): Bitmap? {
        var bitmap: Bitmap? = null
        val resId = getSceneBackgroundDrawableResourceId(context)
        // Null is returned when the resource id is 0 or getDrawable gives null.
        if (resId != 0) {
            context.getDrawable(resId)?.let {
                bitmap = BitmapUtils.drawableToBitmap(it, fullSize.width, fullSize.height)
            }
            getViewPort(landscape, preview)
        }

        return bitmap
    }

    fun getViewPort(landscape: Boolean, preview: Boolean): ViewPort {
        // Preview wins over orientation; the ipad viewports are never chosen here.
        return if (preview) {
            viewports.preview
        } else {
            if (landscape) {
                viewports.iphoneLandscape
            }
            else {
                viewports.iphonePortrait
            }
        }
    }
}
