/*
 * Configures a focus home-screen widget. onCreate loads the stored WidgetInfo for the widget id,
 * the entry list from Realm and the selection adapter, all before super.onCreate, so the overrides
 * that read them find them set. In a Chinese locale, users with neither backup enabled nor premium
 * are sent to MainActivity, and users with no entries are sent to create one. setupContent adds
 * the entry list and an interval row whose picker edits widgetInfo in place. saveConfiguration
 * writes widgetInfo as JSON keyed by the widget id, refreshes the widget and returns RESULT_OK to
 * the host.
 */
package com.calvotro.ihour.ui.activity

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_app.R
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.BackupPrefs
import com.calvotro.ihour.BaseConfigureActivity
import com.calvotro.ihour.FinishAudioBinding
import com.calvotro.ihour.FocusEntryList
import com.calvotro.ihour.FocusStatisticsHelper
import com.calvotro.ihour.FocusWidgetProvider
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.ui.views.FocusTimePickerView
import com.calvotro.ihour.PostRunnable
import com.calvotro.ihour.PremiumHolder
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.ViewClickDispatcher
import com.calvotro.ihour.WidgetSettingsAdapter
import com.calvotro.ihour.models.WidgetInfo
import com.google.gson.Gson
import io.realm.Realm

class WidgetFocusConfigureActivity : BaseConfigureActivity() {


    /**
     * Loaded in onCreate; the interval picker edits it in place, and saveConfiguration persists
     * it.
     */
    lateinit var widgetInfo: WidgetInfo


    lateinit var appSpecificBinding: FinishAudioBinding
    var entries: ArrayList<FocusEntryList.EntryItem> = ArrayList()
    lateinit var adapter: WidgetSettingsAdapter
    lateinit var realm: Realm


    override fun getTitleText(): String {
        return if (noEntry) {
            getString(2131886119)
        } else {
            getString(2131886352)
        }
    }

    override fun getPreviewView(): View? {
        return appSpecificBinding.root
    }

    override fun getHeaderView(): View? {
        return null
    }

    override fun createRemoteViews(): RemoteViews? {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val options = appWidgetManager.getAppWidgetOptions(widgetInfo.widgetId)
        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        // The preview is always rendered at a fixed size.
        return FocusWidgetProvider.WidgetRenderer.buildRemoteViews(this, widgetInfo, 200, 200, 200, 200, true)
    }


    override fun getSubtitle(): String {
        return getString(2131886997)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val appWidgetId: Int
        val bundle = intent.extras
        // A missing extras bundle and a missing key both fall back to INVALID_APPWIDGET_ID.
        appWidgetId = bundle?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val isDayTheme = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId).provider.shortClassName.contains("WidgetFocus")

        val widgetInfo = FocusWidgetProvider.WidgetRenderer.loadWidgetInfo(appWidgetId, baseContext)
        if (widgetInfo.entryId == null) {
            noEntry = true
        }
        // Size is 1 when the provider's short class name contains "WidgetFocus", otherwise 0.
        widgetInfo.size = if (isDayTheme) 1 else 0
        // The click receiver reads the type to send this widget's buttons to the focus actions.
        widgetInfo.type = WidgetInfo.TYPE_FOCUS
        this.widgetInfo = widgetInfo

        realm = Realm.getDefaultInstance()
        entries = FocusStatisticsHelper.getEntryList(baseContext, realm, true)
        // The adapter shares the entries list and receives the currently stored entry id.
        adapter = WidgetSettingsAdapter(this, entries, widgetInfo.entryId, false, ViewClickDispatcher(10, this))

        super.onCreate(savedInstanceState)
        val isChineseLocale = AppUtils.isChineseLocale(this)
        // The gate applies only in a Chinese locale; there, either backup being enabled or premium
        // lets the user through, and in other locales nobody is redirected here.
        var isEnabled = BackupPrefs.isEnabled(this)
        if (!isEnabled) {
            isEnabled = PremiumHolder.isPremium()
        }
        if (isChineseLocale && !isEnabled) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        if (entries.isEmpty()) {
            // With no entries to pick, this opens the editor in mode 0 with no entry or parent id,
            // explains with a toast and closes; nothing follows, so no return is needed.
            startActivity(Intent(this, EditEntryActivity::class.java).apply {
                putExtra("PARAM_MODE", 0)
                putExtra("PARAM_ENTRY_ID", null as String?)
                putExtra("PARAM_PARENT_ENTRY_ID", null as String?)
            })
            Toast.makeText(this, 2131886924, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onDestroy() {
        // realm is assigned before super.onCreate and before either early finish, so the
        // early-finish paths still leave an open Realm to close here.
        realm.close()
        super.onDestroy()
    }

    override fun setupContent() {
        val view = layoutInflater.inflate(2131493137, null, false)
        val recyclerView = AppUtils2.findChildViewById<RecyclerView>(2131296822, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296822))
        appSpecificBinding = FinishAudioBinding(view as LinearLayout, recyclerView, 1)
        recyclerView.adapter = adapter
        appSpecificBinding.recyclerView.layoutManager = LinearLayoutManager(baseContext)
        appSpecificBinding.recyclerView.isNestedScrollingEnabled = true

        val title = getString(2131886993)
        val summary = getIntervalSummary()
        binding.settingsGroup.visibility = View.VISIBLE

        val itemView = layoutInflater.inflate(R.layout.cs_item_widget_setting_base, null, false)
        // missingId tracks the id being checked, so the exception names the first absent view; for
        // example, a present guideline with a missing summary reports summary.
        var missingId = R.id.guideline
        if ((AppUtils2.findChildViewById<Guideline>(missingId, itemView)) != null) {
            missingId = R.id.summary
            val summaryView = AppUtils2.findChildViewById<TextView>(missingId, itemView)
            if (summaryView != null) {
                missingId = R.id.title
                val titleView = AppUtils2.findChildViewById<TextView>(missingId, itemView)
                if (titleView != null) {
                    val root: View = itemView as ConstraintLayout
                    titleView.text = title
                    summaryView.text = summary
                    ViewUtils2.setOnClick(root) { showIntervalPicker(summaryView) }
                    // The tag identifies this row among the views in the settings container.
                    root.tag = "TAG_TIME"
                    binding.settingsContainer.addView(root)

                    // Posted to the list so it runs after the views just added are attached;
                    // returning here skips the missing-view exception below.
                    PostRunnable(7, this).let { handler ->
                        appSpecificBinding.recyclerView.post(handler)
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }


    override fun saveConfiguration() {
        // Without a chosen entry, nothing is saved and no result is set.
        if (widgetInfo.entryId == null) {
            Toast.makeText(this, 2131886995, Toast.LENGTH_SHORT).show()
            return
        }
        // The whole WidgetInfo is stored as JSON under the widget id as text; commit writes
        // synchronously, so the value is stored before the widget is updated.
        this.applicationContext.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).let { sharedPreferences ->
            sharedPreferences.edit().also { editor ->
                editor.putString(widgetInfo.widgetId.toString(), Gson().toJson(widgetInfo)).commit()
                if (widgetInfo.entryId == null) {
                    Toast.makeText(this@WidgetFocusConfigureActivity, 2131886995, Toast.LENGTH_SHORT).show()
                    return
                }
                val appWidgetManager = AppWidgetManager.getInstance(this@WidgetFocusConfigureActivity)
                FocusWidgetProvider.WidgetRenderer.updateWidget(this@WidgetFocusConfigureActivity, appWidgetManager, widgetInfo.widgetId)
                // RESULT_OK with the widget id tells the host the configuration succeeded, so the
                // widget is kept.
                Intent().let { resultValue ->
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
                    setResult(RESULT_OK, resultValue)
                }
                finish()

            }
        }
    }


    /** Lets the user pick the focus interval in a dialog; OK stores it and refreshes [summaryView]. */
    fun showIntervalPicker(summaryView: TextView) {
        val picker = FocusTimePickerView(this, null)
        // seconds and countUp hold the picker's latest choice; only the confirm button copies them
        // into widgetInfo, so cancelling leaves it unchanged.
        var seconds = widgetInfo.selectedInterval
        var countUp = widgetInfo.isCountUp
        picker.listener = object : FocusTimePickerView.OnIntervalChangeListener {
            // The listener's second argument is kept as the count-up flag.
            override fun onIntervalSelected(seconds1: Long, errorShowInCustomView: Boolean) {
                seconds = seconds1
                countUp = errorShowInCustomView
            }
        }
        // Posted so the stored interval is applied after the picker is attached.
        picker.post { picker.setSelectedInterval(widgetInfo.selectedInterval) }
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setView(picker)
            .setPositiveButton(R.string.confirm) { _, _ ->
                widgetInfo.selectedInterval = seconds
                widgetInfo.isCountUp = countUp
                summaryView.text = getIntervalSummary()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * An interval of 0 shows a fixed string, and any other value is formatted as a duration by
     * FocusStatisticsHelper.
     */
    fun getIntervalSummary(): String {
        return if (widgetInfo.selectedInterval != 0L) FocusStatisticsHelper.formatDuration(baseContext, widgetInfo.selectedInterval) else getString(2131886437)
    }


}
