/*
 * Shows a non-negative number in two stacked text views and animates changes as a split-flap turn.
 * setValue puts the new number in the second view and starts a Scroller over the view height. Each
 * frame, dispatchDraw turns the scroll into a 0 to 180 degree pitch and draws the still halves
 * plus a rotating flap through a Camera matrix, with a shaded overlay. When the scroll ends the
 * texts are swapped, so the third view holds the shown number. Font, size, color and shadow come
 * from the global theme, or from a previewed theme after setPreview, and applyStyle pushes them
 * onto both views.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.AppUtils2
import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.calvotro.ihour.R
import com.calvotro.ihour.ThemeResources
import com.calvotro.ihour.models.FocusThemes.FocusTheme

import kotlin.math.abs
import kotlin.math.max

class FlipText(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    /**
     * A var because applyStyle replaces it, which drops any flip in progress; the
     * DecelerateInterpolator makes the flap slow down near the end of its turn.
     */
    private var scroller = Scroller(context, DecelerateInterpolator())

    /**
     * Reused every frame to build the flap's 3D rotation into matrix, saved and restored around
     * each use.
     */
    private val camera = Camera()
    private val matrix = Matrix()

    private val topClip = Rect()
    private val bottomClip = Rect()

    /**
     * The base color is fully transparent black; dispatchDraw sets an alpha of up to 100 each
     * frame, so these paints lay a dark shade over one half during a flip.
     */
    private val topPaint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    private val bottomPaint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    /** The root and the two text views: second shows the new text, third keeps the old one during a flip. */
    private val views: Triple<FrameLayout, AppCompatTextView, AppCompatTextView>

    /**
     * Last requested number, clamped to at least zero by every setter.
     */
    private var value = 0

    /**
     * True from the start of a flip until the scroller reports finished in dispatchDraw, which
     * gates the text swap at the end of the flip.
     */
    private var flipping = false
    /**
     * Lets dispatchDraw start exactly one flip on its first frame with no scroll running.
     */
    private var initialScrollDone = false

    private var animated = false
    private var smallStyle = false
    private var fadeBackground = true
    private var scale = 1.0f

    private var backgroundRes = 0

    var previewMode = false
    private var previewTheme: FocusTheme? = null

    /**
     * These getters read the theme on every access: the previewed theme when previewMode is on and
     * one is set, otherwise the global theme; smallStyle picks the small size and color keys.
     */
    private val font get() = when {
        previewMode && previewTheme != null -> ThemeResources.getTypeface(context, "timer_view.min_time.font_name", previewTheme!!.identifier)
        else -> ThemeResources.getTypeface(context, "timer_view.min_time.font_name", ThemeResources.globalThemeId)
    }
    private val size get() = when {
        smallStyle -> when {
            previewMode && previewTheme != null -> ThemeResources.getFloat("timer_view.min_time.font_size_small", previewTheme!!.identifier)
            else -> ThemeResources.getGlobalFloat("timer_view.min_time.font_size_small")
        }
        else -> when {
            previewMode && previewTheme != null -> ThemeResources.getFloat("timer_view.min_time.font_size", previewTheme!!.identifier)
            else -> ThemeResources.getGlobalFloat("timer_view.min_time.font_size")
        }
    }
    private val textColor get() = when (smallStyle) {
        true -> when {
            previewMode && previewTheme != null -> ThemeResources.getInt("timer_view.min_time.font_color_small", previewTheme!!.identifier)
            else -> ThemeResources.getGlobalInt("timer_view.min_time.font_color_small")
        }
        else -> when {
            previewMode && previewTheme != null -> ThemeResources.getInt("timer_view.min_time.font_color", previewTheme!!.identifier)
            else -> ThemeResources.getGlobalInt("timer_view.min_time.font_color")
        }
    }

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_flipfader, this, false)

        addView(view)

        // Both text views are looked up by resource id inside the inflated root; a missing one
        // fails construction with that resource's name.
        val firstText = AppUtils2.findView(2131296787, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296787))
        val secondText = AppUtils2.findView(2131297404, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297404))
        views = Triple(view as FrameLayout, firstText, secondText)

        // Pushes the initial zero, the theme font, the size and the colors onto both text views.
        applyStyle()
    }

    /**
     * Flip angle from the scroll position, which runs from 0 to height: with height 200, a currY
     * of 100 gives 90 degrees, where the flap is edge-on.
     */
    private val deg get() = scroller.currY.toFloat() * 1.0f / height * 180

    /**
     * Puts the incoming number in the second view and shows it, while the third view keeps the old
     * number for the flip.
     */
    private fun setNextText(newText: String) {
        (views.second as AppCompatTextView).visibility = VISIBLE
        (views.second as AppCompatTextView).text = newText
    }

    /**
     * Small style halves the radius and the offsets; normal style keeps the radius and doubles the
     * offsets, both times scale. With scale 1, radius 4 and offset [2, 3], small gives radius 2
     * and offset (1, 1.5), and normal gives radius 4 and offset (4, 6).
     */
    private fun setShadow(view: TextView) {
        val shadowOffset = when {
            previewMode && previewTheme != null -> ThemeResources.getFloatArray("timer_view.min_time.font_shadow_offset", previewTheme!!.identifier)
            else -> ThemeResources.getFloatArray("timer_view.min_time.font_shadow_offset", ThemeResources.globalThemeId)
        }
        val shadowRadius = when {
            previewMode && previewTheme != null -> ThemeResources.getFloat("timer_view.min_time.font_shadow_radius", previewTheme!!.identifier)
            else -> ThemeResources.getGlobalFloat("timer_view.min_time.font_shadow_radius")
        }
        val shadowColor = when {
            previewMode && previewTheme != null -> ThemeResources.getInt("timer_view.min_time.font_shadow_color", previewTheme!!.identifier)
            else -> ThemeResources.getGlobalInt("timer_view.min_time.font_shadow_color")
        }
        if (shadowOffset != null) {
            if (smallStyle) {
                view.setShadowLayer(shadowRadius * scale/2, shadowOffset[0] * scale/2, shadowOffset[1] * scale/2, shadowColor)
            } else {
                view.setShadowLayer(shadowRadius * scale, shadowOffset[0] * scale*2, shadowOffset[1] * scale*2, shadowColor)
            }
        }
        // This overrides the values set above, even when shadowOffset is null. It checks the
        // previewed theme while previewMode is on, and the current theme otherwise.
        val shadowThemeId = if (previewMode && previewTheme != null) previewTheme!!.identifier else ThemeResources.getCurrentTheme().identifier
        if (shadowThemeId == "theme_scene_meditation") {
            view.setShadowLayer(15f, 0f, 8f, shadowColor)
        }
    }

    private fun setText(newText: String) {
        (views.third as AppCompatTextView).text = newText
    }

    /**
     * Drops to zero with no animation: stops any scroll, shows 0 in the third view and hides the
     * second.
     */
    fun reset() {
        value = 0
        scroller.forceFinished(true)
        setText(value.toString())
        (views.second as AppCompatTextView).visibility = GONE
    }

    /**
     * With animate, a flip starts only if the third view does not already show the number; it
     * covers the full height in 500 ms, and postInvalidate starts the frames. Without animate, any
     * running flip is stopped and the third view is set directly.
     */
    fun setValue(v: Int, animate: Boolean) {
        value = if (v < 0) 0 else v
        animated = animate

        if (animate) {
            if ((views.third as AppCompatTextView).text.toString() != value.toString()) {
                setNextText(value.toString())
                scroller.startScroll(0, 0, 0, height, 500)
                flipping = true
                postInvalidate()
            }
        } else {
            if ((views.third as AppCompatTextView).text.toString() != value.toString() || (views.second as AppCompatTextView).text.toString() != value.toString()) {
                scroller.forceFinished(true)
                setText(value.toString())
                (views.second as AppCompatTextView).visibility = GONE
            }
        }
    }

    /**
     * Replaces the scroller, then re-applies size times scale, font, color, background and shadow
     * to both views and writes the current value into both.
     */
    fun applyStyle() {
        scroller = Scroller(context, DecelerateInterpolator())

        (views.third as AppCompatTextView).let {
            it.textSize = size * scale
            it.typeface = font
            it.text = value.toString()
            it.setBackgroundResource(backgroundRes)
            it.setTextColor(textColor)
            setShadow(it)
        }

        (views.second as AppCompatTextView).let {
            it.textSize = size * scale
            it.typeface = font
            it.text = value.toString()
            it.setBackgroundResource(backgroundRes)
            it.setTextColor(textColor)
            setShadow(it)
        }

        // 都大于0-9，所以随便取其中一个数字做测量
        minimumWidth = (views.third as AppCompatTextView).paint.measureText("7").toInt()

        requestLayout()
    }

    /**
     * Resets first so no running flip survives, stores the new settings and restyles, then hides
     * the second view so only the third shows the value.
     */
    fun configure(value: Int, backgroundRes: Int, scale: Float, smallStyle: Boolean, animated: Boolean, fadeBackground: Boolean) {
        reset()

        this.value = if (value < 0) 0 else value
        this.backgroundRes = backgroundRes
        this.smallStyle = smallStyle
        this.animated = animated
        this.fadeBackground = fadeBackground
        this.scale = scale

        applyStyle()
        setText(this.value.toString())
        (views.second as AppCompatTextView).visibility = GONE
    }

    /**
     * Stops any flip and switches styling to the given theme; while previewMode is on,
     * dispatchDraw adds nothing to the plain children, so preview numbers never animate.
     */
    fun setPreview(v: Int, theme: FocusTheme) {
        scroller.forceFinished(true)
        value = if (v < 0) 0 else v
        previewMode = true
        previewTheme = theme
        applyStyle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // In preview, or without animation, the children draw as laid out and nothing else is
        // added.
        if (previewMode or !animated) return

        // While the scroll runs, each frame draws the new number's top half and the old number's
        // bottom half as the still background, then draws the flap over them.
        if (!scroller.isFinished && this.scroller.computeScrollOffset()) {
            canvas.save()
            canvas.clipRect(topClip) // OUT -> IN
            drawChild(canvas, views.second as AppCompatTextView, 0)
            canvas.restore()
            canvas.save()
            canvas.clipRect(bottomClip)
            drawChild(canvas, views.third as AppCompatTextView, 0)
            canvas.restore()
            canvas.save()
            val flipCamera = camera
            flipCamera.save()
            val pitch = deg // 0-180
            // Up to 90 degrees, the flap is the old number's top half tipping forward. Past 90, it
            // is the new number's bottom half coming down, rotated by 180 minus pitch, so at 120
            // degrees it is tilted 60 degrees from flat.
            val flipView = when {
            pitch > 90 -> {
                canvas.clipRect(bottomClip)
                flipCamera.rotateX(-(pitch - 180))
                views.second as AppCompatTextView
            }
            else -> {
                canvas.clipRect(topClip)
                flipCamera.rotateX(-pitch)
                views.third as AppCompatTextView
            }
        }
            // Post rotation
            flipCamera.getMatrix(matrix)
            matrix.preScale(0.25f, 0.25f)
            matrix.postScale(4.0f, 4.0f)
            // Moves the pivot to the view's center, so the rotation turns the flap about the
            // horizontal midline where the two clip rectangles meet.
            matrix.preTranslate((-width / 2).toFloat(), (-height / 2).toFloat())
            matrix.postTranslate((width shr 1).toFloat(), (height shr 1).toFloat())

            canvas.concat(matrix)
            drawChild(canvas, flipView, 0)

            // Below 90 degrees the alpha grows from 0 to 100 over the top half, so 45 degrees
            // gives 50. Past 90 it shrinks with the distance to 180 over the bottom half, so 120
            // degrees gives 66. From 130 on, that shade is dropped when fadeBackground is off.
            val currentDeg = deg
            when {
            currentDeg < 90 -> {
                val alpha = (currentDeg.div(90) * 100).toInt()
                topPaint.alpha = alpha
                bottomPaint.alpha = alpha
                canvas.drawRect(topClip, bottomPaint)
            }
            currentDeg < 130 -> {
                val alpha = ((abs(currentDeg - 180)).div(90) * 100).toInt()
                bottomPaint.alpha = alpha
                topPaint.alpha = alpha
                canvas.drawRect(bottomClip, topPaint)
            }
            else -> {
                val alpha = ((abs(currentDeg - 180)).div(90) * 100).toInt()
                bottomPaint.alpha = alpha
                topPaint.alpha = if (fadeBackground) {
                    alpha
                } else 0

                canvas.drawRect(bottomClip, topPaint)
            }
        }
            flipCamera.restore()
            canvas.restore()

            // Requests the next frame; the loop ends once the scroller reports finished.
            postInvalidate()
        } else {
            // The scroll has ended, so the texts are swapped: the third view gets the number now
            // shown and the second gets the old one. The third view is then drawn again on top in
            // this frame.
            if (flipping) {
                // 动画结束后交换 IN 和 OUT 的文本
                val temp = (views.third as AppCompatTextView).text.toString()
                (views.third as AppCompatTextView).text = (views.second as AppCompatTextView).text.toString()
                (views.second as AppCompatTextView).text = temp

                // 交换 Z-index, 防止 setText 时造成闪烁
                drawChild(canvas, views.third as AppCompatTextView, 0)
            }
            // flipping is cleared only here, once the scroller is finished.
            if (this.scroller.isFinished && !this.scroller.computeScrollOffset()) {
                flipping = false
            }
            // On the first frame with no scroll running, one full flip starts with whatever texts
            // the views hold.
            if (!initialScrollDone) {
                scroller.startScroll(0, 0, 0, height, 500)
                flipping = true
                initialScrollDone = true
                postInvalidate()
            }
        }
    }

    fun getCurrentValue(): Int {
        // Reads the number back from the third view; String.toInt throws NumberFormatException if
        // that text is not an integer.
        return (views.third as AppCompatTextView).text.toString().toInt()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Children are laid out at least minimumWidth wide even if this view is narrower, and the
        // clips follow that width; with height 101, the top clip covers rows 0 to 50 and the
        // bottom clip covers 50 to 101.
        val w = max(minimumWidth, width)
        for (i in 0 until childCount) {
            getChildAt(i).layout(0, 0, w, height)
        }

        // Rebuild clipping rect
        topClip.set(0, 0, w, height / 2)
        bottomClip.set(0, height / 2, w, height)
    }
}
