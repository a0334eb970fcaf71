/*
 * Presents overall record statistics as one list row. The model holds counts, durations and
 * calendar graph data computed elsewhere. Its ViewHolder writes them into the calendar-graph
 * layout and makes the row open AnalystRecordActivity. The layout resource id doubles as the row's
 * view type through getLayoutId.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as ChannelListAdapter
import android.content.Intent
import android.view.View
import com.calvotro.ihour.CalendarGraphBinding
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.R
import com.calvotro.ihour.ui.activity.AnalystRecordActivity
import com.calvotro.ihour.ui.views.CalendarGraphView
import java.text.DecimalFormat
import kotlin.math.roundToInt

class EntryCountModel(
    val recordCount: Int,
    val totalHour: Float,
    val perWeekMinute: Float,
    val lastWeekMinute: Float,
    val calendarGraphData: CalendarGraphView.GraphData
) : ChannelListAdapter.ItemModel() {

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ChannelListAdapter.ItemViewHolder<EntryCountModel>(itemView) {
        override fun bindTo(model: EntryCountModel?) {
            if (model == null) return
            CalendarGraphBinding.bind(itemView).apply {
                firstLabel.text = model.recordCount.toString() // "记录总数"
                // Keeps at most one decimal and drops a trailing zero, so 3.0 shows as "3" and
                // 2.46 as "2.5".
                fourthLabel.text = DecimalFormat("0.#").format(model.totalHour) // "总共时长"
                // roundToInt rounds to the nearest whole minute, so 89.6 becomes 90; a NaN value
                // would throw here.
                thirdLabel.text = model.perWeekMinute.roundToInt().toString() // 每周平均时间
                secondLabel.text = model.lastWeekMinute.roundToInt().toString() // 上周时间
                calendarGraph.setData(model.calendarGraphData, CalendarGraphView.CalendarGraphPeriod.MONTHLY_SMALL)
                DpUtils.bindClick(rootView) {
                    val context = itemView.context
                    context.startActivity(Intent(context, AnalystRecordActivity::class.java))
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.item_calendar_graph
    }
}
