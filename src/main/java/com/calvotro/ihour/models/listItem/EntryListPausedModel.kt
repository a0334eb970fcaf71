/*
 * Builds a list row that sums up paused entries. At construction the model formats a count
 * sentence and styles its first characters. The ViewHolder binds that text, fills up to three icon
 * slots from the first three icon names, and opens the paused-entry list when the row is tapped.
 * All values are computed once in the model, and the holder only reads them.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.calvotro.ihour.ColorResolver
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.databinding.VhEntryPausedBinding
import com.calvotro.ihour.ui.activity.PausedListActivity
import java.text.MessageFormat

class EntryListPausedModel(context: Context, val pausedIcons: List<String>) : ListItemModel.ItemModel() {

    override fun getLayoutId(): Int = VIEW_TYPE

    val count = pausedIcons.size
    /**
     * MessageFormat puts count into the placeholder of the string resource, so the wording comes
     * from the resource and only the number is inserted.
     */
    val text = MessageFormat.format(context.getString(R.string.entry_paused_text), count)
    /**
     * Both spans run from index 0 to the length of the count's decimal form, whatever characters
     * sit there. For example, a count of 12 colors and bolds the first two characters of text.
     */
    val spannableString = SpannableString(text).apply {
        val countString = count.toString()
        setSpan(ForegroundColorSpan(ColorResolver.resolve(R.color.color_main_alert_400, context)), 0, countString.length, 0)
        setSpan(StyleSpan(Typeface.BOLD), 0, countString.length, 0)
    }

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<EntryListPausedModel>(itemView) {

        override fun bindTo(model: EntryListPausedModel?) {
            model?.let {
                VhEntryPausedBinding.bind(itemView).apply {
                    title.text = it.spannableString
                    // Slot i is shown only when count > i, so pausedIcons is indexed only within
                    // its size. Slots past the list are set to GONE, and icon names after the
                    // third are never shown.
                    if (it.count > 0) {
                        icon1.visibility = View.VISIBLE
                        icon1.setImageURI(YearQueries.buildIconAssetPath(it.pausedIcons[0]))
                    } else {
                        icon1.visibility = View.GONE
                    }

                    if (it.count > 1) {
                        icon2.visibility = View.VISIBLE
                        icon2.setImageURI(YearQueries.buildIconAssetPath(it.pausedIcons[1]))
                    } else {
                        icon2.visibility = View.GONE
                    }

                    if (it.count > 2) {
                        icon3.visibility = View.VISIBLE
                        icon3.setImageURI(YearQueries.buildIconAssetPath(it.pausedIcons[2]))
                    } else {
                        icon3.visibility = View.GONE
                    }

                    // Opens the list of paused entries
                    DpUtils.setOnViewClick(root) {
                        val context = itemView.context
                        val intent = Intent(context, PausedListActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the view's
                        // context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The layout resource id doubles as the view type returned by getLayoutId.
         */
        const val VIEW_TYPE = R.layout.vh_entry_paused
    }
}
