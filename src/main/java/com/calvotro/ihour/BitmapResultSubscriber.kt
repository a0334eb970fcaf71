/*
 * Adapts the image pipeline's bitmap callback so subclasses get a mutable ARGB_8888 copy, or null
 * when the bitmap is missing or recycled.
 */
package com.calvotro.ihour

import android.graphics.Bitmap
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber

abstract class BitmapResultSubscriber : BaseBitmapDataSubscriber() {
    final override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) {
            onBitmap(null)
            return
        }
        onBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true))
    }

    abstract fun onBitmap(bitmap: Bitmap?)
}
