/*
 * Shows an entry's bar charts in a pager and, beneath them, a summary of time spent for the
 * selected period with an optional grid of per-entry slices. bindTo gives the chart list and entry
 * id to the adapter already on the pager, swaps in one page listener, and refreshes the summary
 * once with the date filter. Each page change maps the position to a filter type and rebuilds the
 * summaries from Realm for the entry and its sub-entries, measured against the current time. The
 * text is always replaced, while the grid is added only for a top-level entry with more than one
 * summary.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ChartData as SpanCalculator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BarChartPagerAdapter as ChartViewPagerAdapter
import com.calvotro.ihour.CoroutineLauncher
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.FilterType
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.PieData
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.PieChartWithListView
import com.calvotro.ihour.ui.views.StuckViewPager
import com.google.android.material.tabs.TabLayout
import io.realm.Realm
import java.text.MessageFormat
import java.util.Calendar

class EntryBarChartModel(
        val dataCharts: List<SpanCalculator>, val entryId: String, val isPaused: Boolean, val isSubEntry: Boolean) : ListItemModel.ItemModel() {

    override fun getLayoutId(): Int = EntryBarChartModel.Companion.VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<EntryBarChartModel>(itemView) {
        /**
         * Kept so a rebind removes the previous listener first; otherwise each bind would add
         * another listener that refreshes with an older model.
         */
        private var pageListener: ViewPager.OnPageChangeListener? = null
        override fun bindTo(model: EntryBarChartModel?) {
            if (model == null) return

            val root = itemView as LinearLayout
            var missingId = 2131297104
            val tabs = AppUtils2.findChildViewById(2131297104, itemView) as TabLayout?
            if (tabs != null) {
                missingId = 2131297226
                val title = AppUtils2.findChildViewById(2131297226, itemView) as TextView?
                if (title != null) {
                    missingId = 2131297374
                    val pager = AppUtils2.findChildViewById(2131297374, itemView) as StuckViewPager?
                    if (pager != null) {
                        missingId = 2131297378
                        val progressContainer = AppUtils2.findChildViewById(2131297378, itemView) as FrameLayout?
                        if (progressContainer != null) {
                            // Groups the views that refreshProgress updates.
                            val thisApply = ProgressViews(root, title, pager, progressContainer)

                            // The pager must already carry a ChartViewPagerAdapter; the cast
                            // throws if it has none or another type.
                            val dataCharts = (pager.getAdapter() as ChartViewPagerAdapter).apply {
                                chartDataList = model.dataCharts
                                entryId = model.entryId
                            }
                            // Setting the adapter again makes the pager rebuild its pages from the
                            // new chart list and entry id.
                            pager.setAdapter(dataCharts)

                            pageListener?.let { pager.removeOnPageChangeListener(it) }
                            val listener = object : ViewPager.OnPageChangeListener {
                                override fun onPageSelected(position: Int) {
                                    // The page position decides the period, through DateUtils2.
                                    val filterType = DateUtils2.filterTypeOfPage(position)
                                    refreshProgress(thisApply, itemView.getContext(), model.entryId, filterType, model.isSubEntry)
                                }

                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                                }

                                override fun onPageScrollStateChanged(state: Int) {

                                }
                            }
                            pager.addOnPageChangeListener(listener)
                            pageListener = listener

                            // The first summary after a bind always uses the date filter.
                            refreshProgress(thisApply, itemView.getContext(), model.entryId, FilterType.FILTER_DATE, model.isSubEntry)
                            return
                        }
                    }
                }
            }
            val resourceName = itemView.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Sums time for the entry and its sub-entries up to Calendar.getInstance(); if no entry
         * has that id, the summary text is hidden and nothing is drawn.
         */
        private fun refreshProgress(progress: ProgressViews, context: Context, entryId: String, filterType: FilterType, isSubEntry: Boolean) {
            // A var, because it is set inside the Realm lambda; the compiler cannot smart-cast a
            // captured var, hence the !! below.
            var dataEntries: List<PieData>? = null
            Realm.getDefaultInstance().use { realm ->
                val entry = RealmEntry.getModelById(realm, entryId)
                if (entry != null) {
                    val current = Calendar.getInstance()
                    val dataModels = arrayListOf<RealmEntry>(entry)
                    val secondEntries = RealmEntry.getSubEntries(realm, entry.id)
                    dataModels.addAll(secondEntries)
                    dataEntries = AppUtils2.buildEntrySummaries(dataModels, context, filterType, current, false, realm)
                }
            }

            // Cleared before either branch, so a grid from an earlier page or entry never stays on
            // screen.
            progress.progressContainer.removeAllViews()
            val cardSummary = progress.summaryText
            if (dataEntries != null) {
                val root = progress.root
                val totalCal = CoroutineLauncher.formatSummary(root.getContext(), dataEntries!!, false)
                // Ordinals 1, 2 and 3 get their own label; 0 and any other ordinal fall to the
                // last string.
                val labelId = when (filterType.ordinal) {
                    1 -> 2131886960
                    2 -> 2131886957
                    3 -> 2131886959
                    else -> 2131886958
                }
                // MessageFormat puts the formatted total into the label's placeholder.
                val text = MessageFormat.format(root.getContext().getResources().getString(labelId), totalCal)
                cardSummary.setVisibility(View.VISIBLE)
                cardSummary.setText(text)
                // A sub-entry, or a result with a single summary, gets only the text line.
                if (!isSubEntry && dataEntries!!.size > 1) {
                    val gird = PieChartWithListView.PieRowViews.createPieGrid(itemView.getContext(),
                            dataEntries!!, false)
                    progress.progressContainer.addView(gird)
                }
            } else {
                cardSummary.setVisibility(View.GONE)
            }
        }
    }

    companion object {
        /**
         * Used both as the layout id and as the adapter view type.
         */
        const val VIEW_TYPE = 2131493166
    }
}

/** The views of one bar chart row that the summary refresh fills. */
class ProgressViews(val root: LinearLayout, val summaryText: TextView, val pager: StuckViewPager, val progressContainer: FrameLayout)
