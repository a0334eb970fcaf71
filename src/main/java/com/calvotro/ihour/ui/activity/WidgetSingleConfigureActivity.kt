/*
 * Configures a single-entry home-screen widget. onCreate loads the stored WidgetInfo, the Realm
 * entry list and the selection adapter before super.onCreate, then may redirect to MainActivity or
 * to the entry editor. setupContent adds the entry list plus a three-way background choice and an
 * alpha slider, both bound to widgetInfo, and the preview is rendered at the widget's real size.
 * saveConfiguration stores widgetInfo as JSON keyed by the widget id, refreshes the widget and
 * returns RESULT_OK.
 */
package com.calvotro.ihour.ui.activity

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.ActionHandler
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.BackupPrefs
import com.calvotro.ihour.BaseConfigureActivity
import com.calvotro.ihour.ClickHandler4
import com.calvotro.ihour.FocusEntryList
import com.calvotro.ihour.FocusStatisticsHelper
import com.calvotro.ihour.PostRunnable
import com.calvotro.ihour.PremiumHolder
import com.calvotro.ihour.SingleConfigBinding
import com.calvotro.ihour.SingleWidgetProvider
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.ViewClickDispatcher
import com.calvotro.ihour.WidgetSettingsAdapter
import com.calvotro.ihour.models.WidgetInfo
import com.google.gson.Gson
import io.realm.Realm

class WidgetSingleConfigureActivity : BaseConfigureActivity() {


    /**
     * Loaded in onCreate and read by the preview, the setting rows and saveConfiguration.
     */
    lateinit var widgetInfo: WidgetInfo


    lateinit var appSpecificBinding: SingleConfigBinding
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

        return appSpecificBinding.root as LinearLayout
    }

    override fun getHeaderView(): View? {
        return null
    }

    /**
     * The host's current size bounds for this widget are passed through, so the preview matches
     * how the placed widget is drawn.
     */
    override fun createRemoteViews(): RemoteViews? {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val options = appWidgetManager.getAppWidgetOptions(widgetInfo.widgetId)

        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        return SingleWidgetProvider.WidgetRenderer.buildRemoteViews(this, widgetInfo, minWidth, minHeight, maxWidth, maxHeight, true)
    }


    override fun getSubtitle(): String {
        return getString(2131886997)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val appWidgetId: Int
        val bundle = intent.extras
        // A missing extras bundle or key falls back to INVALID_APPWIDGET_ID.
        appWidgetId = bundle?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val isDayTheme = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId).provider.shortClassName.contains("WidgetSingle")

        val widgetInfo = SingleWidgetProvider.WidgetRenderer.loadWidgetInfo(appWidgetId, baseContext)
        if (widgetInfo.entryId == null) {
            noEntry = true
        }
        // Size is 1 when the provider's short class name contains "WidgetSingle", else 0.
        widgetInfo.size = if (isDayTheme) 1 else 0
        this.widgetInfo = widgetInfo

        realm = Realm.getDefaultInstance()
        entries = FocusStatisticsHelper.getEntryList(baseContext, realm, false)
        // Entries are loaded with false here; the adapter shares that list and gets the stored
        // entry id.
        adapter = WidgetSettingsAdapter(this, entries, widgetInfo.entryId, false, ClickHandler4(12, this))

        super.onCreate(savedInstanceState)
        val isChineseLocale = AppUtils.isChineseLocale(this)
        // The redirect happens only in a Chinese locale when neither backup nor premium is
        // enabled.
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
            // With no entries, this opens the editor in mode 0 with no ids, shows a toast and
            // closes.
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
        // The Realm is opened in onCreate before any early finish, so there is a Realm to close
        // here.
        realm.close()
        super.onDestroy()
    }

    override fun setupContent() {
        val view = layoutInflater.inflate(2131493140, null, false)
        val recyclerView = AppUtils2.findChildViewById<RecyclerView>(2131296822, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296822))
        appSpecificBinding = SingleConfigBinding(view as LinearLayout, 3, recyclerView)
        recyclerView.adapter = adapter
        (appSpecificBinding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(baseContext)
        (appSpecificBinding.recyclerView as RecyclerView).isNestedScrollingEnabled = true

        // Each option pairs a label with a stored value, listed as 2, 1, 0, and the current
        // backgroundColor is passed as the selected value.
        val options = listOf(
            Option(getString(2131886978), 2),
            Option(getString(2131886980), 1),
            Option(getString(2131886979), 0))
        addChoiceSetting("TAG_THEME", getString(2131886994), options, widgetInfo.backgroundColor, ViewClickDispatcher(11, this))

        // The slider starts from the stored backgroundAlpha.
        addSliderSetting(getString(2131886992), widgetInfo.backgroundAlpha, ActionHandler(12, this))

        // This is queued on the list view, so it runs after this setup returns.
        PostRunnable(8, this).let { handler ->
            (appSpecificBinding.recyclerView as RecyclerView).post(handler)
        }
    }

    override fun saveConfiguration() {
        // No result is set while no entry is chosen.
        if (widgetInfo.entryId == null) {
            Toast.makeText(this, 2131886995, Toast.LENGTH_SHORT).show()
            return
        }
        // The WidgetInfo is stored as JSON under the widget id as text; commit is synchronous, so
        // the value is written before the widget is updated.
        this.applicationContext.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS).let { sharedPreferences ->
            sharedPreferences.edit().also { editor ->
                editor.putString(widgetInfo.widgetId.toString(), Gson().toJson(widgetInfo)).commit()
                if (widgetInfo.entryId == null) {
                    Toast.makeText(this@WidgetSingleConfigureActivity, 2131886995, Toast.LENGTH_SHORT).show()
                    return
                }
                val appWidgetManager = AppWidgetManager.getInstance(this@WidgetSingleConfigureActivity)
                SingleWidgetProvider.WidgetRenderer.updateWidget(this@WidgetSingleConfigureActivity, appWidgetManager, widgetInfo.widgetId)

                // RESULT_OK with the widget id tells the host to keep the widget.
                Intent().let { resultValue ->
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
                    setResult(RESULT_OK, resultValue)
                }
                finish()

            }
        }
    }

}
