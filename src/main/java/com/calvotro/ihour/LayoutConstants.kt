package com.calvotro.ihour

import android.content.res.Resources

/**
 * Widths for views that are laid out off screen and captured as share images.
 */
object LayoutConstants {

    /** Content width never goes past this many dp, as on a tablet's centred content column. */
    private const val MAX_CONTENT_WIDTH_DP = 600

    /**
     * Width in px at which share content is measured: the screen's shorter side, so a share looks
     * like the portrait screen, capped at [MAX_CONTENT_WIDTH_DP].
     */
    val maxWidthPx: Int
        get() {
            val metrics = Resources.getSystem().displayMetrics
            val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
            val maxPx = (MAX_CONTENT_WIDTH_DP * metrics.density + 0.5f).toInt()
            return minOf(shortSide, maxPx)
        }

    /** Same as [maxWidthPx]. */
    val shareImageWidth: Int
        get() = maxWidthPx
}
