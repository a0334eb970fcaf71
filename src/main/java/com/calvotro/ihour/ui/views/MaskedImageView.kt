/*
 * Draws the view's drawable only where a mask image is opaque, centred in the view. On each draw
 * the drawable becomes a bitmap inside a clamped BitmapShader on the paint, and the mask resource
 * is copied into an alpha-only bitmap. Drawing an ALPHA_8 bitmap with a shaded paint fills its
 * covered pixels with the shader, so the image shows through the mask's shape.
 */
package com.calvotro.ihour.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

class MaskedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatImageView(context, attrs) {
    var maskResId = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint().apply {
        this.isAntiAlias = true
        this.shader = this.shader
        this.style = Paint.Style.FILL
    }

    private var maskBitmap: Bitmap? = null

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Converted again on every read, and onDraw reads it twice.
     */
    private val sourceBitmap: Bitmap? get() {
        return drawable?.let {
            it.toBitmap()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // With no drawable, the normal ImageView drawing is used and the mask is ignored.
        if (sourceBitmap == null) {
            super.onDraw(canvas)
            return
        }

        // The shader is anchored at the canvas origin, not at the centred mask's offset, so the
        // image is sampled in view coordinates.
        val shader = BitmapShader(sourceBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader

        val mask = BitmapFactory.decodeResource(context.resources, maskResId)
        val maskTmp = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ALPHA_8)
        val maskCanvas = Canvas(maskTmp)
        maskCanvas.drawBitmap(mask, 0f, 0f, null)
        maskBitmap = maskTmp

        canvas.drawBitmap(maskTmp,
            (width - maskBitmap!!.width) / 2f,  //水平居中
            (height - maskBitmap!!.height) / 2f,  //垂直居中
            paint
        )
    }
}
