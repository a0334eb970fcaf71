/*
 * Draws four faint icons twice, once down the left side and once down the right. The constructor
 * settles the four bitmaps, topping up short input with fixed and random ids. onBoundsChange
 * computes the anchor points that draw indexes, so bounds must be set before drawing. Each icon is
 * scaled to iconSize, centred on its anchor and rotated by its slot's angle.
 */
package com.calvotro.ihour

import kotlin.Pair
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import java.util.Random

class TopIconsDrawable(
    private val context: Context,
    topScheduleIcons: List<String>
) : Drawable() {
    private val icons: MutableList<Pair<String, Bitmap>> = ArrayList()
    /**
     * Rotation in degrees per slot; reverseRotations serves the right column.
     */
    private val baseRotations = listOf(-15f, -15f, 15f, 30f)
    private val reverseRotations = listOf(30f, 15f, -15f, -15f)
    private var positions: List<PointF> = emptyList()
    private var shuffledPositions: List<PointF> = emptyList()
    /**
     * Alpha 102 of 255 draws the icons at about 40 percent opacity.
     */
    private val paint = Paint().apply {
        alpha = 102
    }

    private val iconPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val iconSize = ViewUtils2.toDp(32)
    private val padding = ViewUtils2.toDp(8)

    init {
        when {
            // With e.g. two given ids, the fixed ids are appended and deduplicated, so the given
            // ids take the first slots.
            topScheduleIcons.size < 4 -> {
                mutableListOf<String>().apply {
                    addAll(topScheduleIcons)
                    addAll(listOf("0075", "0094", "0120", "0123"))
                    // Pads with random icon ids until four distinct ones are available
                    var distinctList = distinct().toMutableList()
                    while (distinctList.size < 4) {
                        val random = Random()
                        // Ids run 0 to 334; a duplicate is dropped on the next line and the loop
                        // tries again.
                        distinctList.add(random.nextInt(335).toString())
                        distinctList = distinctList.distinct().toMutableList()
                    }
                    val listFinal = distinctList.take(4)

                    listFinal.forEach { type ->
                        val iconPath = YearQueries.getIconPath(type)
                        val bitmap = YearQueries.decodeAssetBitmap(context, iconPath)!!

                        icons.add(Pair(type, bitmap))
                    }
                }
            }

            else -> {
                topScheduleIcons.take(4).forEach { type ->
                    val iconPath = YearQueries.getIconPath(type)
                    val bitmap = YearQueries.decodeAssetBitmap(context, iconPath)!!
                    icons.add(Pair(type, bitmap))
                }
            }
        }
        // draw reuses this order, so the left column stays the same across redraws.
        icons.shuffle()
    }

    override fun draw(canvas: Canvas) {
        icons.forEachIndexed { index, (_, bitmap) ->
            val scaleX = iconSize.toFloat() / bitmap.width
            val scaleY = iconSize.toFloat() / bitmap.height

            val matrix = Matrix().apply {
                postScale(scaleX, scaleY)
                // Centring on the origin first makes the rotation turn the icon about its own
                // centre.
                postTranslate(-iconSize / 2f, -iconSize / 2f)
                postRotate(baseRotations[index])
                postTranslate(positions[index].x, positions[index].y)
            }
            canvas.drawBitmap(bitmap, matrix, paint)
        }

        // Shuffling a copy leaves icons intact and gives the right column a new order on every
        // draw.
        icons.toMutableList().apply {
            shuffle()
        }.forEachIndexed { index, (_, bitmap) ->
            val scaleX = iconSize.toFloat() / bitmap.width
            val scaleY = iconSize.toFloat() / bitmap.height

            val matrix = Matrix().apply {
                postScale(scaleX, scaleY)
                postTranslate(-iconSize / 2f, -iconSize / 2f)
                postRotate(reverseRotations[index])
                postTranslate(shuffledPositions[index].x, shuffledPositions[index].y)
            }
            canvas.drawBitmap(bitmap, matrix, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        bounds.toString()

        // If iconSize were 32 and padding 8, the first left centre would be (24, 24) and the
        // second (88, 24).
        positions = listOf(
            PointF(padding + iconSize / 2f, padding + iconSize / 2f),
            PointF(padding + iconSize * 2.5f, padding + iconSize / 2f),
            PointF(padding + iconSize * 1.5f, bounds.height() / 2f),
            PointF(padding + iconSize / 2f, bounds.height() - padding - iconSize / 2f)
        )
        // Right anchors mirror the left ones against bounds.width().
        shuffledPositions = listOf(
            PointF(bounds.width() - padding - iconSize * 2.5f, padding + iconSize / 2f),
            PointF(bounds.width() - padding - iconSize / 2f, padding + iconSize / 2f),
            PointF(bounds.width() - padding - iconSize * 1.5f, bounds.height() / 2f),
            PointF(bounds.width() - padding - iconSize / 2f, bounds.height() - padding - iconSize / 2f)
        )
    }

    /**
     * Alpha and colour filter requests are ignored; paint keeps its fixed alpha.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
