/*
 * Extension helpers that find a cell's content view and background-colour view by fixed tags. They
 * also set a drawable as a background without changing the view's padding.
 */
@file:JvmName("CLCloudPageBackgroundCellViewKt")

package com.calvotro.clover_cloud.cloudpage.cells

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View

fun View.getBackgroundColorView(): View? {

    return findViewWithTag("cs_cloud_page_background_color_view")
}

fun View.getContentView(): View? {

    return findViewWithTag("cs_cloud_page_content_view")
}

fun View.setBackgroundWithoutPadding(drawable: Drawable) {

    // A NinePatchDrawable brings its own padding, which setting the background applies to the
    // view. The old padding is saved here and restored afterwards, so 8,8,8,8 stays 8,8,8,8. Other
    // drawables keep whatever padding results from the assignment.
    val sourcePadding = when (drawable) {
        is NinePatchDrawable -> {
            Rect(
                this.paddingLeft,
                this.paddingTop,
                this.paddingRight,
                this.paddingBottom
            )

        }
        else -> null
    }


    this.background = drawable

    sourcePadding?.apply {
        this@setBackgroundWithoutPadding.setPadding(left, top, right, bottom)
    }




}
