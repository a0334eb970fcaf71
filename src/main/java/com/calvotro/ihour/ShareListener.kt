package com.calvotro.ihour

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.calvotro.ihour.models.listItem.EntryBasicInfoModel
import com.calvotro.ihour.models.listItem.EntryInfoRVFactory

/**
 * Share on the entry detail: draws the detail rows in [items] (the header and the chart) into one
 * image and hands it to the share sheet with the entry's name as text.
 */
class ShareListener(
    private val context: Context,
    private val items: List<ListItemModel.ItemModel>,
    private val basicInfo: EntryBasicInfoModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Each row is inflated and bound off screen at the width of the clicked view's window,
        // then the rows are drawn one below the other.
        val width = view.rootView.width
        if (width == 0) return
        val adapter = ListItemModel(EntryInfoRVFactory(context))
        adapter.items = ArrayList(items)
        val parent = FrameLayout(context)
        val rows = items.indices.map { i ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)
            holder.itemView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                layout(0, 0, measuredWidth, measuredHeight)
            }
        }
        val height = rows.sumOf { it.measuredHeight }
        if (height == 0) return
        val bitmap = ShareImageRenderer.createShareBitmap(context, basicInfo.name, width, height) { canvas ->
            rows.forEach { row ->
                row.draw(canvas)
                canvas.translate(0f, row.measuredHeight.toFloat())
            }
        }
        // Counts the share when the user comes back (BaseToolbarActivity.onResume).
        (context as? BaseToolbarActivity)?.trackingPause = true
        ShareUtils.shareImage(context, bitmap, basicInfo.name)
    }
}
