/*
 * Builds a list item that shows a pie chart of time per entry for one date, and can share that
 * chart as an image. The constructor loads summaries of all entries from the default Realm for
 * latestRecordDate with the date filter, and the pieDatas setter keeps only positive slices. When
 * a calendar is picked in the chart, the holder stores it in currentCalendar, recomputes the
 * summaries for the chosen filter and binds again. Sharing inflates a second layout that is never
 * attached, fills it from the model, measures and lays it out at a fixed width, captures it as a
 * bitmap and passes it to the share helper.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.FilterType
import com.calvotro.ihour.LayoutConstants
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.PieData
import com.calvotro.ihour.ShareImageRenderer
import com.calvotro.ihour.ShareUtils
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.PieChartWithListView
import io.realm.Realm
import java.util.Calendar

class CurrentTimeStatisticsModel(context: Context, val latestRecordDate: Calendar) : ListItemModel.ItemModel() {
    /**
     * Starts as the same Calendar object as latestRecordDate; the picker listener later points it
     * at the picked calendar rather than changing that object.
     */
    var currentCalendar: Calendar = latestRecordDate

    /**
     * Declared before the init block on purpose: initializers and init blocks run in source order,
     * so if this came after init its empty list would overwrite the loaded summaries.
     */
    var pieDatas: List<PieData> = ArrayList()
        set(value) {
            // Only entries with a positive value are shown in the pie chart
            val validDatas = ArrayList<PieData>()
            // Slices with zero or negative minutes are dropped, e.g. minutes [30, 0, -5, 12] keep
            // only the 30 and 12 entries.
            for (data in value) {
                if (data.minutes > 0)
                    validDatas.add(data)
            }
            field = validDatas
        }

    /**
     * Assigning pieDatas here goes through the filtering setter; use closes the Realm even if
     * building the summaries throws.
     */
    init {
        val filterType = FilterType.FILTER_DATE
        Realm.getDefaultInstance().use { realm -> pieDatas = AppUtils2.buildEntrySummaries(RealmEntry.getAllModels(realm), context, filterType, latestRecordDate, false, realm) }
    }

    /**
     * The layout resource id doubles as the adapter view type.
     */
    override fun getLayoutId(): Int = CurrentTimeStatisticsModel.Companion.VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<CurrentTimeStatisticsModel>(itemView) {
        /**
         * Recomputes the item's summaries from a fresh Realm for the given filter and date, then
         * calls bindTo so the chart shows the new slices.
         */
        fun refreshData(context: Context, item: CurrentTimeStatisticsModel,
                        filterType: FilterType, value: Calendar) {
            Realm.getDefaultInstance().use { realm ->
                item.pieDatas = AppUtils2.buildEntrySummaries(RealmEntry.getAllModels(realm),
                        context, filterType, value, false, realm)
            }

            bindTo(item)
        }

        override fun bindTo(model: CurrentTimeStatisticsModel?) {
            if (model == null) return
            // Animates whatever changes this bind makes to the chart, such as new slices after
            // refreshData.
            TransitionManager.beginDelayedTransition(itemView as ViewGroup)
            itemView as FrameLayout
            // Holds the id of the view being looked up, so the exception below names the first one
            // that was not found.
            var missingId = 2131296463
            val pieChart = AppUtils2.findChildViewById(2131296463, itemView) as PieChartWithListView?
            if (pieChart != null) {
                missingId = 2131297219
                val shareBtn = AppUtils2.findChildViewById(2131297219, itemView) as TextView?
                if (shareBtn != null) {
                    pieChart.pieTitle = itemView.getContext().getResources().getString(2131886956)
                    pieChart.currentDate = model.currentCalendar
                    pieChart.pieDatas = model.pieDatas
                    // Assigned on every bind, so the listener always captures the model currently
                    // bound to this holder.
                    pieChart.onCalendarSelectedListener = { filterType, calendar ->
                        // Share reads currentCalendar for its date labels, so it must follow the
                        // date picked here. It is set before refreshData so the rebind uses it.
                        model.currentCalendar = calendar
                        refreshData(pieChart.getContext(), model, filterType, calendar)
                    }

                    DpUtils.setOnClick(shareBtn) { shareSnapshot(model) }
                    return
                }
            }
            // Reached only when a required child view is absent.
            val resourceName = itemView.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Renders the current statistics into an image and shares it
        private fun shareSnapshot(model: CurrentTimeStatisticsModel) {
            val context = itemView.getContext()
            val inflater = LayoutInflater.from(context)
            // Inflated without a parent, so the layout has no size until it is measured and laid
            // out below.
            val layout = inflater.inflate(2131493280, null, false)

            // Same tracking as in bindTo: each lookup updates missingId before it runs.
            var missingId = 2131296463
            val pieChart = AppUtils2.findChildViewById(2131296463, layout) as PieChartWithListView?
            if (pieChart != null) {
                missingId = 2131297166
                val dayText = AppUtils2.findChildViewById(2131297166, layout) as TextView?
                if (dayText != null) {
                    missingId = 2131297252
                    val weekText = AppUtils2.findChildViewById(2131297252, layout) as TextView?
                    if (weekText != null) {
                        missingId = 2131297253
                        val monthText = AppUtils2.findChildViewById(2131297253, layout) as TextView?
                        if (monthText != null) {
                            missingId = 2131297256
                            val yearText = AppUtils2.findChildViewById(2131297256, layout) as TextView?
                            if (yearText != null) {
                                missingId = 2131297366
                                if (AppUtils2.findChildViewById<View>(2131297366, layout) != null) {
                                    val ll = layout as LinearLayout
                                    pieChart.loadImageSync = true
                                    pieChart.pieTitle = context.getResources().getString(2131886956)
                                    // The chart in the image uses latestRecordDate, while the day,
                                    // week, month and year labels below use currentCalendar.
                                    pieChart.currentDate = model.latestRecordDate
                                    pieChart.pieDatas = model.pieDatas
                                    val currentCalendar = model.currentCalendar
                                    dayText.setText(DateUtils2.formatCalendar(currentCalendar, 5))
                                    monthText.setText(DateUtils2.formatMonth(context, currentCalendar))
                                    weekText.setText(DateUtils2.formatWeek(context, currentCalendar))
                                    // Chinese locales format the year label with format 0, others
                                    // with format 11.
                                    val yearFormat = if (AppUtils.isChineseLocale(context)) 0 else 11
                                    yearText.setText(DateUtils2.formatCalendar(currentCalendar, yearFormat))

                                    // The width is fixed to the share image width, and the height
                                    // is left unspecified so the layout grows to fit its content.
                                    val widthSpec = View.MeasureSpec.makeMeasureSpec(LayoutConstants.shareImageWidth, View.MeasureSpec.EXACTLY)
                                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                    ll.measure(widthSpec, heightSpec)
                                    // Lays the view out at the origin with its measured size;
                                    // without this the captured bitmap would have no drawn
                                    // content.
                                    ll.layout(0, 0, ll.getMeasuredWidth(), ll.getMeasuredHeight())

                                    val watermark = context.getResources().getString(2131886869)
                                    // The watermark string is passed to the capture along with the
                                    // laid-out view.
                                    val bitmap = ShareImageRenderer.captureView(ll, watermark, true)
                                    val title = itemView.getContext().getString(2131886900)

                                    ShareUtils.shareImageWithSuffix(itemView.getContext(), bitmap, title, false)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = layout.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object {
        /**
         * Also returned by getLayoutId, so the adapter inflates this layout for this model.
         */
        const val VIEW_TYPE = 2131493161
    }
}
