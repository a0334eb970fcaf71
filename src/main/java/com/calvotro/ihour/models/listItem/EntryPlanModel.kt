/*
 * Builds a row for an entry's plan. The title is the planning text. When reminders are enabled and
 * present, their texts are joined into a subtitle. All text is computed in init from the
 * RealmEntry. The ViewHolder copies it, shows the divider and bottom line only when a subtitle
 * exists, and attaches onItemClicked, which the caller assigns after construction.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.databinding.VhEntryPlanBinding
import com.calvotro.ihour.models.RealmEntry

class EntryPlanModel(context: Context, entry: RealmEntry) : ListItemModel.ItemModel() {

    override fun getLayoutId(): Int = VIEW_TYPE
    val title: String
    var subTitle: String? = null
    val hasLine: Boolean

    /**
     * This stays null until the caller assigns it, and bindTo passes it unchanged to
     * DpUtils.setOnViewClick.
     */
    var onItemClicked: ((View) -> Unit)? = null

    class ViewHolder(itemView: View) :
        ListItemModel.ItemViewHolder<EntryPlanModel>(itemView) {

        override fun bindTo(model: EntryPlanModel?) {
            model?.let {
                VhEntryPlanBinding.bind(itemView).apply {
                    title.text = it.title
                    subTitle.text = it.subTitle
                    // One visibility value drives both progressDivider and bottomLine, so they are
                    // always shown or hidden together.
                    val visibility = if (it.hasLine) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    progressDivider.visibility = visibility
                    bottomLine.visibility = visibility
                    DpUtils.setOnViewClick(root, it.onItemClicked)
                }
            }
        }
    }

    init {
        // No planning text shows an empty title.
        this.title = YearQueries.getPlanningText(context, entry).orEmpty()
        // A subtitle needs isShouldRemind plus a non-null, non-empty reminds list. Otherwise
        // subTitle stays null and hasLine is false.
        if (entry.isShouldRemind && entry.reminds != null && entry.reminds.size > 0) {
            val reminds = entry.reminds
            val stringBuilder = StringBuilder()
            for (remind in reminds) {
                // A full-width comma follows every remind text, including the last one.
                stringBuilder.append(YearQueries.getRemindText(context, remind)).append("，")
            }
            // This drops the trailing comma. For reminds A and B the result is "A，B". The builder
            // holds at least one comma here, so the deletion always has a character to remove.
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
            this.subTitle = stringBuilder.toString()
            this.hasLine = true
        } else {
            this.hasLine = false
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.vh_entry_plan
    }
}
