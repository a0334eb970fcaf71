package com.calvotro.ihour

import android.content.Context
import android.view.View
import com.calvotro.ihour.models.listItem.EntryBasicInfoModel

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
        val bitmap = ShareImageRenderer.createListBitmap(context, ArrayList(items)) ?: return
        // Counts the share when the user comes back (BaseToolbarActivity.onResume).
        (context as? BaseToolbarActivity)?.trackingPause = true
        ShareUtils.shareImage(context, bitmap, basicInfo.name)
    }
}
