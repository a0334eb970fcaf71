/*
 * Models one weekly report card: a year and week, a grid of per-row day checks, and achievement
 * icon URIs, sorted by the week's end. The ViewHolder binds either a compact layout or a detailed
 * one with a top-icon header and achievement grid, and passes the grid data to WeekReportView. For
 * save and share, the content view is captured to a bitmap on the background executor. A second
 * task shares the same flags, job handle and dialog holders with that job, and the result comes
 * back through a callback. Clicks open ReportDetailActivity, or finish the hosting activity.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as BaseListAdapter
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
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
import androidx.core.view.ViewCompat
import androidx.gridlayout.widget.GridLayout
import com.calvotro.clover_app.R
import com.calvotro.ihour.Analytics
import com.calvotro.ihour.BitmapSaver
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DialogHolder
import com.calvotro.ihour.ExecutorHub
import com.calvotro.ihour.HashCombiner
import com.calvotro.ihour.PrefKeys
import com.calvotro.ihour.ShareImageRenderer
import com.calvotro.ihour.ShareUtils
import com.calvotro.ihour.TopIconsDrawable
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.WeekReportGridsModels
import com.calvotro.ihour.ui.activity.ReportDetailActivity
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.WeekReportView
import com.facebook.drawee.drawable.ScalingUtils
import java.text.MessageFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref.LongRef
import kotlin.math.ceil

class WeekReportCardItemModel(val context: Context, val year: Int, val week: Int, private val detailed: Boolean) : BaseReportCardItemModel() {

    /**
     * Day check rows drawn by WeekReportView. It is filled through addGridModel and is a var, so
     * the whole set can be replaced.
     */
    var gridsModels = WeekReportGridsModels(context)
    /**
     * Icons for the detailed layout; an empty list hides both the achievements title and the icon
     * grid.
     */
    var achievementIcons: List<Uri> = emptyList()
    /**
     * Sort key is the calendar for the end of the given week, computed once when the item is
     * created.
     */
    override val sortCalendar: Calendar = DateUtils2.getWeekEndCalendar(year, context, week)


    /**
     * Creates the row on the first sight of an id; later calls with the same id reuse it, so
     * duplicates only update day flags. The second lookup finds the row just added, so the day
     * flag is always applied.
     */
    fun addGridModel(id: String, icon: String, title: String, dayOfWeek: Int, isCheck: Boolean) {
        if (gridsModels.getModelById(id) == null) {
            gridsModels.addModel(id, icon, title)
        }
        gridsModels.getModelById(id)?.setDayChecked(dayOfWeek, isCheck)
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    override fun getItemStableId(): Long {
        // Hashes the text "year.wweek", e.g. year 1 week 23 gives "1.w23" while year 12 week 3
        // gives "12.w3". The separator keeps these apart as strings, but the result is still a
        // 32-bit String hash widened to Long.
        return "$year.w$week".hashCode().toLong()
    }

    override fun toString(): String {
        return "MonthReport year:" + year + ", week:" + week + " \nGridsModels:" + gridsModels + " \nachievementIcons:" + achievementIcons
    }

    override val isDetailed: Boolean
        get() = detailed


    companion object {
        /**
         * Returned as the layout id, so it also serves as this item's view type.
         */
        const val VIEW_TYPE = 2131493195
        /**
         * Column count of the achievement grid, also the icon count from which icons use zero side
         * margins, and the divisor for the row count.
         */
        private const val ACHIEVEMENT_COLUMN_COUNT = 4
    }

    /**
     * Binds a WeekReportCardItemModel and handles the card's close, detail, save and share clicks;
     * the item view's context must be an Activity for save, share and resize.
     */
    class ViewHolder(itemView: View) : BaseListAdapter.ItemViewHolder<WeekReportCardItemModel>(itemView) {

        /**
         * Recaptures the content view on each read, so every access renders a fresh bitmap; it can
         * be null when capture yields nothing.
         */
        internal val shareBitmap: Bitmap?
            get() {
                val contentView = itemView.findViewById<View>(2131297337)
                return ShareImageRenderer.captureView(contentView, null, false)
            }


        private fun resize(isShare: Boolean) {
            val activity = itemView.context as Activity
            val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            val systemInsets = insets?.getInsets(7)
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val maxDialogHeight = (metrics.heightPixels - (systemInsets?.top ?: 0) - (systemInsets?.bottom ?: 0)
                    - ViewUtils2.dpToPx(130))
            val contentView = itemView.findViewById<View>(2131297383)
            val params = contentView.layoutParams as LinearLayout.LayoutParams
            if (isShare || maxDialogHeight < ViewUtils2.dpToPx(600)) {
                params.height = maxDialogHeight
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            contentView.layoutParams = params
        }

        /**
         * Starts a background save of the captured card with a loading dialog. The item view's
         * context is cast to Activity unchecked, so any other context throws here.
         */
        private fun saveImage() {
            val activity = itemView.context as Activity
            val onFinished = ::onSaveImageResult
            val title = itemView.context.getString(2131886629)
            val message = itemView.context.getString(2131886627)
            val decorView = activity.window.decorView
            val jobView = LayoutInflater.from(activity).inflate(R.layout.cs_include_window_job, null)
            val titleView = jobView.findViewById<TextView>(R.id.text_title)
            titleView?.text = title
            // State shared between the background job and the loading dialog watcher
            val isShowingDialog = BoolRef()
            val isManualCanceled = BoolRef()
            val jobHandle = LongRef()
            val popWnd = DialogHolder<Any?>()
            val result = DialogHolder<Any?>()
            val mainExecutor = ExecutorHub.getMainExecutor()
            // Submits the save work to the background executor. Each ref above goes both to this
            // job and to the task below, which is how the two share state; the lambda's Uri is
            // what onSaveImageResult receives.
            val future = ExecutorHub.getExecutor().submit(
                ImageJob(
                    result,
                    mainExecutor,
                    true, 1000L,
                    jobHandle,
                    message,
                    activity,
                    isShowingDialog, isManualCanceled,
                    onFinished,
                    popWnd
                ) { saveShareBitmap() }
            )
            // The second task's own Future is stored in this holder after submission. The holder
            // itself is passed in, so that task gets a handle to its own Future.
            val watchFuture = DialogHolder<Any?>()
            watchFuture.value = ExecutorHub.getExecutor().submit(
                ShareImageJobRunnable(
                    500L, jobHandle,
                    future, true,
                    mainExecutor,
                    popWnd,
                    activity, isShowingDialog, jobView,
                    isManualCanceled, 1000L,
                    message,
                    watchFuture,
                    decorView
                )
            )
        }

        /**
         * Only a non-null Uri shows the success toast; a failed or skipped save gives no feedback
         * here.
         */
        private fun onSaveImageResult(uri: Uri?) {
            if (uri != null) {
                Toast.makeText(itemView.context, 2131886628, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Returns null without saving when the capture fails; otherwise BitmapSaver gets a name
         * built from the current time in milliseconds, so two saves in the same millisecond share
         * a name.
         */
        internal fun saveShareBitmap(): Uri? {
            val bitmap = shareBitmap
            if (bitmap != null) {
                return BitmapSaver.saveBitmap(itemView.context as Activity, bitmap,
                    "ibetter_" + System.currentTimeMillis())
            }
            return null
        }

        /**
         * Same job and watcher setup as saveImage, but the background work is shareReport for the
         * given model, and its Unit or null result goes to onShareResult.
         */
        private fun shareImage(model: WeekReportCardItemModel) {
            val activity = itemView.context as Activity
            val onFinished = ::onShareResult
            val title = itemView.context.getString(2131886629)
            val message = itemView.context.getString(2131886627)
            val decorView = activity.window.decorView
            val jobView = LayoutInflater.from(activity).inflate(R.layout.cs_include_window_job, null)
            val titleView = jobView.findViewById<TextView>(R.id.text_title)
            titleView?.text = title
            // State shared between the background job and the loading dialog watcher
            val isShowingDialog = BoolRef()
            val isManualCanceled = BoolRef()
            val jobHandle = LongRef()
            val popWnd = DialogHolder<Any?>()
            val result = DialogHolder<Any?>()
            val mainExecutor = ExecutorHub.getMainExecutor()
            val future = ExecutorHub.getExecutor().submit(
                ImageJob(
                    result,
                    mainExecutor,
                    true, 1000L,
                    jobHandle,
                    message,
                    activity,
                    isShowingDialog, isManualCanceled,
                    onFinished,
                    popWnd
                ) { shareReport(model) }
            )

            val jobWatch = DialogHolder<Any?>()
            jobWatch.value = ExecutorHub.getExecutor().submit(
                ShareImageJobRunnable(
                    500L, jobHandle,
                    future, true,
                    mainExecutor,
                    popWnd,
                    activity, isShowingDialog, jobView,
                    isManualCanceled, 1000L,
                    message,
                    jobWatch,
                    decorView
                )
            )
            // Both analytics events fire as soon as the share is submitted, before and regardless
            // of its outcome.
            Analytics.onEvent("share", "RecordActivity", "share_my_record",
                null)
            DateUtils2.logEvent("share",
                "RecordActivity")
        }

        /**
         * Background work of shareImage: renders the card at share height and hands it to the
         * system share sheet. Returns Unit so the job counts it as a success.
         */
        private fun shareReport(model: WeekReportCardItemModel): Unit? {
            // A failed capture returns null here, before ShareUtils is called, so no share sheet
            // opens.
            val bitmap = shareBitmap ?: return null
            ShareUtils.shareImage(itemView.context, bitmap, MessageFormat.format(
                itemView.context.getString(2131886813), model.year.toString(), model.week.toString()))
            return Unit
        }

        private fun onShareResult(`do`: Unit?) {

        }

        override fun bindTo(dataItem: WeekReportCardItemModel?) {
            // ARGB colours: black at alpha 0xB3 (about 70% opaque) and 0x4D (about 30% opaque).
            val colorOfYM = Color.parseColor("#B3000000")
            val colorOfW = Color.parseColor("#4D000000")
            if (null != dataItem) {
                val year = dataItem.year.toString()
                val week = dataItem.week.toString()
                // The format string takes year as argument 0 and week as argument 1. The spans
                // below assume the year text sits at the start of the result.
                val yearMonth = MessageFormat.format(itemView.context.getString(2131886813), year, week)
                val ss = SpannableString(yearMonth)
                // The year span covers offsets 0 to year.length, coloured with the lighter
                // colorOfW; the week span that follows uses the darker colorOfYM.
                ss.setSpan(ForegroundColorSpan(colorOfW), 0, year.length, 0)

                // The week digits are searched after the year text, so digits that also occur in
                // the year (e.g. year text "12", week "2") are not matched there.
                ss.setSpan(ForegroundColorSpan(colorOfYM), yearMonth.indexOf(week, year.length), yearMonth.indexOf(week, year.length) + week.length, 0)
                
                val start =
                    DateUtils2.formatDate(DateUtils2.getWeekStartCalendar(dataItem.year, itemView.context, dataItem.week), 18)
                val end = DateUtils2.formatDate(DateUtils2.getWeekEndCalendar(dataItem.year, itemView.context, dataItem.week), 18)
                // Week range text such as "start - end"; both ends use the same date format code,
                // so they read alike.
                val weekRange = HashCombiner.concat(start, " - ", end)

                // The detailed layout swaps the grid header for the icon header and shows
                // achievements; the compact one does the reverse and hides the close button.
                if (dataItem.isDetailed) {
                    setVisible(R.id.header_statistic_by_grid, false)

                    val iconHeader = itemView.findViewById<ViewGroup>(R.id.header)
                    iconHeader.visibility = View.VISIBLE
                    // The header background shows up to the top 3 icon ids of the grid rows.
                    val topDrawable = TopIconsDrawable(itemView.context, dataItem.gridsModels.getTopIconIds(3))
                    iconHeader.background = topDrawable
                    // Because yearMonth is the prefix of header, offsets found in yearMonth are
                    // valid in header too. The range starts three spaces after yearMonth ends.
                    val header = "$yearMonth   $weekRange"
                    val headerSpannable = SpannableString(header)

                    // Unlike the compact title, all three parts (year, week and range) use the
                    // darker colorOfYM.
                    headerSpannable.setSpan(ForegroundColorSpan(colorOfYM), 0, year.length, 0)
                    headerSpannable.setSpan(ForegroundColorSpan(colorOfYM), yearMonth.indexOf(week, year.length), yearMonth.indexOf(week, year.length) + week.length, 0)
                    headerSpannable.setSpan(ForegroundColorSpan(colorOfYM), header.indexOf(weekRange), header.indexOf(weekRange) + weekRange.length, 0)
                    setText(2131297222, headerSpannable)

                    if (dataItem.achievementIcons.isEmpty()) {
                        setVisible(R.id.achievements_title, false)
                        setVisible(R.id.achievements_icons, false)
                    } else {
                        setVisible(R.id.achievements_title, true)
                        setVisible(R.id.achievements_icons, true)
                        // The achievements title gets the icon count as format argument 0.
                        setText(R.id.achievements_title, MessageFormat.format(itemView.context.getString(2131886801), dataItem.achievementIcons.size))
                        val achievementGrid = itemView.findViewById<GridLayout>(R.id.achievements_icons)
                        // Views are cleared before adding, because bindTo can run again on the
                        // same holder and would otherwise stack old icons.
                        achievementGrid.removeAllViews()
                        achievementGrid.columnCount = ACHIEVEMENT_COLUMN_COUNT
                        // Each icon is a 65dp square, scaled CENTER_INSIDE so the whole image
                        // stays visible.
                        for (iconUri in dataItem.achievementIcons) {
                            val iconView = DefaultImageView(itemView.context)
                            iconView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
                            iconView.setImageURI(iconUri)
                            val lp = GridLayout.LayoutParams()
                            lp.height = ViewUtils2.dpToPx(65)
                            lp.width = ViewUtils2.dpToPx(65)
                            // With 4 or more icons, they fill all columns and flow into new rows
                            // with no side margins; for example, 5 icons give a full row of 4 and
                            // a second row of 1. Fewer than 4 keep 8dp side margins.
                            if (dataItem.achievementIcons.size >= ACHIEVEMENT_COLUMN_COUNT) {
                                // Integer.MIN_VALUE is GridLayout's UNDEFINED, so GridLayout
                                // places each icon in the next free cell.
                                lp.columnSpec = GridLayout.spec(Integer.MIN_VALUE)
                                lp.rowSpec = GridLayout.spec(Integer.MIN_VALUE)
                                lp.setMargins(ViewUtils2.dpToPx(0), ViewUtils2.dpToPx(2), ViewUtils2.dpToPx(0), ViewUtils2.dpToPx(2))
                            } else {
                                // Default layout params also leave row and column undefined, so
                                // placement is automatic here as well.
                                lp.setMargins(ViewUtils2.dpToPx(8), ViewUtils2.dpToPx(2), ViewUtils2.dpToPx(8), ViewUtils2.dpToPx(2))
                            }
                            achievementGrid.addView(iconView, lp)
                        }
                    }
                    setVisible(2131297336, true)
                    var achievementRows = ceil(dataItem.achievementIcons.size.toDouble() / ACHIEVEMENT_COLUMN_COUNT).toInt()
                    achievementRows += dataItem.gridsModels.models.size

                } else {
                    // A private app-wide preference file records, per year and week, whether a
                    // report exists.
                    val spHasReport = itemView.context.applicationContext.getSharedPreferences(
                        "PREFERENCE_NAME_REPORT_STATUS", Context.MODE_PRIVATE)
                    val hasReport = spHasReport.getBoolean(PrefKeys.getKey("report_y_", dataItem.year, dataItem.week, "_w_"), false)
                    setVisible(R.id.iv_close, false)
                    // The detail action is shown only for the first item and only when no report
                    // is recorded for that year and week.
                    setVisible(R.id.action_detail, !hasReport && dataItem.isFirstModel)
                    setVisible(R.id.header, false)
                    setVisible(R.id.header_statistic_by_grid, true)
                    setVisible(R.id.achievements_title, false)
                    setVisible(R.id.achievements_icons, false)
                    setText(2131297156, ss)
                    setText(R.id.week_range, weekRange)
                }
                // The grid view gets the same gridsModels instance, and its add row appears only
                // in the detailed layout. requestLayout and invalidate re-measure and redraw for
                // the new row count.
                val reportView = itemView.findViewById<View>(2131297409) as WeekReportView
                reportView.reportGrids = dataItem.gridsModels
                reportView.showAddRow = dataItem.isDetailed
                reportView.requestLayout()
                reportView.invalidate()
            }
            // Listeners are set even when dataItem is null. A detail click then finishes the
            // activity, and a share click does nothing.
            val ivClose: View = itemView.findViewById(R.id.iv_close)
            ViewUtils2.setOnClick(ivClose) { onBackClick(it) }

            val contentView: View = itemView.findViewById(2131297337)
            ViewUtils2.setOnClick(contentView) { onDetailClick(dataItem, it) }

            val ivSave = itemView.findViewById<View>(2131297217)
            ViewUtils2.setOnClick(ivSave) { onSaveClick(it) }

            val ivShare = itemView.findViewById<View>(2131297219)
            ViewUtils2.setOnClick(ivShare) { onShareClick(dataItem, it) }
        }

        /**
         * Closes the hosting screen when the context is an Activity; otherwise the click does
         * nothing.
         */
        private fun onBackClick(view: View) {
            val activity = itemView.context as? Activity
            activity?.finish()
        }

        /**
         * In the detailed layout, or with no data, the content click finishes the activity and so
         * acts as back.
         */
        private fun onDetailClick(dataItem: WeekReportCardItemModel?, view: View) {
            if (null == dataItem || dataItem.isDetailed) {
                val activity = itemView.context as? Activity
                activity?.finish()
            } else {
                // The detail action is hidden before the new screen opens.
                setVisible(R.id.action_detail, false)
                val activityContext = itemView.context
                val intent = Intent(activityContext, ReportDetailActivity::class.java)
                // The target screen gets type 1 with this year and week, and opens with custom
                // enter and exit animations.
                intent.putExtra("VALUE_TYPE", 1)
                intent.putExtra("VALUE_YEAR", dataItem.year)
                intent.putExtra("VALUE_WEEK", dataItem.week)
                activityContext.startActivity(intent,
                    ActivityOptions.makeCustomAnimation(activityContext, 2130771996, 2130771997).toBundle())
            }

        }

        private fun onSaveClick(view: View) {
            saveImage()
        }

        /**
         * A null item ignores the click, since shareImage needs the model's year and week for the
         * share text.
         */
        private fun onShareClick(dataItem: WeekReportCardItemModel?, view: View) {
            if (null != dataItem) {
                shareImage(dataItem)
            }
        }
    }
}
