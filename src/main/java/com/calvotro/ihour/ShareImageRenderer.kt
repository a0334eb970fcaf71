/*
 * Composes a shareable bitmap from top to bottom: a header bubble, a centred bold title, content
 * drawn by the caller, then a footer row with a logo, a title image and a QR image. The four
 * images are decoded once, on the first createShareBitmap call, and guarded by the initialized
 * flag. captureView returns null for an unmeasured view, a framed bitmap, or a plain snapshot.
 */
package com.calvotro.ihour

import kotlin.Unit
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View

public object ShareImageRenderer {
    public lateinit var shareQr: Bitmap
    public lateinit var shareLogo: Bitmap
    public lateinit var shareTitle: Bitmap
    public lateinit var headerBitmap: Bitmap
    /**
     * Reading any of the four lateinit bitmaps before the first createShareBitmap call throws,
     * because they are assigned only there.
     */
    public var initialized: Boolean = false

    @JvmField
    public val padding: Float = DensityUtil.dpToPx(8).toFloat()
    public val logoMargin: Float = DensityUtil.dpToPx(16).toFloat()
    public val spacing: Int = DensityUtil.dpToPx(2)

    public val textPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            typeface = Typeface.create("sans-serif", Typeface.BOLD)
            // Plain pixels, not scaled by density, unlike the dp-based spacings above.
            textSize = 48f
            color = Color.BLACK
        }
    }

    public fun createShareBitmap(
        context: Context,
        title: String,
        contentWidth: Int,
        contentHeight: Int,
        drawContent: (Canvas) -> Unit,
    ): Bitmap {
        if (!initialized) {
            initialized = true
            shareQr = BitmapFactory.decodeResource(context.resources, R.drawable.share_qr)
            shareLogo = BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo)
            shareTitle = BitmapFactory.decodeResource(context.resources, R.drawable.share_title)
            headerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.share_header_bubble)
        }

        val textBounds = Rect()
        textPaint.getTextBounds(title, 0, title.length, textBounds)
        val fontMetrics: Paint.FontMetricsInt = textPaint.fontMetricsInt
        val headerHeight = textBounds.height() + headerBitmap.height

        // Six paddings plus the header, title, content and QR heights. For example, with padding
        // 16, header bubble 100, title 40, content 500 and QR 120, the height is 96 + 760 = 856
        // px.
        val bitmapHeight = (padding * 6 + (headerHeight + contentHeight + shareQr.height)).toInt()
        val resultBitmap = Bitmap.createBitmap(contentWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawColor(context.resources.getColor(R.color.white))

        var currentY = padding
        // Draw header image
        canvas.drawBitmap(headerBitmap, (contentWidth - headerBitmap.width) / 2f, currentY, null as Paint?)
        // currentY becomes the top of the title band. The title baseline is currentY minus ascent,
        // and since ascent is negative the glyph tops sit just below this line.
        currentY += headerBitmap.height + padding
        // Draw title text
        canvas.drawText(
            title,
            contentWidth / 2 - (textBounds.right - textBounds.left) / 2f,
            currentY - fontMetrics.ascent,
            textPaint,
        )
        currentY += textBounds.height() + padding

        // Translating shifts the origin so drawContent paints from (0, 0) in its own space;
        // restore undoes the shift before the footer uses absolute coordinates.
        canvas.save()
        canvas.translate(0f, currentY)
        drawContent(canvas)
        currentY += contentHeight + padding
        canvas.restore()

        // Draw bottom logo, title and QR code
        canvas.drawBitmap(shareLogo, logoMargin, currentY, null as Paint?)
        // Vertically centres the title image on the logo row, using integer division of the height
        // difference.
        canvas.drawBitmap(shareTitle, logoMargin + spacing + shareLogo.width, currentY + (shareLogo.height - shareTitle.height) / 2, null as Paint?)
        // Right-aligns the QR image with logoMargin plus spacing from the edge. A QR image taller
        // than the logo gets a negative offset and rises above currentY.
        canvas.drawBitmap(shareQr, contentWidth - logoMargin - spacing - shareQr.width, currentY + (shareLogo.height - shareQr.height) / 2, null as Paint?)

        return resultBitmap
    }

    @JvmStatic
    public fun captureView(view: View, title: String?, hasFrame: Boolean): Bitmap? {
        // Unmeasured views yield null, since Bitmap.createBitmap rejects zero dimensions.
        return if (view.width == 0 || view.height == 0) {
            null
        } else if (hasFrame) {
            // A null title is drawn as an empty string; the output keeps the view's width.
            createShareBitmap(
                view.context,
                title ?: "",
                view.width,
                view.height,
            ) { view.draw(it) }
        } else {
            // Unframed capture: a snapshot exactly the size of the view.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        }
    }
}
