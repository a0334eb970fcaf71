/*
 * Formats one row of a time analysis: total hours, the day of month, a month or week label and the
 * year, plus two background colours for striping. All text and colours are worked out once in the
 * model's init, so binding only assigns them. The view holder picks the labels to show from the
 * filter type, sets up a horizontal bar from the segments and barPercent, and alternates the row
 * background by adapter position. barPercent starts at 0 and is only read here, so the bar shows
 * whatever value it holds when the row is bound.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BarSegment
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.FilterType
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.ui.views.BarView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar

/**
 * allMinutes is the total shown as hours; barChildValue may be null and is passed unchanged to the
 * bar view.
 */
class EntryAnalyseModel(context: Context, val calendar: Calendar, var barChildValue: Array<BarSegment>? = null, val allMinutes: Int, val filterType: FilterType) : ListItemModel.ItemModel() {
    var barPercent: Float = 0.toFloat()
    val hourText: String
    val dateText: String
    val monthText: String
    val weekText: String
    val yearText: String
    var backgroundColorWhite: Int = 0
    var backgroundColorDark: Int = 0

    init {
        // One decimal place, rounded half up, with no trailing zero: 95 minutes gives 1.5833 and
        // shows "1.6", 120 gives "2", 0 gives "0".
        val format = DecimalFormat("#.#")
        format.roundingMode = RoundingMode.HALF_UP
        val hour = format.format(allMinutes / 60f)
        hourText = hour + context.getString(2131886622)
        // Pads the day to two digits, e.g. day 7 shows as "07".
        val dateFormat = DecimalFormat("00")
        dateText = dateFormat.format(calendar.get(Calendar.DAY_OF_MONTH))
        // The formatter chosen depends on the locale; !! throws if it returns null.
        monthText = if (AppUtils.isChineseLocale(context)) DateUtils2.formatCalendar(calendar, 8)!! else DateUtils2.formatCalendar(calendar, 13)!!
        weekText = if (AppUtils.isChineseLocale(context)) DateUtils2.formatLocalizedDate(context, calendar, 22)!! else DateUtils2.formatLocalizedDate(context, calendar, 23)!!
        yearText = Integer.toString(calendar.get(Calendar.YEAR))
        // Colours are resolved once here, so each bind picks a stripe colour without a resource
        // lookup.
        backgroundColorWhite = context.getResources().getColor(2131100551)
        backgroundColorDark = context.getResources().getColor(2131099691)
    }

    override fun getLayoutId(): Int = EntryAnalyseModel.Companion.VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<EntryAnalyseModel>(itemView) {

        override fun bindTo(model: EntryAnalyseModel?) {
            if (model == null) return
            // Updated before each lookup so the exception names the missing view's id.
            var missingId = 2131296360
            val barView = AppUtils2.findChildViewById(2131296360, itemView) as BarView?
            if (barView != null) {
                missingId = 2131297166
                val dateText = AppUtils2.findChildViewById(2131297166, itemView) as TextView?
                if (dateText != null) {
                    missingId = 2131297179
                    val hourText = AppUtils2.findChildViewById(2131297179, itemView) as TextView?
                    if (hourText != null) {
                        missingId = 2131297190
                        val monthText = AppUtils2.findChildViewById(2131297190, itemView) as TextView?
                        if (monthText != null) {
                            missingId = 2131297256
                            val yearText = AppUtils2.findChildViewById(2131297256, itemView) as TextView?
                            if (yearText != null) {
                                itemView as LinearLayout
                                dateText.setText(model.dateText)
                                // The week filter reuses the month label's slot for the week text.
                                monthText.setText(if (model.filterType == FilterType.FILTER_WEEK) model.weekText else model.monthText)
                                yearText.setText(model.yearText)
                                hourText.setText(model.hourText)
                                // Branches on the enum's declaration order, so reordering
                                // FilterType changes which styling runs; ordinal 1 hides the date
                                // and month and enlarges the year, 2 and 3 hide only the date, and
                                // any other ordinal keeps the layout's defaults.
                                when (model.filterType.ordinal) {
                                    1 -> {
                                        dateText.visibility = View.GONE
                                        monthText.visibility = View.GONE
                                        yearText.setTextColor(itemView.getContext().getResources().getColor(2131100526))
                                        yearText.setTextSize(19f)
                                    }
                                    2 -> {
                                        dateText.visibility = View.GONE
                                        monthText.setTextColor(itemView.getContext().getResources().getColor(2131100526))
                                        monthText.textSize = 14f
                                    }
                                    3 -> {
                                        dateText.visibility = View.GONE
                                        monthText.setTextColor(itemView.getContext().getResources().getColor(2131100526))
                                        monthText.textSize = 14f
                                    }
                                }

                                // The segments fill a horizontal bar whose length is barPercent.
                                barView.childInfo = model.barChildValue
                                barView.horizontal = true
                                barView.lengthPercent = model.barPercent

                                // Stripes rows by position: position 0 gets backgroundColorWhite,
                                // 1 gets backgroundColorDark, 2 white again.
                                if (adapterPosition % 2 == 0) {
                                    itemView.setBackgroundColor(model.backgroundColorWhite)
                                } else {
                                    itemView.setBackgroundColor(model.backgroundColorDark)
                                }
                                return
                            }
                        }
                    }
                }
            }
            // Only reached when one of the required views is missing.
            val resourceName = itemView.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object {
        const val VIEW_TYPE = 2131493163
    }
}
