/*
 * Shows a short text in a rounded bubble with a pointer on its bottom edge, placed centred above
 * an anchor view. The constructor inflates the layout, keeps the window, root and bubble views,
 * and sets the text. showAbove then configures the window, measures the content, gives the bubble
 * its shaped background and shows it. Each call to showAbove rebuilds that background and
 * recomputes the position from the anchor's current location.
 */
package com.calvotro.ihour

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MarkerEdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class PopupTip
(
    context: Context,
    text: String,
) {
    val popupWindow: PopupWindow
    val contentView: View
    val bubbleView: View

    init {
        popupWindow = PopupWindow(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.item_popup, null)
        bubbleView = contentView.findViewById(R.id.bubble)
        val textView: TextView = contentView.findViewById(R.id.textTip)
        textView.text = text
    }
    fun showAbove(anchorView: View) {
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup takes no touches and no focus, so input reaches the views beneath it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = false
        popupWindow.isFocusable = false
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.contentView = contentView

        val anchorLocation = IntArray(2)
        val locationWindow = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        anchorView.getLocationInWindow(locationWindow)
        val globalRect = Rect(anchorLocation[0],
            anchorLocation[1],
            anchorLocation[0] + anchorView.width,
            anchorLocation[1] + anchorView.height)
        // Screen and window y differ when the window does not start at the top of the screen. For
        // example, an anchor at screen y 300 and window y 240 gives topGap 60, and the offset
        // moves the rect's top to 240.
        val topGap = anchorLocation[1] - locationWindow[1]

        globalRect.offset(0, -topGap)
        // Measuring first supplies the content width and height that the centring and vertical
        // placement below rely on.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView.measuredHeight
        val viewWidth = contentView.measuredWidth
        val backgroundColor = -1
        // The pointer is 4dp and every corner radius is 8dp, both converted to pixels before use.
        val arrowSize = ViewUtils2.dp2px(4f).toFloat()
        val topLeftCorner = RoundedCornerTreatment()
        val topRightCorner = RoundedCornerTreatment()
        val bottomRightCorner = RoundedCornerTreatment()
        val bottomLeftCorner = RoundedCornerTreatment()
        val topEdge = EdgeTreatment()
        val rightEdge = EdgeTreatment()
        val leftEdge = EdgeTreatment()
        val radius = ViewUtils2.dp2px(8f).toFloat()
        // The bottom edge carries the pointer towards the anchor
        val shape = ShapeAppearanceModel.builder()
            .setTopLeftCorner(topLeftCorner)
            .setTopRightCorner(topRightCorner)
            .setBottomRightCorner(bottomRightCorner)
            .setBottomLeftCorner(bottomLeftCorner)
            .setTopLeftCornerSize(AbsoluteCornerSize(radius))
            .setTopRightCornerSize(AbsoluteCornerSize(radius))
            .setBottomRightCornerSize(AbsoluteCornerSize(radius))
            .setBottomLeftCornerSize(AbsoluteCornerSize(radius))
            .setTopEdge(topEdge)
            .setRightEdge(rightEdge)
            .setBottomEdge(MarkerEdgeTreatment(arrowSize))
            .setLeftEdge(leftEdge)
            .build()
        val drawable = MaterialShapeDrawable(shape)
        drawable.setTint(backgroundColor)
        drawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)
        bubbleView.background = drawable

        val screenAnchorX = globalRect.centerX()
        // Centres the popup on the anchor: an anchor centred at x 500 with content 200px wide
        // gives xPos 400.
        val xPos = screenAnchorX - viewWidth / 2
        val gap = ViewUtils2.dp2px(16f)
        // The popup's bottom edge goes 16dp above the anchor's top edge.
        val yPos = globalRect.top - contentView.measuredHeight - gap
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos)
    }
}
