/*
 * Builds the card for one entry in the entry list. The constructor reads from Realm the entry's
 * sub-entries, first record time and record count, and turns them into display models and
 * ready-made texts. The ViewHolder fills the parent card, inflates one card per sub-entry, and
 * paints an icon gradient from the entry's theme or, without a theme, from its icon. All Realm
 * reads happen at construction, so the realm must be open then but isn't touched during binding.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as ChannelListAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.CardBinding
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.R
import com.calvotro.ihour.databinding.ConstraintLayoutRecordViewBinding
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import io.realm.Realm

class EntryListCardModelModel(
    context: Context,
    realm: Realm,
    entry: RealmEntry
) : ChannelListAdapter.ItemModel() {

    val parentEntryCard = EntryCardDisplayModel(entry)
    /**
     * One display model per sub-entry, in the order getSubEntries returns them; empty when the
     * entry has none.
     */
    private val subEntryCardList = mutableListOf<EntryCardDisplayModel>().apply {
        entry.getSubEntries(realm).forEach { add(EntryCardDisplayModel(it)) }
    }
    private val subTitle: String
    private val hint: String?

    init {
        val firstRecordTime =
            RealmRecord.getFirstRecordTimeWithSubEntries(realm, entry.id)
        // With no record at all, the subtitle says so and the hint stays null, which leaves the
        // hint view empty when bound.
        if (firstRecordTime == null) {
            subTitle = context.getString(R.string.status_no_record)
            hint = null
        } else {
            // For 5 records the subtitle is the status text, then "5", then the plural form chosen
            // for quantity 5.
            subTitle = context.getString(R.string.status_has_recorder) +
                    YearQueries.countRecordsForEntry(realm, entry.id) +
                    context.resources.getQuantityString(
                        R.plurals.timeline_number_of_record_item,
                        YearQueries.countRecordsForEntry(realm, entry.id)
                    )
            // Only the format code passed to formatCalendar differs between Chinese and other
            // locales; the label before it is the same.
            hint =
                if (AppUtils.isChineseLocale(context)) context.getString(
                    R.string.first_record_with_colon
                ) + DateUtils2.formatCalendar(firstRecordTime, 10)
                else context.getString(
                    R.string.first_record_with_colon
                ) + DateUtils2.formatCalendar(firstRecordTime, 12)
        }
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ChannelListAdapter.ItemViewHolder<EntryListCardModelModel>(itemView) {
        override fun bindTo(model: EntryListCardModelModel?) {
            if (model == null) return
            ConstraintLayoutRecordViewBinding.bind(itemView).run {
                entrySubtitle.text = model.subTitle
                entryHint.text = model.hint
                entryCard.show(itemView.context, model.parentEntryCard, false)
                // Recycled holders already hold the sub-entry cards of an earlier row; clearing
                // first keeps them from piling up.
                containerSubEntries.removeAllViews()
                model.subEntryCardList.forEach { subEntryCard ->
                    val subEntryBinding = CardBinding.bind(
                        LayoutInflater.from(itemView.context).inflate(2131493081, null, false)
                    )
                    // Passing true gives each sub-entry the smaller card sizing set up in show.
                    subEntryBinding.show(itemView.context, subEntryCard, true)
                    containerSubEntries.addView(subEntryBinding.root)
                }
                val gradientColors = if (model.parentEntryCard.themeModel == null)
                    YearQueries.getIconGradientColors(model.parentEntryCard.iconId, root.context)
                else model.parentEntryCard.themeModel.gradientColors
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors)
                // Only the bottom-right corner is rounded
                val cornerRadius = DpUtils.toPx(9).toFloat()
                gradientDrawable.cornerRadii =
                    floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f)
                iconGradient.background = gradientDrawable
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.constraint_layout_record_view
    }

}
