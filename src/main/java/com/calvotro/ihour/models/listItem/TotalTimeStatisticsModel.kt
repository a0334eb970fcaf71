/*
 * Holds pie-chart data that sums up time spent across all entries, plus the filter that produced
 * it. The constructor builds the first data set for the total filter and the current date. When
 * the user picks another period in the chart, the holder rebuilds the data and hides empty entries
 * for any filter other than total. It then rebinds itself, which sets the listener again.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.FilterType
import com.calvotro.ihour.ListItemModel.ItemModel
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.PieData
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.PieChartWithListView
import io.realm.Realm
import java.util.Calendar

class TotalTimeStatisticsModel(context: Context) : ItemModel() {

    var isHideEmptyEntry: Boolean = false
    var pieDatas: List<PieData> = mutableListOf()
    var currentFilterType = FilterType.FILTER_TOTAL
    var currentFilterCalendar: Calendar? = null

    init {
        val calendar = Calendar.getInstance()
        // use closes the default Realm instance once the summaries are built, including when
        // building throws.
        Realm.getDefaultInstance().use {
            val allModels = RealmEntry.getAllModels(it)
            val buildEntrySummaries = AppUtils2.buildEntrySummaries(allModels, context, currentFilterType, calendar, true, it)
            pieDatas = buildEntrySummaries
        }
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ItemViewHolder<TotalTimeStatisticsModel>(itemView) {
        override fun bindTo(item: TotalTimeStatisticsModel?) {
            item?.let {item->
                TransitionManager.beginDelayedTransition(itemView as ViewGroup)
                val pieChartTitle = itemView.context.resources.getString(R.string.pie_chart_title)
                val pieChart = itemView.findViewById<PieChartWithListView>(R.id.pieChart)
                pieChart.pieTitle = pieChartTitle
                pieChart.hideEmptyEntry = item.isHideEmptyEntry
                pieChart.pieDatas = item.pieDatas
                // refreshData runs, and rebinds, before the chosen filter and calendar are stored
                // on the model.
                pieChart.onCalendarSelectedListener = { filterType, calendar ->
                    refreshData(pieChart.context,item,filterType,calendar)
                    item.currentFilterType = filterType
                    item.currentFilterCalendar = calendar
                }
            }
        }

        fun refreshData(context: Context,item: TotalTimeStatisticsModel, filterType: FilterType, value: Calendar) {
            Realm.getDefaultInstance().use {
                val allModels = RealmEntry.getAllModels(it)
                val buildEntrySummaries = AppUtils2.buildEntrySummaries(allModels, context, filterType, value, true, it)
                item.pieDatas = buildEntrySummaries
            }
                // Only the total view keeps entries with no time; a period filter hides them.
                item.isHideEmptyEntry = filterType != FilterType.FILTER_TOTAL
            bindTo(item)

        }
    }


    companion object {
        const val VIEW_TYPE = R.layout.item_time_cake
    }

}
