package com.calvotro.ihour

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

/**
 * Loads images by URI for code that does not talk to Fresco itself. The application installs the
 * implementation at start-up (FrescoImageLoader).
 */
abstract class ImageLoader {

    /** Told how a load ended; view is null when the load was not for a view. */
    interface LoadingListener {
        fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?)
        fun onLoadingFailed(imageUri: String?, view: View?)
    }

    /** Starts loading the image at url and reports to listener when it is done. */
    abstract fun loadImage(listener: LoadingListener, url: String)

    /** Loads url and shows it in view when it arrives; on failure the view keeps its image. */
    open fun load(view: ImageView, url: String) {
        val target = view
        loadImage(object : LoadingListener {
            override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {
                if (bitmap != null) {
                    target.setImageBitmap(bitmap)
                }
            }

            override fun onLoadingFailed(imageUri: String?, view: View?) {
            }
        }, url)
    }

    companion object {
        /** The installed loader; null until the application sets it. */
        @JvmField
        var instance: ImageLoader? = null

        /** Same as [instance]. */
        @JvmStatic
        val loader: ImageLoader?
            get() = instance
    }
}
