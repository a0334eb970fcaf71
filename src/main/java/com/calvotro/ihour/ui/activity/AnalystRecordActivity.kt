/*
 * Shows a year-by-year list of usage-record cards and can share the current cards as one rendered
 * image. onCreate builds the binding by hand and wires the toolbar, the year tabs, the list
 * adapter and the two bottom buttons, then queues AnalystYearLoader for the current year on a
 * background executor. showYearData puts one year's cards into the adapter and builds the tabs on
 * its first call. share starts ShareJob and DialogDelayJob on background threads, and they
 * coordinate with main-thread tasks through shared holders: dialogHolder, resultHolder, a start
 * time and two flags. A loading dialog appears only if the job is still running after 500 ms, and
 * the job keeps it up until 1000 ms after that moment; a close before then counts as a user
 * cancel.
 */
package com.calvotro.ihour.ui.activity

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import com.calvotro.ihour.AppUtils2
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_app.views.CSMaxWidthFrameLayout
import com.calvotro.clover_app.views.CSMaxWidthLinearLayout
import com.calvotro.ihour.ActionDispatcher
import com.calvotro.ihour.ActivityAnalystRecordBinding
import com.calvotro.ihour.Analytics
import com.calvotro.ihour.AnalystYearLoader
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.BitmapSaver
import com.calvotro.ihour.ClickActionHandler
import com.calvotro.ihour.ClickHandler4
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DialogHolder
import com.calvotro.ihour.EntryAdapter
import com.calvotro.ihour.ExecutorHub
import com.calvotro.ihour.SyncImageLoader
import com.calvotro.ihour.ToolbarBinding
import com.calvotro.ihour.LayoutConstants
import com.calvotro.ihour.LoadingDialog
import com.calvotro.ihour.R
import com.calvotro.ihour.ShareImageRenderer
import com.calvotro.ihour.ShareUtils
import com.calvotro.ihour.UnitCallback
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.YearTabListener
import com.calvotro.ihour.models.DataDisplayModel
import com.calvotro.ihour.ui.views.CalendarGraphView
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.DrawableCenterButton
import com.google.android.material.tabs.TabLayout
import java.text.MessageFormat
import java.util.Calendar
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref.LongRef

class AnalystRecordActivity : BaseActivity() {

    /**
     * Index into titleList that createShareBitmap and ShareJob use to pick the share title. It
     * starts at 0, the first tab, and nothing in this class changes it.
     */
    var selectedIndex = 0
    /**
     * Holds the cards now on screen. createShareBitmap reads adapter.items, so the shared image
     * shows the same cards as the list.
     */
    lateinit var adapter: EntryAdapter

    /**
     * Tab titles, in tab order. Because it is lateinit, showYearData, createShareBitmap and
     * ShareJob throw UninitializedPropertyAccessException if they run before it is assigned.
     */
    lateinit var titleList: ArrayList<String>
    /**
     * Positions here are taken as tab positions: showYearData selects the tab whose position
     * equals indexList.indexOf(currentYear). Null or a missing year gives -1, so no tab is
     * selected.
     */
    var indexList: List<Int>? = null

    /**
     * Read once when the activity is constructed. It does not change if the activity stays open
     * across a year boundary.
     */
    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Built by hand in onCreate from the inflated views, so it can only be read after onCreate has
     * set it.
     */
    lateinit var binding: ActivityAnalystRecordBinding

    var isReady: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required view below is looked up and cast. A missing one throws a
        // NullPointerException that names the resource, so a layout change breaks at startup
        // instead of at first use.
        val view = layoutInflater.inflate(R.layout.activity_analyst_record, null, false)
        val uploadView = AppUtils2.findView(R.id.upload_view, view) as DrawableCenterButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.upload_view))
        val evenceBtn = AppUtils2.findView(R.id.evence_btn, view) as DrawableCenterButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.evence_btn))
        // layout_bottom, layout_content and layout_tab are only checked to exist; the lookups'
        // results are discarded.
        AppUtils2.findView(R.id.layout_bottom, view) as CSMaxWidthLinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_bottom))
        val listView = AppUtils2.findView(R.id.list_view, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list_view))
        val toolbarInclude = AppUtils2.findView(R.id.toolbar, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        ToolbarBinding.bind(toolbarInclude)
        AppUtils2.findView(R.id.layout_content, view) as CSMaxWidthFrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_content))
        AppUtils2.findView(R.id.layout_tab, view) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_tab))
        val tab = AppUtils2.findView(R.id.tab, view) as TabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab))
        // The cast needs the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = ActivityAnalystRecordBinding(root, uploadView, evenceBtn, listView, tab)
        setContentView(root)
        setupToolbar()

        val toolbar = toolbarView
        val titleView = toolbar.findViewById<TextView>(R.id.title)
        val backBtn = toolbar.findViewById<View>(R.id.back_btn)

        titleView.setText(getString(R.string.used_days_record))

        // The toolbar action and evenceBtn both get ActionDispatcher with code 1, so the two
        // controls run the same action.
        ViewUtils2.setOnClick(backBtn, ClickHandler4(1, this))
        setToolbarAction(ActionDispatcher(1, this), R.drawable.ic_more)

        // Registered while there are no tabs. showYearData adds the tabs without selecting them,
        // then selects one, and that selection is what reaches this listener.
        binding.tab.addOnTabSelectedListener(YearTabListener(this))

        adapter = EntryAdapter(this)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listView.layoutManager = manager
        binding.listView.adapter = adapter
        // The upload view gets its own handler, ClickActionHandler with code 0.
        binding.uploadView.setOnClickListener(ClickActionHandler(0, this))
        ViewUtils2.setOnClick(binding.evenceBtn, ActionDispatcher(1, this))
        if (baseContext != null) {
            // The first load runs on a background executor for the current year, with 0 as its
            // third argument.
            ExecutorHub.getInstance().execute(AnalystYearLoader(this, currentYear, 0))
        }

        window.setNavigationBarColor(this.resources.getColor(R.color.main_black))
    }

    /**
     * Shows the cards AnalystYearLoader built for one year. The year tabs are added on the first
     * call only; the current year's tab is then selected, which YearTabListener answers with a
     * reload of that year.
     */
    fun showYearData(items: ArrayList<DataDisplayModel>) {
        // An empty tab bar marks the first call, so the tabs are built only once however many
        // years are loaded later.
        if (binding.tab.tabCount == 0) {
            for (title in titleList) {
                // Passing false adds each tab unselected, so adding the tabs fires no selection
                // event.
                binding.tab.addTab(binding.tab.newTab().setText(title), false)
            }
            // Example: indexList [2022, 2023, 2024] and currentYear 2024 give index 2, so the
            // third tab is selected. A null list or an absent year gives -1, getTabAt returns null
            // and nothing is selected.
            binding.tab.getTabAt(indexList?.indexOf(currentYear) ?: -1)?.select()
        }
        // Replaces the whole list and redraws every row. No diffing is done.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds a detached vertical stack of views from adapter.items, sizes it at a fixed width and
     * hands it to ShareImageRenderer.captureView with a title. Only view types 35 and 36 give
     * rows; other types are skipped. It returns whatever captureView returns, null included.
     */
    fun createShareBitmap(): Bitmap? {
        val padding = ShareImageRenderer.padding
        val context = baseContext

        // If the selected tab's title equals the under_construction string, the plain over_all_a3
        // title is used; otherwise the tab title is filled into format_over_all_a3. ShareJob
        // repeats this same rule for the title it passes to ShareUtils.
        val titleText = if (titleList[selectedIndex] == getString(R.string.under_construction)) getString(R.string.over_all_a3) else MessageFormat.format(getString(R.string.format_over_all_a3), titleList[selectedIndex])
        val dataList: List<DataDisplayModel> = adapter.items

        // Created with baseContext, not the activity, and never attached to a window.
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        for (item in dataList) {
            var itemView: LinearLayout? = null

            when (item.getViewType()) {
                // Type 35 inflates a wrapper row and a separate card, checks the card's required
                // IDs, puts the card inside the wrapper, and lets EntryAdapter.bindCard fill it.
                35 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.cs_analyze_month_time_item_item, null, false)
                    if (view == null) {
                        throw NullPointerException("rootView")
                    }
                    itemView = view as LinearLayout
                    val cardView = LayoutInflater.from(context).inflate(R.layout.activity_item_am_data, null, false)
                    AppUtils2.findView(R.id.ranking_view, cardView) as CalendarGraphView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.ranking_view))
                    AppUtils2.findView(R.id.rank_icon, cardView) as DefaultImageView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.rank_icon))
                    AppUtils2.findView(R.id.text_day_count, cardView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.text_day_count))
                    AppUtils2.findView(R.id.text_day_unit, cardView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.text_day_unit))
                    AppUtils2.findView(R.id.text_hour_count, cardView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.text_hour_count))
                    AppUtils2.findView(R.id.text_hour_unit, cardView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.text_hour_unit))
                    AppUtils2.findView(R.id.text_rank, cardView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.text_rank))
                    AppUtils2.findView(R.id.text_subtitle, cardView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.text_subtitle))
                    AppUtils2.findView(R.id.title, cardView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.title))
                    AppUtils2.findView(R.id.layout_text, cardView) as LinearLayout?
                            ?: throw NullPointerException("Missing required view with ID: " + cardView.resources.getResourceName(R.id.layout_text))
                    val cardLayout = cardView as LinearLayout
                    itemView.addView(cardLayout)
                    EntryAdapter.bindCard(context, cardLayout, item, true)
                }
                36 -> {
                    // Type 36 is filled by hand here instead of through EntryAdapter.
                    val view = LayoutInflater.from(context).inflate(R.layout.cs_anal_month_new_item, null, false)
                    val rankingView = AppUtils2.findView(R.id.ranking_view, view) as CalendarGraphView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ranking_view))
                    val rankIcon = AppUtils2.findView(R.id.rank_icon, view) as DefaultImageView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rank_icon))
                    val daysView = AppUtils2.findView(R.id.days, view) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.days))
                    val hoursView = AppUtils2.findView(R.id.hours, view) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hours))
                    val usedDateView = AppUtils2.findView(R.id.last_used_date, view) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.last_used_date))
                    val container2 = view as LinearLayout
                    // The icon is loaded only when the item has a URI. Without one, rankIcon keeps
                    // whatever the layout gives it.
                    if (item.getIconUri() != null) {
                        val iconUri = item.getIconUri()
                        SyncImageLoader.load(rankIcon, iconUri)
                    }
                    // The number is turned into a String before formatting, so MessageFormat
                    // inserts it as-is rather than with locale grouping such as 1,234. This keeps
                    // indexOf able to find it.
                    val dayValue = item.getTotalDayNum().toString()
                    val dayText2 = MessageFormat.format(context.getString(R.string.format_total_day_num), dayValue)
                    val daySpan2 = SpannableString(dayText2)
                    // Highlights the first place the number appears in the formatted text, in
                    // dark_blue and bold. The value must appear
                    // verbatim there, because indexOf gives -1 when it does not.
                    val dayIdx2 = dayText2.indexOf(dayValue)
                    daySpan2.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.dark_blue)), dayIdx2, dayIdx2 + dayValue.length, 0)
                    daySpan2.setSpan(StyleSpan(Typeface.BOLD), dayIdx2, dayIdx2 + dayValue.length, 0)
                    daysView.text = daySpan2

                    val hourValue = (item.getHours()).toString()
                    val hourText2 = MessageFormat.format(context.getString(R.string.format_hour_num), hourValue)
                    val hourSpan2 = SpannableString(hourText2)
                    // Example: with a pattern like "{0} h" and hours 12, the text is "12 h",
                    // indexOf gives 0, and both spans cover 0 to 2.
                    val hourIdx2 = hourText2.indexOf(hourValue)
                    hourSpan2.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.dark_blue)), hourIdx2, hourIdx2 + hourValue.length, 0)
                    hourSpan2.setSpan(StyleSpan(Typeface.BOLD), hourIdx2, hourIdx2 + hourValue.length, 0)
                    hoursView.text = hourSpan2

                    // The item's title is shown as the last-used date, highlighted the same way as
                    // the day and hour values.
                    val titleValue = item.getTitle()
                    val titleText2 = MessageFormat.format(context.getString(R.string.format_last_used_time), titleValue)
                    val titleSpan = SpannableString(titleText2)
                    val titleIdx = titleText2.indexOf(titleValue)
                    titleSpan.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.dark_blue)), titleIdx, titleValue.length + titleIdx, 0)
                    titleSpan.setSpan(StyleSpan(Typeface.BOLD), titleIdx, titleValue.length + titleIdx, 0)
                    // Made visible here whatever visibility the layout gives it.
                    usedDateView.visibility = View.VISIBLE
                    usedDateView.text = titleSpan

                    // The calendar graph gets both its data and its type from the item.
                    rankingView.setGraphData(item.getCalendarGraphData(), item.getCalendarGraphType())
                    itemView = container2
                }
                else -> {}
            }
            // Stays null for any view type other than 35 or 36, so those items add nothing.
            if (itemView != null) {
                container.addView(itemView)
            }
        }

        // The width is fixed at exactly LayoutConstants.maxWidthPx and the height is left
        // unspecified, so the stack takes its full natural height. A detached view has zero size
        // until it is measured and laid out.
        container.measure(
                View.MeasureSpec.makeMeasureSpec(LayoutConstants.maxWidthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Lays the stack out at the origin so every child has a position before the capture.
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight())

        // The title is drawn by the renderer along with the captured stack; the final argument is
        // true.
        val bitmap = ShareImageRenderer.captureView(container, titleText, true)
        return bitmap
    }

    /**
     * Starts two background runnables that share the holders built below. ShareJob renders and
     * shares the image. DialogDelayJob waits 500 ms and shows the loading dialog only if ShareJob
     * has not finished by then. All UI work is posted to the main executor.
     */
    fun share() {
        // Invoked by ShareFinishMainTask with resultHolder's value, unless the user has closed the
        // dialog early.
        val onSuccess = UnitCallback(1)
        // Starts null. ShowDialogTask stores the LoadingDialog here; if ShareFinishMainTask runs
        // first and finds it null, it stores Unit instead. Whichever task writes first decides
        // whether a dialog is ever shown.
        val dialogHolder: DialogHolder<Any?> = DialogHolder<Any?>()
        // Set to Unit when ShareJob's try block completes. It stays null, and
        // ShareExceptionToastTask writes null, when an exception is thrown.
        val resultHolder: DialogHolder<Any?> = DialogHolder<Any?>()
        val dialogTitle = getString(R.string.waiting_write_time)
        val shareToastText = getString(R.string.loading_request_write_time)
        val rootView = this.getWindow().getDecorView()

        val dialogView = LayoutInflater.from(this).inflate(com.calvotro.clover_app.R.layout.cs_include_window_job, null)
        val textTitle = dialogView.findViewById<TextView>(com.calvotro.clover_app.R.id.text_title)
        if (textTitle != null) {
            textTitle.text = dialogTitle
        }

        // Starts at 0 and is set by DialogDelayJob once its 500 ms wait ends. ShareJob and
        // DialogDismissListener measure their 1000 ms window from this value.
        val shareStartTime = LongRef()
        val isDialogVisible = BoolRef()
        val isDialogDismissedByUser = BoolRef()
        // Background runnables use this to post dialog, toast and finish work back to the main
        // executor.
        val jobThreadPool = ExecutorHub.getMainExecutor()

        val shareJobFuture = ExecutorHub.executor().submit(ShareJob(resultHolder, jobThreadPool, shareStartTime, shareToastText, this, isDialogVisible, isDialogDismissedByUser, onSuccess, dialogHolder, this))

        // Filled only after submit returns, because the Future does not exist before then.
        // DialogDelayJob gets the holder itself, and DialogDismissListener reads the Future from
        // it to cancel the delay job.
        val delayJobHandle = DialogHolder<Any?>()
        delayJobHandle.value = ExecutorHub.executor().submit(DialogDelayJob(shareStartTime, shareJobFuture, jobThreadPool, dialogHolder,
            this, isDialogVisible, dialogView, isDialogDismissedByUser, shareToastText, delayJobHandle, rootView))

        Analytics.logEvent("share", "AnalystRecordActivity", "share", null)
        DateUtils2.logLifecycle("share", "AnalystRecordActivity")
    }

    companion object {
        @JvmField val DEFAULT_INDEX = 0

        /**
         * Renders the share image and saves it under "ibetter_" followed by the current epoch
         * milliseconds. It returns null without saving when rendering gives null.
         */
        @JvmStatic fun saveShareBitmap(activity: AnalystRecordActivity): Uri? {
            val bitmap = activity.createShareBitmap()
            return if (bitmap != null) BitmapSaver.saveBitmap(activity, bitmap, "ibetter_" + System.currentTimeMillis()) else null
        }

        // Shows the loading dialog only if the share job is still running after 500ms.
        class DialogDelayJob(private val shareStartTime: LongRef, private val shareJobFuture: Future<*>, private val jobThreadPool: ExecutorHub.MainExecutor, private val dialogHolder: DialogHolder<Any?>, private val activity: AnalystRecordActivity, private val isDialogVisible: BoolRef, private val dialogView: View, private val isDialogDismissedByUser: BoolRef, private val dismissToastText: String?, private val delayedJobHandle: DialogHolder<Any?>, private val rootView: View) :
                Runnable {
            /**
             * Runs on a background thread. If DialogDismissListener cancels it with interrupt
             * during the sleep, Thread.sleep throws InterruptedException and no dialog task is
             * posted.
             */
            override fun run() {
                DateUtils2.logTagged("CSJobExecutor") { "bg | dialogDelayJob start" }
                Thread.sleep(500)
                DateUtils2.logTagged("CSJobExecutor") { "bg | dialogDelayJob delayed 500ms" }
                // Records the moment the dialog decision is made. If ShareJob finished before this
                // point, it read 0 here, so its elapsed time is the whole epoch and it does not
                // wait.
                this.shareStartTime.element = System.currentTimeMillis()

                if (this.shareJobFuture.isDone) {
                    DateUtils2.logTagged("CSJobExecutor") { "bg | job already done, do not show dialog" }
                } else {
                    val result = ShowDialogTask(this.dialogHolder, this.activity, this.isDialogVisible, this.dialogView, this.isDialogDismissedByUser, this.shareStartTime, this.dismissToastText, this.shareJobFuture, this.delayedJobHandle, this.rootView)
                    // The dialog must be created and shown on the main thread, so only the task is
                    // posted from here.
                    this.jobThreadPool.execute(result)
                }
            }

            class ShowDialogTask(private val dialogHolder: DialogHolder<Any?>, private val activity: AnalystRecordActivity, private val isDialogVisible: BoolRef, private val dialogView: View, private val isDialogDismissedByUser: BoolRef, private val shareStartTime: LongRef, private val dismissToastText: String?, private val shareJobFuture: Future<*>, private val delayedJobHandle: DialogHolder<Any?>, private val rootView: View) :
                    Runnable {
                override fun run() {
                    // A value already in the holder means the finish task has run, so no dialog
                    // is needed any more.
                    if (this.dialogHolder.value != null) {
                        return
                    }
                    // dialogView is the view share() inflated and titled, reused as the dialog's
                    // content.
                    val dialog = LoadingDialog(this.activity)
                    dialog.setContentView(this.dialogView)
                    // The dialog covers the whole window. With outside
                    // touches off, it blocks the screen until it closes.
                    dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    dialog.setTouchable(true)
                    dialog.setFocusable(true)
                    dialog.setOutsideTouchable(false)
                    dialog.setOnDismissListener(DialogDismissListener(
                            this.isDialogDismissedByUser, this.shareStartTime, this.dismissToastText, this.activity,
                            this.isDialogVisible, this.shareJobFuture, this.delayedJobHandle))
                    // Centered relative to the decor view.
                    dialog.showAtLocation(this.rootView, Gravity.CENTER, 0, 0)
                    // Stored after showing so ShareFinishMainTask can find and dismiss it. Storing
                    // it also makes a later ShowDialogTask return early.
                    this.dialogHolder.value = dialog
                    this.isDialogVisible.element = true
                }

                class DialogDismissListener(private val isDialogDismissedByUser: BoolRef, private val shareStartTime: LongRef, private val dismissToastText: String?, private val activity: AnalystRecordActivity, private val isDialogVisible: BoolRef, private val shareJobFuture: Future<*>, private val delayedJobHandle: DialogHolder<Any?>) :
                        PopupWindow.OnDismissListener {
                    /**
                     * Runs on every close, including the one ShareFinishMainTask triggers.
                     * Example: shareStartTime T and a close at T+400 give remainingTime 600, so
                     * this counts as a user cancel and the toast shows. A close from
                     * ShareFinishMainTask comes after ShareJob's wait, so remainingTime is then
                     * zero or less.
                     */
                    override fun onDismiss() {
                        val remainingTime = 1000 - (System.currentTimeMillis() - this.shareStartTime.element)
                        val isBeforeDelay = remainingTime > 0
                        this.isDialogDismissedByUser.element = isBeforeDelay
                        // The message is only built in debug builds.
                        val dismissLog = { "main | dialog dismiss, isManualCanceled: " + this.isDialogDismissedByUser.element }
                        if (DateUtils2.isDebug) {
                            dismissLog()
                        }

                        if (this.isDialogDismissedByUser.element) {
                            val toastText = this.dismissToastText
                            if (toastText != null) {
                                Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Both futures are cancelled with interrupt even after a normal finish.
                        // Cancelling a Future that is already done has no effect.
                        this.isDialogVisible.element = false
                        this.shareJobFuture.cancel(true)
                        val delayedJob = this.delayedJobHandle.value as Future<*>?
                        delayedJob?.cancel(true)
                    }
                }
            }
        }

        // Keeps the dialog visible for at least one second before finishing on the main thread.
        class ShareJob(private val resultHolder: DialogHolder<Any?>, private val jobThreadPool: ExecutorHub.MainExecutor, private val shareStartTime: LongRef, private val shareToastText: String?, private val activity: AnalystRecordActivity, private val isDialogVisible: BoolRef, private val isDialogDismissedByUser: BoolRef, private val handleJobResult: UnitCallback, private val dialogHolder: DialogHolder<Any?>, private val context: AnalystRecordActivity) :
                Runnable {
            /**
             * Runs on a background executor thread. A null bitmap skips sharing, but resultHolder
             * is still set to Unit, so the run counts as a success.
             */
            override fun run() {
                try {
                    try {
                        val shareBitmap = this.activity.createShareBitmap()
                        if (shareBitmap != null) {
                            val titleList = this.activity.titleList
                            val shareImageTitle = if (titleList[this.activity.selectedIndex] == this.activity.getString(R.string.under_construction)) this.activity.getString(R.string.over_all_a3) else {
                                val formatString = activity.getString(R.string.format_over_all_a3)
                                MessageFormat.format(formatString, this.activity.titleList.get(this.activity.selectedIndex))
                            }
                            this.activity.binding
                            ShareUtils.shareActivityImage(activity, this.activity.getBaseContext().getString(R.string.share_dialog_title), shareImageTitle, this.activity.getBaseContext().getString(R.string.over_all_a4), shareBitmap)
                        }
                        resultHolder.value = Unit
                    } catch (e: Exception) {
                        // On any exception the error is logged in debug builds, and a toast task
                        // is posted to the main thread. resultHolder stays null, so isSuccess
                        // below is false.
                        val exceptionLog = { "bg | job threw exception:" + DateUtils2.describe(e) }
                        if (DateUtils2.isDebug) {
                            exceptionLog()
                        }
                        jobThreadPool.execute(ShareExceptionToastTask(resultHolder, shareToastText, activity))
                    }
                } finally {
                    // isSuccess is read on this thread right after the try block. It is true only
                    // when resultHolder got Unit.
                    val isSuccess = resultHolder.value != null
                    val finishLog = { "bg | job finish success:" + isSuccess + ", isNeedLoadingDialog:true, isShowing:" + isDialogVisible.element }
                    if (DateUtils2.isDebug) {
                        finishLog()
                    }
                    // Example: shareStartTime T and a job finishing at T+300 give elapsed 300 and
                    // remainingTime 700, so the thread sleeps 700 ms. The dialog therefore stays
                    // up until T+1000 before the finish task is posted.
                    val elapsed = System.currentTimeMillis() - shareStartTime.element
                    val remainingTime = 1000 - elapsed
                    if (remainingTime > 0) {
                        val keepLog = { "bg | job finish keep dialog showing for another ${remainingTime}ms" }
                        if (DateUtils2.isDebug) {
                            keepLog()
                        }
                        Thread.sleep(remainingTime)
                    }
                    // Always posted, whether the run succeeded or failed, so the dialog gets
                    // dismissed in both cases.
                    jobThreadPool.execute(ShareFinishMainTask(isDialogDismissedByUser, handleJobResult, resultHolder, dialogHolder, isSuccess))
                }
            }

            class ShareExceptionToastTask(private val resultHolder: DialogHolder<Any?>, private val shareToastText: String?, private val activity: AnalystRecordActivity) :
                    Runnable {
                /**
                 * Runs on the main thread. It clears the result again and shows shareToastText
                 * when that text is not null.
                 */
                override fun run() {
                    this.resultHolder.value = null
                    val toastText = this.shareToastText
                    if (toastText != null) {
                        Toast.makeText(this.activity, toastText, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            class ShareFinishMainTask(private val isDialogDismissedByUser: BoolRef, private val handleJobResult: UnitCallback, private val resultHolder: DialogHolder<Any?>, private val dialogHolder: DialogHolder<Any?>, private val isSuccess: Boolean) :
                    Runnable {
                /**
                 * Runs on the main thread. If the user has already closed the dialog, it does
                 * nothing: no callback and no dismiss.
                 */
                override fun run() {
                    val finishLog = { "main | job finish success:" + this.isSuccess + ", dismiss dialog after 1000ms, isManualCanceled: " + this.isDialogDismissedByUser.element }
                    if (DateUtils2.isDebug) {
                        finishLog()
                    }
                    if (this.isDialogDismissedByUser.element) {
                        return
                    }

                    // Passes Unit after a success and null after a failure.
                    this.handleJobResult.invoke(this.resultHolder.value)
                    // A null holder means no dialog was shown yet. Writing Unit makes a
                    // ShowDialogTask still queued behind this one return without showing anything.
                    val loadingDialog = this.dialogHolder.value as LoadingDialog?
                    if (loadingDialog == null) {
                        this.dialogHolder.value = Unit
                    }
                    // Dismissing fires DialogDismissListener, which cancels both futures. Because
                    // 1000 ms have normally passed by now, that close is not treated as a user
                    // cancel.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }
}
