/*
 * Inflates view_prepare into itself and exposes its progress indicator and three text views
 * through binding. It also stores a status callback and defines an easing curve that rises past
 * its final value and then settles below 1.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.AppUtils2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvotro.ihour.PrepareViewBinding
import com.calvotro.ihour.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class PrepareView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated with attachToRoot false and then added explicitly, so binding's root becomes this
     * view's only inflated child.
     */
    @JvmField var binding: PrepareViewBinding = LayoutInflater.from(context).inflate(R.layout.view_prepare, this, false).let {
        addView(it)
        // The ring, the entry title, the interval line and the countdown number.
        val circleInfinite: CircularProgressIndicator = it.requireChildView(R.id.loadingIndicator)
        val titleView: TextView = it.requireChildView(R.id.titleView)
        val subtitleFirst: TextView = it.requireChildView(R.id.subtitleFirst)
        val subtitleSecond: TextView = it.requireChildView(R.id.subtitleSecond)
        PrepareViewBinding(it as ConstraintLayout, circleInfinite, titleView, subtitleFirst, subtitleSecond)
    }

    var listener: (() -> Unit)? = null

    /**
     * Only stores the callback in listener; this class calls nothing else with it.
     */
    fun setStatusListener(l: () -> Unit) {
        this.listener = l
    }

    class PrepareInterpolator : Interpolator {

        override fun getInterpolation(x: Float): Float {
            // Input is scaled by 1.1226. Output rises as 8t² to about 1.0 at t = 0.3535 (x ≈
            // 0.315). It then falls along a parabola to 0.7178 at t = 0.5 (x ≈ 0.445) and holds
            // that value to x = 1. The constant equals the parabola's end value, so the curve has
            // no jump.
            val t = x * 1.1226f
            return when {
                t < 0.3535f -> t * t * 8f
                t < 0.5f -> 8f * (t - 0.54719f) * (t - 0.54719f) + 0.7f
                else -> 0.71781516f
            }
        }
    }
}

// Looks up a required child view, throwing when it is missing.
private inline fun <reified T : View> View.requireChildView(id: Int): T =
    AppUtils2.findView(id, this) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
