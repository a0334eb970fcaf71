/*
 * Immutable integer rectangle: width and height plus an X and Y position.
 */
package com.calvotro.ihour.models

data class ViewPort (
    val height: Int,
    val positionX: Int,
    val positionY: Int,
    val width: Int
)
