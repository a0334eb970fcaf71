/*
 * View helpers for finding child views by tag, rounding a float to one decimal, and playing a
 * delayed wobble animation.
 */
package com.calvotro.ihour

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import java.util.Locale

fun ViewGroup.hasChildWithTag(str: String?): Boolean {
    var i = 0
    while (i < childCount) {
        // getChildAt returns null for an index outside the group
        val childAt = getChildAt(i) ?: throw IndexOutOfBoundsException()
        // Uses equals, so a null str matches the first child that has no tag.
        if (childAt.getTag() == str) {
            return true
        }
        i++
    }
    return false
}

fun ViewGroup.findChildWithTag(str: String?): View? {
    var i = 0
    while (i < childCount) {
        val childAt = getChildAt(i) ?: throw IndexOutOfBoundsException()
        if (childAt.getTag() == str) {
            return childAt
        }
        i++
    }
    return null
}

/**
 * Formats with one decimal and parses the text back, for example 3.14 becomes "3.1" and then 3.1.
 */
fun roundToOneDecimal(f: Float): Float {
    // Locale.ENGLISH keeps '.' as the decimal separator so that toFloat can parse the result.
    val formatted = String.format(Locale.ENGLISH, "%.1f", f)
    return formatted.toFloat()
}

fun animateWobble(view: View) {
    // Tilts the view 4 degrees counter-clockwise, holds, and returns to upright.
    val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0.0f, -4.0f, -4.0f, 0.0f)
    animator.setInterpolator(OvershootInterpolator())
    animator.setDuration(300L)
    animator.setRepeatCount(2)
    // With a repeat count of 2, the tilt plays three times, alternating
    // direction, after a 5 s delay.
    animator.setRepeatMode(ValueAnimator.REVERSE)
    animator.setStartDelay(5000L)
    animator.start()
}
