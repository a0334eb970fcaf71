package com.calvotro.ihour

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.FocusRateView

/**
 * The share card of a finished focus session: the result image, the entry's icon and title, when
 * the session started and its focus rate, laid out off screen and shared as an image.
 */
class FocusShare(
    val context: Context,
    val title: String?,
    val startTime: Long,
    val iconId: Int,
    val percent: Float,
    val imageResId: Int
) {

    /** Builds the card at share width and hands its image to the share sheet. */
    fun show() {
        val card = LayoutInflater.from(context).inflate(R.layout.share_focus_result, null, false)
        card.findViewById<ImageView>(R.id.shareImage).setImageResource(imageResId)
        card.findViewById<DefaultImageView>(R.id.shareEntryIcon).setImageURI(YearQueries.getIconAssetUri(iconId, context))
        card.findViewById<TextView>(R.id.shareEntryTitle).text = title
        card.findViewById<TextView>(R.id.shareStartTime).text = DateUtils.formatDateTime(
            context, startTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        card.findViewById<FocusRateView>(R.id.shareFocusRate).setPercent(percent)

        val width = LayoutConstants.shareImageWidth
        card.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        val text = context.getString(R.string.focus_share_watermark)
        val bitmap = ShareImageRenderer.captureView(card, text, true) ?: return
        ShareUtils.shareImage(context, bitmap, text)
    }
}
