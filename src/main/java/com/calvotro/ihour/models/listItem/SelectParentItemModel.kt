/*
 * Builds a row for choosing a parent entry, either from a RealmEntry or as a placeholder row when
 * no entry is given. The constructor works out the title, icon URI and id up front from the entry
 * and context. The holder finds the check box, icon and title views and fills them. It then makes
 * the whole row call onSelectListener with the row's entry id, and it throws if any of the three
 * views is missing.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.ViewUtils2 as ClickUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.DefaultImageView

internal class SelectParentItemModel(
    context: Context, entry: RealmEntry? = null,
    selected: Boolean, onSelectListener: (String?) -> Unit) : ItemModel() {

    val entryId : String?
    val title : String?
    val iconUri : Uri?
    val selected: Boolean
    val onSelectListener: (String?) -> Unit

    init {
        this.selected = selected
        this.onSelectListener = onSelectListener
        // This stays null for the placeholder row, so a click on that row reports null to the
        // listener.
        entryId = entry?.id
        if (entry != null) {
            // The icon comes from an asset URI string, built from the entry's iconId and parsed
            // here.
            iconUri = Uri.parse(YearQueries.getIconAssetUri(entry.iconId, context))
            title = entry.title
        } else {
            iconUri = null
            // Without an entry there is no icon, and the title depends on selected: the none
            // string when selected, otherwise the arrow description string.
            title = if (selected) {
                context.resources.getString(R.string.select_parent_category_none)
            } else {
                context.resources.getString(R.string.android_desc_arrow)
            }
        }
    }

    override fun getLayoutId(): Int { return VIEW_TYPE }

    class ViewHolder(itemView: View) : ItemViewHolder<SelectParentItemModel>(itemView) {
        override fun bindTo(data: SelectParentItemModel?) {
            if (data == null) return
            with(itemView as ConstraintLayout) {
                var missingId = R.id.check_box
                val checkBox = AppUtils2.findView(missingId, itemView) as CheckBox?
                if (checkBox != null) {
                    missingId = R.id.image_icon
                    val iconView = AppUtils2.findView(missingId, itemView) as DefaultImageView?
                    if (iconView != null) {
                        missingId = R.id.text_title
                        val titleView = AppUtils2.findView(missingId, itemView) as TextView?
                        if (titleView != null) {
                            titleView.text = data.title
                            // A null iconUri hides the icon with GONE; otherwise the icon is made
                            // visible again. This matters when a recycled holder last showed the
                            // placeholder row.
                            iconView.run {
                                if (data.iconUri != null) {
                                    visibility = View.VISIBLE
                                    setImageURI(data.iconUri)
                                } else visibility = View.GONE
                            }
                            checkBox.isChecked = data.selected
                            // The click listener goes on the root layout, so a tap anywhere on the
                            // row reports this row's entryId.
                            ClickUtils.setOnClick(this) {
                                data.onSelectListener(data.entryId)
                            }
                            return
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.layout_select_parent_entry_item
    }
}
