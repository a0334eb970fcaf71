/*
 * Builds the header row of an entry's detail list. The constructor reads the entry and its records
 * from Realm once and turns them into ready display strings: record count, average hours per week,
 * total hours, hours to the next level, a second total and the start date. It also builds month
 * graph data, and the ViewHolder only copies these values into EntryBasicInfoBinding. Button
 * visibility comes from needHideAddButton and needHideAllButton, and the three click callbacks are
 * set by the owner after construction and attached on every bind.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import android.content.Context
import android.view.View
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.databinding.EntryBasicInfoBinding
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.FilterType
import com.calvotro.ihour.SyncImageLoader
import com.calvotro.ihour.R
import com.calvotro.ihour.buildSimpleGraphData
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.ui.views.CalendarGraphView
import com.calvotro.ihour.ui.views.CalendarGraphView.CalendarGraphPeriod
import io.realm.Realm
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.max

class EntryBasicInfoModel(
    context: Context,
    realm: Realm,
    entryModel: RealmEntry,
    entry: RealmEntry?
) : AchievementListAdapter.ItemModel() {

    val name: String
    val iconId: Int
    /**
     * Parent title joined to this entry's name when a parent entry is passed, else null, which
     * makes bindTo hide the header container.
     */
    val headerTitle: String?
    val date: String
    val days: String
    val tip: String
    val hours: String
    val summary: String
    val hint: String

    /**
     * False unless the owner sets it before the row is bound.
     */
    var needLoadImageSync: Boolean = false
    val needHideAddButton: Boolean

    var calendarGraphData: CalendarGraphView.GraphData? = null

    var onShareClicked: ((View) -> Unit)? = null
    var onFocusClicked: ((View) -> Unit)? = null
    /**
     * When true, bindTo hides share, confirm and focus, whatever needHideAddButton says.
     */
    var needHideAllButton: Boolean = false
    var onAddEntryClicked: ((View) -> Unit)? = null

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : AchievementListAdapter.ItemViewHolder<EntryBasicInfoModel>(itemView) {

        override fun bindTo(model: EntryBasicInfoModel?) {
            model?.let { item ->
                val binding = EntryBasicInfoBinding.bind(itemView)

                // Both branches load the same asset URI; the flag only chooses SyncImageLoader over a
                // direct setImageURI.
                if (item.needLoadImageSync) {
                    SyncImageLoader.loadImage(binding.imageIcon, YearQueries.getIconAssetUri(item.iconId, itemView.context))
                } else {
                    binding.imageIcon.setImageURI(YearQueries.getIconAssetUri(item.iconId, itemView.context))
                }

                binding.nameText.text = item.name
                binding.dateText.text = item.date
                binding.daysText.text = item.days
                binding.tipText.text = item.tip
                binding.hoursText.text = item.hours
                binding.summaryText.text = item.summary
                binding.hintText.text = item.hint

                item.headerTitle?.let { title ->
                    binding.headerContainer.visibility = View.VISIBLE
                    binding.headerTitleText.text = item.headerTitle
                } ?: run {
                    binding.headerContainer.visibility = View.GONE
                }

                if (item.needHideAddButton) {
                    binding.textConfirm.visibility = View.GONE
                }

                if (item.needHideAllButton) {
                    binding.textShare.visibility = View.GONE
                    binding.textConfirm.visibility = View.GONE
                    binding.textFocus.visibility = View.GONE
                }

                // A null graph leaves the calendar view as it was; the period matches the one the
                // data was built with in init.
                item.calendarGraphData?.let {
                    binding.calendarGraphView.setData(it, CalendarGraphPeriod.MONTHLY_SMALL)
                }

                DpUtils.bindClick(binding.textConfirm, item.onAddEntryClicked)
                DpUtils.bindClick(binding.textShare, item.onShareClicked)
                DpUtils.bindClick(binding.textFocus, item.onFocusClicked)
            }
        }
    }

    init {
        var headerTitle: String? = null
        name = entryModel.title
        iconId = entryModel.iconId

        Calendar.getInstance()

        val mins = AppUtils2.getTotalMinutes(realm, entryModel)
        val entryMaxTime = RealmRecord.getFirstRecordTimeWithSubEntries(realm, entryModel.id)

        if (entry != null) {
            headerTitle = entry.title + " · " + name
        }

        val date: String
        val tip: String
        // When the first-record lookup gives null, the date shows the today string and the tip
        // becomes "0h".
        if (entryMaxTime == null) {
            date = context.getString(R.string.today)
            tip = "0"
        } else {
            // The week lookup covers this entry and all its sub-entries; max(1, …) keeps a zero
            // week count from dividing by zero.
            val entryIds = entryModel.getSubEntries(realm).map { it.id }.toMutableList()
            entryIds.add(entryModel.id)
            val weeks = RealmRecord.getRecordsDistinct(context, realm, entryIds.toTypedArray(), FilterType.FILTER_WEEK)
            // mins divided by the week count is integer division before the float step: 600 min
            // over 4 weeks gives 150, then 2.5, shown as "2.5"; 125 min over 2 weeks gives 62,
            // then about 1.03, shown as "1".
            val tips = mins / max(1, weeks.size) / 60f
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            val s = decimalFormat.format(tips.toDouble())
            tip = s
            // Only the format argument passed to DateUtils2.formatDate differs between Chinese and
            // other locales.
            date = if (AppUtils.isChineseLocale(context)) {
                context.getString(R.string.from) + DateUtils2.formatDate(entryMaxTime, 10)
            } else {
                context.getString(R.string.from) + DateUtils2.formatDate(entryMaxTime, 12)
            }
        }

        // Counted from entryModel.id alone, unlike the week lookup, which also gets the sub-entry
        // ids.
        days = YearQueries.countRecordsForEntry(realm, entryModel.id).toString()
        this.tip = tip + "h"

        // Under 10 hours formatHours is used. From 10 up the value is whole hours,
        // HALF_UP: 630 min = 10.5 h gives "11".
        val hours = mins / 60f
        // Just under 10 can still show "10": 598 min is about 9.97 h, which formatHours rounds to
        // "10".
        this.hours = if (hours < 10) formatHours(hours) else {
            val decimalFormat = DecimalFormat("#")
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            decimalFormat.format(hours.toDouble())
        }

        // Hours still missing to the next achievement level, 0 when all are reached
        val achResult: Int = mins / 60
        val nextAchievement = YearQueries.createAchievementByIndex(0, context)
        var hint = 0
        if (nextAchievement != null) {
            for (i in nextAchievement.values) {
                if (i > achResult) {
                    hint = i - achResult
                    break
                }
            }
        }

        // summary is a second total from getTotalMinutesForId for this entry, always shown through
        // formatHours with an "h" suffix.
        val t1Mins = AppUtils2.getTotalMinutesForId(realm, 2, entryModel.id)
        summary = formatHours(t1Mins / 60f) + "h"
        this.date = date
        this.hint = hint.toString() + "h"
        this.headerTitle = headerTitle
        // A default focus entry gets no add button.
        needHideAddButton = entryModel.isDefaultFocusEntry

        calendarGraphData = buildSimpleGraphData(context, realm, entryModel.id, 0, CalendarGraphPeriod.MONTHLY_SMALL)
    }

    companion object {
        const val VIEW_TYPE = R.layout.entry_basic_info

        /** Hours with at most one decimal, HALF_UP, a zero decimal dropped: 2.04 gives "2". */
        fun formatHours(hours: Float): String {
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            return decimalFormat.format(hours.toDouble())
        }
    }
}
