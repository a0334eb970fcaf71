/*
 * Shows sub-entries inside one card, each row giving an icon, a name, hours spent and a paused
 * label, with an add button after them. The constructor turns each RealmEntry into a SubEntryInfo
 * with the hours already formatted, so binding only reads these snapshots. ViewHolder.bindTo
 * clears the container on every bind and inflates one row per snapshot. Tapping a row opens that
 * entry's info screen, and the button calls the onAddClicked callback given to the model.
 */
package com.calvotro.ihour.models.listItem

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.DensityUtil
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.activity.EntryInfoActivity
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.DrawableCenterButton
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * A null list gives an empty model, so the card still binds and shows only the add button.
 */
class SubEntryModel(list: List<RealmEntry>? = null, val onAddClicked: (View) -> Unit) : ItemModel() {

    /**
     * Filled once in init and only read after that, in the same order as the given list.
     */
    private val sunEntryInfos = mutableListOf<SubEntryInfo>()

    init {
        list?.forEach {item->
            val time = (AppUtils2.getTotalMinutes(null, item) / 60f)
            // The pattern keeps at most one decimal and drops a zero one: 1.5833 rounds half-up to
            // "1.6", and 120 minutes (2.0) prints as "2".
            val format = DecimalFormat("#.#").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            sunEntryInfos.add(SubEntryInfo(item.id,item.title,item.iconId,format.format(time),item.isPaused))

        }
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class SubEntryInfo(val id:String, val name:String, val iconId:Int, val totalHours:String, val paused:Boolean)
    class ViewHolder(itemView: View) : ItemViewHolder<SubEntryModel>(itemView) {
        override fun bindTo(item: SubEntryModel?) {
            item?.let {
                val rootView = itemView as LinearLayout
                // Each required lookup throws a NullPointerException naming the resource ID when
                // that view is absent from the inflated layout.
                val entriesView = AppUtils2.findChildById(R.id.linear_layout_entries, itemView) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.linear_layout_entries))
                val addSubEntryButton = AppUtils2.findChildById(R.id.button_add_sub_entry, itemView) as DrawableCenterButton?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.button_add_sub_entry))
                AppUtils2.findChildById(R.id.textView_total_time, itemView) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.textView_total_time))
                // Holders are reused, so rows from an earlier bind are removed before this model's
                // rows are added; otherwise they would pile up.
                entriesView.removeAllViews()
                val inflater = LayoutInflater.from(itemView.context)
                it.sunEntryInfos.forEach {info ->
                    val view = inflater.inflate(R.layout.item_entries, null, false)
                    AppUtils2.findChildById(R.id.decorImage, view) as ImageView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.decorImage))
                    val icon = AppUtils2.findChildById(R.id.iconImage, view) as DefaultImageView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iconImage))
                    val timeTextView = AppUtils2.findChildById(R.id.timeTextView, view) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.timeTextView))
                    AppUtils2.findChildById(R.id.unitTextView, view) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.unitTextView))
                    val isPausedTextView = AppUtils2.findChildById(R.id.isPausedTextView, view) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.isPausedTextView))
                    val nameTextView = AppUtils2.findChildById(R.id.textView_total_time, view) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textView_total_time))
                    val rootView = view as ConstraintLayout
                    nameTextView.text = info.name
                    timeTextView.text = info.totalHours
                    val iconAssetUri = YearQueries.getIconAssetUri(info.iconId, itemView.context)
                    icon.setImageURI(Uri.parse(iconAssetUri))
                    // GONE rather than INVISIBLE, so a row for an active entry keeps no space for
                    // the label.
                    isPausedTextView.visibility = if (info.paused) View.VISIBLE else View.GONE
                    DensityUtil.setOnClickAction(rootView){
                        // Captures this row's own id, so each row opens its own entry.
                        EntryInfoActivity.ModelFactory.start(itemView.context,info.id)
                    }
                    entriesView.addView(rootView)
                }
                // Sends the add button's clicks to the callback given to this model's constructor.
                DensityUtil.setOnClickAction(addSubEntryButton,it.onAddClicked)
            }
        }

    }


    companion object {
        /**
         * The layout resource ID also serves as the view type that getLayoutId returns.
         */
        const val VIEW_TYPE = R.layout.item_sub_entries
    }

}
