/*
 * Shows a single month or week report card in a horizontal list, chosen by the VALUE_TYPE,
 * VALUE_YEAR, VALUE_MONTH and VALUE_WEEK intent extras. onCreate binds the views, reads the extras
 * and calls loadReport, and onNewIntent rereads them and reloads into the same adapter. loadReport
 * takes the card from the shared ReportCache.reportCards map or builds it from realmInstance and
 * caches it. It then shows the card and marks that report as viewed in the report status
 * preferences. The screen also records its open time and installs a window insets listener on the
 * decor view.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import com.calvotro.ihour.AppUtils2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_app.views.CSMaxWidthFrameLayout
import com.calvotro.ihour.ActionDispatcher
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.ClickHandler4
import com.calvotro.ihour.ContextWrapperHolder
import com.calvotro.ihour.InsetsApplyOnAttach
import com.calvotro.ihour.PrefKeys
import com.calvotro.ihour.ReportCache
import com.calvotro.ihour.ReportDetailBinding
import com.calvotro.ihour.TimerPositionListener
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.createMonthReportCard
import com.calvotro.ihour.createWeekReportCard
import androidx.core.view.ViewCompat
import com.calvotro.ihour.models.listItem.BaseReportCardItemModel
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel

class ReportDetailActivity : BaseToolbarActivity() {

    /**
     * Set in onCreate only once both required views are found.
     */
    lateinit var binding: ReportDetailBinding
    /**
     * Nullable, and loadReport updates it with a safe call, so no items are pushed while it is
     * null.
     */
    var adapter: AchievementListAdapter? = null

    /**
     * 0 selects the month report; any other value selects the week report in loadReport.
     */
    var valueType = DEFAULT_VALUE_TYPE
    var year: Int = 0
    /**
     * month is only read when valueType is 0, and weekNumber only for any other type.
     */
    var month: Int = 0
    var weekNumber: Int = 0

    /**
     * Runs the superclass finish first and then sets the transition, with 0 meaning no animation
     * for the screen being returned to.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 2130771997)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Bind views, the id of the first missing view is reported */
        val view = layoutInflater.inflate(2131492907, null, false)
        var missingId = 2131297007
        val recyclerView = AppUtils2.findView(2131297007, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297421
            val container = AppUtils2.findView(2131297421, view) as CSMaxWidthFrameLayout?
            if (container != null) {
                binding = ReportDetailBinding(view as FrameLayout, recyclerView, container)
                setContentView(binding.root)

                // Absent extras fall back to type 0 (month) and to 0 for year, month and week.
                valueType = intent.getIntExtra("VALUE_TYPE", DEFAULT_VALUE_TYPE)
                year = intent.getIntExtra("VALUE_YEAR", 0)
                month = intent.getIntExtra("VALUE_MONTH", 0)
                weekNumber = intent.getIntExtra("VALUE_WEEK", 0)

                /* Init Adapter */
                adapter = AchievementListAdapter(ContextWrapperHolder(this, 0))

                /* Init list view */
                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = adapter

                /* Load detail */
                loadReport()

                /* Listener */
                ViewUtils2.setClickListener(binding.root, ActionDispatcher(10, this))

                /* Save open time */
                val openTime = System.currentTimeMillis()
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putLong("PREFERENCE_LAST_REPORT_OPEN_TIME;iy65hv", openTime)
                    .apply()

                val decorView = window?.decorView
                decorView?.also {
                    val insetsListener = TimerPositionListener(ClickHandler4(7, this))
                    ViewCompat.setOnApplyWindowInsetsListener(it, insetsListener)
                    // If the decor view is already attached, insets are requested now; otherwise
                    // an InsetsApplyOnAttach attach-state listener is added instead.
                    if (it.isAttachedToWindow) {
                        it.requestApplyInsets()
                    } else {
                        it.addOnAttachStateChangeListener(InsetsApplyOnAttach())
                    }
                }
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * All four fields are overwritten from the new intent, so an extra missing there resets to its
     * default rather than keeping the old value; an intent with only VALUE_TYPE=1 gives year 0 and
     * week 0.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        valueType = intent.getIntExtra("VALUE_TYPE", DEFAULT_VALUE_TYPE)
        year = intent.getIntExtra("VALUE_YEAR", 0)
        month = intent.getIntExtra("VALUE_MONTH", 0)
        weekNumber = intent.getIntExtra("VALUE_WEEK", 0)
        loadReport()
    }

    /**
     * Finds or builds the card for the current fields, shows it as the adapter's only item, and
     * marks it viewed; if no card results, neither the list nor the status preference changes.
     */
    fun loadReport() {
        var reportCard: BaseReportCardItemModel? = null
        if (valueType == 0) {
            /* Month report, built once and cached */
            val baseContext = baseContext
            val realm = realmInstance
            // Month keys end in "_m_" and week keys in "_w_", with the year and period number in
            // between.
            val cacheKey = PrefKeys.buildKey("y_", year, month, "_m_")
            val cache = ReportCache.reportCards
            // On a cache miss the card is built and stored; a null result is not cached, so the
            // next call tries to build it again.
            if (cache[cacheKey] == null) {
                val applicationContext = baseContext.applicationContext
                reportCard = createMonthReportCard(applicationContext, realm, year, month, true)
                if (reportCard != null) {
                    cache[cacheKey] = reportCard
                }
            } else {
                val cached = cache[cacheKey]
                // On a hit the entry is used only if it is a MonthReportCardItemModel; otherwise
                // reportCard stays null and the method returns at the check below.
                if (cached is MonthReportCardItemModel) {
                    reportCard = cached
                }
            }
        } else {
            /* Week report, built once and cached */
            val baseContext = baseContext
            val realm = realmInstance
            // Same scheme as the month branch, keyed by weekNumber with the "_w_" suffix.
            val cacheKey = PrefKeys.buildKey("y_", year, weekNumber, "_w_")
            val cache = ReportCache.reportCards
            if (cache[cacheKey] == null) {
                val applicationContext = baseContext.applicationContext
                reportCard = createWeekReportCard(applicationContext, realm, year, weekNumber, true)
                if (reportCard != null) {
                    cache[cacheKey] = reportCard
                }
            } else {
                val cached = cache[cacheKey]
                // A cached entry of another type leaves reportCard null, as in the month branch.
                if (cached is WeekReportCardItemModel) {
                    reportCard = cached
                }
            }
        }

        // A missing card leaves the list and the viewed status untouched.
        if (reportCard == null) return

        /* Update list */
        adapter?.items = listOf(reportCard)

        if (valueType == 0) {
            /* Mark report as viewed */
            val statusPreference =
                baseContext.applicationContext.getSharedPreferences(
                    "PREFERENCE_NAME_REPORT_STATUS",
                    Context.MODE_PRIVATE
                )
            // The status key adds a "report_" prefix to the cache key's pattern and is stored as
            // true in the PREFERENCE_NAME_REPORT_STATUS file.
            val statusKey = PrefKeys.buildKey("report_y_", year, month, "_m_")
            statusPreference.edit().putBoolean(statusKey, true).apply()
        } else {
            /* Mark report as viewed */
            val statusPreference =
                baseContext.applicationContext.getSharedPreferences(
                    "PREFERENCE_NAME_REPORT_STATUS",
                    Context.MODE_PRIVATE
                )
            // Week status uses weekNumber and the "_w_" suffix, mirroring the week cache key.
            val statusKey = PrefKeys.buildKey("report_y_", year, weekNumber, "_w_")
            statusPreference.edit().putBoolean(statusKey, true).apply()

        }
    }

    companion object {
        /**
         * Matches the month branch in loadReport.
         */
        const val DEFAULT_VALUE_TYPE = 0

        /** Week number used while VALUE_WEEK is absent. */
        const val DEFAULT_WEEK = 0
    }
}
