package com.calvotro.ihour.models

/**
 * A width and height in pixels, as the scene configs give them (full_size).
 */
data class Size(
    val width: Int,
    val height: Int
)
