/*
 * Holds one month's report figures and per-schedule calendar graphs, and binds them to a card
 * through ViewHolder in either a summary or a detailed mode. In summary mode, tapping the card
 * opens ReportDetailActivity for that year and month; in detailed mode it finishes the host
 * activity. Saving and sharing capture the card as a bitmap. Each does this through two background
 * tasks: an ImageJob that does the work, and a ShareImageJobRunnable that manages the loading
 * dialog. The two tasks share one set of reference cells for the dialog, cancel flag, show time
 * and result.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as BaseItemAdapter
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import kotlin.jvm.internal.Ref.LongRef
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.calvotro.ihour.R
import com.calvotro.clover_app.R as CloverR
import com.calvotro.ihour.Analytics
import com.calvotro.ihour.BitmapSaver
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DialogHolder
import com.calvotro.ihour.ExecutorHub
import com.calvotro.ihour.ShareImageRenderer
import com.calvotro.ihour.ShareUtils
import com.calvotro.ihour.TopIconsDrawable
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.isDE
import com.calvotro.ihour.models.MonthReportGridsModels
import com.calvotro.ihour.ui.activity.ReportDetailActivity
import com.calvotro.ihour.ui.views.CalendarGraphView
import com.calvotro.ihour.ui.views.MonthReportView
import androidx.core.view.ViewCompat
import java.text.MessageFormat
import java.util.Calendar
import java.util.GregorianCalendar

class MonthReportCardItemModel(val year: Int, val month: Int, private val detailed: Boolean) : BaseReportCardItemModel() {

    /**
     * Counters shown only in detailed mode, as plain numbers in the three count fields.
     */
    var recordDays = 0
    var recordTimes = 0
    var achievementTimes = 0
    /**
     * Passed whole to MonthReportView.setData on every bind.
     */
    var monthReportGridsModels = MonthReportGridsModels()
    /**
     * These three lists are parallel, and addGraphData appends to all of them together so they
     * stay the same length; the icons feed TopIconsDrawable and each graph becomes one
     * CalendarGraphView.
     */
    private val topScheduleIcons = mutableListOf<String>()
    private val topScheduleNames = mutableListOf<String>()
    private val topScheduleGraphs = mutableListOf<CalendarGraphView.GraphData>()
    /**
     * Set to the last day of the month, using Calendar's zero-based months: month 3 (April) gives
     * day 30, and month 1 gives 28 or 29 depending on the year.
     */
    override val sortCalendar: Calendar = GregorianCalendar(year, month, 1).apply {
        set(Calendar.DATE, getActualMaximum(Calendar.DATE))
    }

    fun addGraphData(title: String, icon: String, graphData: CalendarGraphView.GraphData) {
        topScheduleNames.add(title)
        topScheduleIcons.add(icon)
        topScheduleGraphs.add(graphData)
    }

    /**
     * Hashes a string such as "5.m4" for year 5, month 4, then widens the 32-bit Int to Long, so
     * the same year and month always yield the same id.
     */
    override fun getItemStableId(): Long {
        return "$year.m$month".hashCode().toLong()
    }

    /**
     * The layout resource id doubles as the view type.
     */
    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    override val isDetailed: Boolean
        get() = detailed

    override fun toString(): String {
        return "MonthReport year:$year, month:$month \ndays:$recordDays, times:$recordTimes, achievement:$achievementTimes \nGridsModels:$monthReportGridsModels \nScheduleGraphs:$topScheduleGraphs"
    }

    class ViewHolder(itemView: View) : BaseItemAdapter.ItemViewHolder<MonthReportCardItemModel>(itemView) {

        /**
         * Fills the title, the mode-specific views and the charts from the item, then attaches the
         * click handlers; the handlers are attached even when the item is null.
         */
        override fun bindTo(item: MonthReportCardItemModel?) {
            // A single colour is used for both the year span and the month span of the title.
            val secondaryColor = Color.parseColor("#B3000000");
                if(item != null) {
                    val tempDate = Calendar.getInstance()
                    tempDate.set(item.year, item.month, 1)

                    val s1Year = item.year.toString()
                    // The month text depends on the isDE check; the format codes are handed to
                    // DateUtils2.formatDate unchanged.
                    val s2Month = if (itemView.context.isDE()) {
                        DateUtils2.formatDate(tempDate,19)
                    } else {
                        DateUtils2.formatDate(tempDate,13)
                    }

                    val tempFormat = itemView.context.getString(R.string.label_report)
                    // The year and month strings fill the first and second arguments of the
                    // label_report pattern.
                    val tempResult = MessageFormat.format(tempFormat, s1Year, s2Month)
                    val tempSpannable = SpannableString(tempResult)

                    //Year颜色
                    val tempColorSpan = ForegroundColorSpan(secondaryColor)
                    // The formatted title must contain the year text; otherwise indexOf returns -1
                    // and setSpan throws.
                    val colorIndex = tempResult.indexOf(s1Year)
                    tempSpannable.setSpan(tempColorSpan, colorIndex, colorIndex + s1Year.length, 0)

                    //Month颜色
                    val tempColorSpan2 = ForegroundColorSpan(secondaryColor)
                    // The month is searched from the end, so if the same text also appears earlier
                    // in the title, the span still covers the month position that follows the
                    // year.
                    val colorIndex2 = tempResult.lastIndexOf(s2Month)
                    tempSpannable.setSpan(tempColorSpan2, colorIndex2, colorIndex2 + s2Month.length, 0)

                    //如果是详细模式
                    if (item.isDetailed) {
                        // Detailed mode swaps the thumbnail for the icon strip, puts the title in
                        // text_title, and shows the counters and the share button.
                        setVisible(R.id.thumb_layout, false)
                        val iconLayout = itemView.findViewById<ViewGroup>(R.id.icon_layout)
                        iconLayout.visibility = View.VISIBLE
                        iconLayout.background = TopIconsDrawable(itemView.context, item.topScheduleIcons)

                        setText(R.id.text_title, tempSpannable)

                        setVisible(R.id.card_operate, true)
                        setText(R.id.text_count_days, "${item.recordDays}")
                        setText(R.id.text_count_planned, "${item.recordTimes}")
                        setText(R.id.text_count_achievement, "${item.achievementTimes}")

                        setVisible(R.id.button_share, true)

                    } else {
                        // The key is per month, for example "report_y_5_m_4" for year 5, month 4;
                        // the "new" badge shows only on the first model and only while this
                        // preference is unset or false.
                        val k = "report_y_" + item.year + "_m_" + item.month
                        val p = itemView.context.applicationContext.getSharedPreferences("PREFERENCE_NAME_REPORT_STATUS", Context.MODE_PRIVATE).getBoolean(k, false)
                        setVisible(R.id.button_new, !p && item.isFirstModel)

                        setVisible(R.id.button_close, false)
                        setVisible(R.id.icon_layout, false)
                        setVisible(R.id.card_operate, false)
                        setVisible(R.id.thumb_layout, true)
                        setText(R.id.text_sub_title, tempSpannable)
                    }

                    val monthReportView = itemView.findViewById<MonthReportView>(R.id.monthChartView)
                    monthReportView.setData(item.monthReportGridsModels)

                    //日历数据
                    val layoutGraphChart = itemView.findViewById<LinearLayout>(R.id.layout_graphChart)
                    // Holders are reused across binds, so the old graphs are cleared first;
                    // without this, each rebind would stack another set of charts.
                    layoutGraphChart.removeAllViews()
                    for (tempGraphData in item.topScheduleGraphs) {
                        //动态创建GraphView
                        val graph = CalendarGraphView(itemView.context, null, 0)
                        graph.setGraphData(tempGraphData, CalendarGraphView.CalendarGraphPeriod.REPORT_ONE_MONTH)
                        layoutGraphChart.addView(graph)
                    }

            }

            ViewUtils2.setOnClick(itemView.findViewById<View>(R.id.button_close)) {
                (itemView.context as? Activity)?.finish()
            }
            // The badge is hidden before the detail screen starts; a detailed or null item
            // finishes the activity instead.
            ViewUtils2.setOnClick(itemView.findViewById<View>(R.id.card_layout)) {
                if (item != null && !item.isDetailed) {
                    setVisible(R.id.button_new, false)
                    val context = itemView.context
                    val intent = Intent(context, ReportDetailActivity::class.java)
                    intent.putExtra("VALUE_TYPE", 0)
                    intent.putExtra("VALUE_YEAR", item.year)
                    intent.putExtra("VALUE_MONTH", item.month)
                    // enter and exit animation resources
                    context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, 2130771996, 2130771997).toBundle())
                } else {
                    (itemView.context as? Activity)?.finish()
                }
            }
            ViewUtils2.setOnClick(itemView.findViewById<View>(R.id.icon_tap_layout)) {
                saveImage()
            }
            ViewUtils2.setOnClick(itemView.findViewById<View>(R.id.icon_share_layout)) {
                if (item != null) {
                    shareImage(item)
                }
            }
        }

        /**
         * Target height is the display height minus the top and bottom system insets minus
         * dpToPx(130). For example, with 2400 px height, 100 + 50 px insets and dpToPx(130) = 390,
         * it is 1860; if dpToPx(600) = 1800, portrait then wraps content, while landscape always
         * takes the fixed value.
         */
        private fun resize(isLandscape:Boolean) {
            val systemTopBottomInset = ViewCompat.getRootWindowInsets((itemView.context as Activity).window.decorView)
            // 7: status bars, navigation bars and caption bar
            val systemTopBottomTempInset1 = systemTopBottomInset?.getInsets(7)

            val displayMetrics = DisplayMetrics()
            (itemView.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Missing insets count as zero.
            val systemTopBottomTempInset3 = (systemTopBottomTempInset1?.top ?: 0) + (systemTopBottomTempInset1?.bottom ?: 0)
            val finalHeight = displayMetrics.heightPixels - systemTopBottomTempInset3 - ViewUtils2.dpToPx(130)

            val targetLayout = itemView.findViewById<View>(R.id.layout_scroll)
            val layoutParams = targetLayout.layoutParams as LinearLayout.LayoutParams
            if(isLandscape) {
                layoutParams.height = finalHeight

            } else {
                if(finalHeight >= ViewUtils2.dpToPx(600)) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    layoutParams.height = finalHeight
                }
            }
            targetLayout.layoutParams = layoutParams
        }

        /**
         * Captures card_layout as a bitmap through ShareImageRenderer; a null result means there
         * is nothing to save or share.
         */
        fun getShareBitmap(): Bitmap? {
            val padding = ShareImageRenderer.padding
            return ShareImageRenderer.captureView(itemView.findViewById<View>(R.id.card_layout), null, false)
        }

        /**
         * Returns null when no bitmap was captured; the current-millis suffix gives each save its
         * own file name.
         */
        fun saveShareBitmap(): Uri? {
            var uri: Uri? = null
            val shareImgBitmap = getShareBitmap()
            if (shareImgBitmap != null) {
                uri = BitmapSaver.saveBitmap(itemView.context as Activity, shareImgBitmap, "ibetter_${System.currentTimeMillis()}")
            }
            return uri
        }

        /**
         * Background work of shareImage: renders the card and hands it to the system share sheet,
         * captioned with the card's year and month. Returns Unit so the job counts it a success.
         */
        private fun shareReport(item: MonthReportCardItemModel): Unit? {
            // A failed capture ends the work with null, before anything reaches the share sheet.
            val bitmap = getShareBitmap() ?: return null
            val month = Calendar.getInstance()
            month.set(item.year, item.month, 1)
            ShareUtils.shareImage(itemView.context, bitmap, MessageFormat.format(
                itemView.context.getString(R.string.label_report), item.year.toString(),
                DateUtils2.formatDate(month, if (itemView.context.isDE()) 19 else 13)))
            return Unit
        }

        /**
         * Runs saveShareBitmap as the job; the toast appears only when a Uri came back.
         */
        private fun saveImage() {
            val activity = itemView.context as Activity
            val onFinished = { uri: Uri? ->
                if (uri != null) {
                    Toast.makeText(itemView.context, R.string.tip_share_pic_success, Toast.LENGTH_SHORT).show()
                }
            }
            val progressTxt = itemView.context.getString(R.string.text_saving)
            val progressTipTxt = itemView.context.getString(R.string.tip_save_pic_wait)
            val decorView = activity.window.decorView
            val popView = LayoutInflater.from(activity).inflate(CloverR.layout.cs_include_window_job, null)
            popView.findViewById<TextView>(CloverR.id.text_title)?.text = progressTxt

            // These cells are handed to both background tasks, which is how the dialog task and
            // the work task see each other's state.
            val isShowingDialog = BoolRef()
            val isManualCanceled = BoolRef()
            val dialogShowTime = LongRef()
            val popWnd = DialogHolder<Any?>()
            val result = DialogHolder<Any?>()
            val mainHandler = ExecutorHub.getMainExecutor()
            // runs the job in the background
            val jobFuture = ExecutorHub.backgroundExecutor().submit(
                ImageJob(
                    result, mainHandler, true, 1000L, dialogShowTime, progressTipTxt, activity,
                    isShowingDialog, isManualCanceled, onFinished, popWnd
                ) { saveShareBitmap() }
            )
            // shows the loading dialog if the job is still running after the delay
            val showDialogTask = DialogHolder<Any?>()
            // The runnable receives the holder that will contain its own future, which is filled
            // in only after submit returns.
            showDialogTask.value = ExecutorHub.backgroundExecutor().submit(
                ShareImageJobRunnable(
                    500L, dialogShowTime, jobFuture, true, mainHandler, popWnd, activity, isShowingDialog,
                    popView, isManualCanceled, 1000L, progressTipTxt, showDialogTask, decorView
                )
            )
        }

        /**
         * Same two-task pattern as saveImage, with shareReport as the job and an onFinished that
         * does nothing.
         */
        private fun shareImage(item: MonthReportCardItemModel) {
            val activity = itemView.context as Activity
            val onFinished = { _: Unit? -> }
            val progressTxt = itemView.context.getString(R.string.text_saving)
            val progressTipTxt = itemView.context.getString(R.string.tip_save_pic_wait)
            val decorView = activity.window.decorView
            val popView = LayoutInflater.from(activity).inflate(CloverR.layout.cs_include_window_job, null)
            popView.findViewById<TextView>(CloverR.id.text_title)?.text = progressTxt

            val isShowingDialog = BoolRef()
            val isManualCanceled = BoolRef()
            val dialogShowTime = LongRef()
            val popWnd = DialogHolder<Any?>()
            val result = DialogHolder<Any?>()
            val mainHandler = ExecutorHub.getMainExecutor()
            // runs the job in the background
            val jobFuture = ExecutorHub.backgroundExecutor().submit(
                ImageJob(
                    result, mainHandler, true, 1000L, dialogShowTime, progressTipTxt, activity,
                    isShowingDialog, isManualCanceled, onFinished, popWnd
                ) { shareReport(item) }
            )
            // shows the loading dialog if the job is still running after the delay
            val showDialogTask = DialogHolder<Any?>()
            showDialogTask.value = ExecutorHub.backgroundExecutor().submit(
                ShareImageJobRunnable(
                    500L, dialogShowTime, jobFuture, true, mainHandler, popWnd, activity, isShowingDialog,
                    popView, isManualCanceled, 1000L, progressTipTxt, showDialogTask, decorView
                )
            )
            // The events are logged as soon as the tasks are submitted, not when the share
            // finishes.
            Analytics.logEvent("share", "RecordActivity", "share_my_record", null)
            DateUtils2.reportEvent("share", "RecordActivity")
        }
    }


    companion object {
        const val VIEW_TYPE = R.layout.list_item_card_month_report
    }
}
