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

/**
 * Small text bubble shown in a PopupWindow above an anchor view, drawn with rounded corners and an
 * arrow on its bottom edge.
 */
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
        popupWindow.isOutsideTouchable = true
        // Not touchable and not focusable, so the tip never takes input or focus from the screen
        // below.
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
        // Screen y minus window y. With the anchor at screen y 500 and window y 440, the gap is 60
        // and the rect top becomes 440.
        val topGap = anchorLocation[1] - locationWindow[1]

        globalRect.offset(0, -topGap)
        // The measured width is needed below to centre the bubble over the anchor.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView.measuredHeight
        val viewWidth = contentView.measuredWidth
        val backgroundColor = -1
        val arrowSize = ViewUtils2.dp2px(4f).toFloat()
        val topLeftCorner = CornerShape()
        val topRightCorner = CornerShape()
        val bottomRightCorner = CornerShape()
        val bottomLeftCorner = CornerShape()
        val topEdge = EdgeShape()
        val rightEdge = EdgeShape()
        EdgeShape()
        val leftEdge = EdgeShape()
        // All four corners share this 8dp radius.
        val radius = ViewUtils2.dp2px(8f).toFloat()
        val topLeftSize = FixedCornerSize(radius)
        val topRightSize = FixedCornerSize(radius)
        val bottomRightSize = FixedCornerSize(radius)
        val bottomLeftSize = FixedCornerSize(radius)
        // The bottom edge carries the pointer towards the anchor
        val edges = WrappedEdge(ArrowEdge(arrowSize))
        val builder = ShapeSpec(0)
        builder.topLeftCorner = topLeftCorner
        builder.topRightCorner = topRightCorner
        builder.bottomRightCorner = bottomRightCorner
        builder.bottomLeftCorner = bottomLeftCorner
        builder.topLeftCornerSize = topLeftSize
        builder.topRightCornerSize = topRightSize
        builder.bottomRightCornerSize = bottomRightSize
        builder.bottomLeftCornerSize = bottomLeftSize
        builder.topEdge = topEdge
        builder.rightEdge = rightEdge
        builder.bottomEdge = edges
        builder.leftEdge = leftEdge
        val drawable = ShapedBackgroundDrawable(builder)
        // -1 as an ARGB int is opaque white.
        drawable.setTint(backgroundColor)
        drawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)
        bubbleView.background = drawable

        val screenAnchorX = globalRect.centerX()
        // Centres the bubble: an anchor centre of 540 and a width of 200 give x = 440.
        val xPos = screenAnchorX - viewWidth / 2
        val gap = ViewUtils2.dp2px(16f)
        // The popup's top-left goes 16dp above the anchor's top edge.
        val yPos = globalRect.top - gap
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos)
    }
}
