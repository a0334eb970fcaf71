/*
 * Holds the display data for one entry on the sort screen and binds it to the sort-category item
 * layout. Every field is read from the RealmEntry, or from a Realm total query, when the model is
 * built, so the model shows the entry as it was at that moment. The holder checks that the drag
 * handle, icon, paused hint and title views all exist. It fills the last three and throws, naming
 * the first missing view, if any is absent.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.DefaultImageView
import io.realm.Realm

internal class SortChildItemModel(context: Context, realm: Realm, entry: RealmEntry) : ItemModel() {

    val entryId: String
    val title: String
    val iconUri: Uri
    val paused: Boolean
    val recordsTotalTime: Int

    init {
        this.title = entry.title
        this.entryId = entry.id
        this.iconUri = Uri.parse(YearQueries.getIconAssetUri(entry.iconId, context))
        this.paused = entry.isPaused
        // This holder never shows the total; SortParentItemModel uses it to order children by
        // recorded time.
        recordsTotalTime = AppUtils2.getTotalMinutesForId(realm, 0, entry.id)
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ItemViewHolder<SortChildItemModel>(itemView) {

        override fun bindTo(data: SortChildItemModel?) {
            if (data == null) return
            var missingId = R.id.image_drag
            // The drag handle only has to exist; binding sets nothing on it.
            if (AppUtils2.findView(missingId, itemView) as ImageView? != null) {
                missingId = R.id.image_icon
                val iconView = AppUtils2.findView(missingId, itemView) as DefaultImageView?
                if (iconView != null) {
                    missingId = R.id.text_paused
                    val pausedHint = AppUtils2.findView(missingId, itemView) as TextView?
                    if (pausedHint != null) {
                        missingId = R.id.text_title
                        val titleView = AppUtils2.findView(missingId, itemView) as TextView?
                        if (titleView != null) {
                            // the layout's root view must be a ConstraintLayout
                            itemView as ConstraintLayout
                            titleView.text = data.title
                            iconView.setImageURI(data.iconUri)
                            // Both branches set visibility, so a recycled holder never keeps the
                            // paused hint from an earlier entry.
                            pausedHint.visibility = if (data.paused) View.VISIBLE else View.GONE
                            return
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.layout_sort_category_item
    }
}
