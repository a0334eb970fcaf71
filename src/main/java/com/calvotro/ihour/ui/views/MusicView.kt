/*
 * Builds a music disc widget from an inflated layout: it resolves the required children and keeps
 * the cover, the layer and the thumb in a binding. Setting resId pushes the same image to both
 * ivMask and layerMask. init also prepares two animators: an endless linear rotation of ivMask and
 * a short leftward slide of the layer. It gives ivMask its mask resource last, after the binding
 * exists. status and the MusicStatus listener are held here for callers.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.AppUtils2
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.MusicViewBinding
import com.calvotro.ihour.R
import com.calvotro.ihour.models.MusicStatus
import com.google.android.material.imageview.ShapeableImageView

class MusicView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private val binding: MusicViewBinding
    var status = MusicStatus.STOP
    /**
     * The getter returns the last value set; the default 0 is never applied to the images.
     */
    var resId = 0
        set(value) {
            field = value
            binding.ivMask.setImageResource(field)
            binding.layerMask.setImageResource(field)
        }
    private val rotateAnimator: ObjectAnimator
    private val slideAnimator: ObjectAnimator
    /**
     * Declared with `in`, so it accepts any function that takes MusicStatus or a supertype of it.
     */
    var listener: Function1<in MusicStatus, Unit>? = null

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_music, this, false)
        addView(view)
        // Required children are resolved in layout order; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
                AppUtils2.findChildViewById<T>(id, view)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        requireChild<ImageView>(R.id.music_bg)
        requireChild<ImageView>(R.id.music_button)
        val cover = requireChild<MaskedImageView>(R.id.music_cover)
        requireChild<ImageView>(R.id.music_disc)
        val layer = requireChild<FrameLayout>(R.id.music_layer)
        requireChild<ImageView>(R.id.music_needle)
        requireChild<ImageView>(R.id.music_play)
        val thumb = requireChild<ShapeableImageView>(R.id.music_thumb)
        // The layout's root is cast to FrameLayout, so another root type throws ClassCastException
        // here.
        binding = MusicViewBinding(view as FrameLayout, cover, layer, thumb)

        // Going from -360 to 0 is one full clockwise turn every 16 seconds at constant speed,
        // restarting forever.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivMask, View.ROTATION, -360f, 0f).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 16000
        }
        // Moves the layer 95 dp to the left over 250 ms, using the default interpolator.
        slideAnimator = ObjectAnimator.ofFloat(layer, View.TRANSLATION_X, 0f, -(DpUtils.dpToPx(95).toFloat())).apply {
            duration = 250
        }

        with(binding) {
            // The maskResId setter invalidates ivMask, so the new mask is drawn on its next pass.
            ivMask.maskResId = R.mipmap.music_mask2
        }
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
    }

    fun setStatusListener(l: Function1<in MusicStatus, Unit>) {
        listener = l
    }
}
