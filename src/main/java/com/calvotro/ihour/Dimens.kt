/*
 * Holds a maximum width of 360 dp, converted to pixels once when the object first loads.
 */
package com.calvotro.ihour

object Dimens {
    @JvmField
    val maxWidthPx = DensityUtil.dpToPx(360)
}
