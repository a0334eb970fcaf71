/*
 * Draws and maintains home-screen list widgets, keeping each widget's settings as WidgetInfo JSON
 * in one preferences file keyed by widget id. Every update path ends in WidgetHelper.updateWidget:
 * the standard broadcast, a vendor update action, an options change and a restore. That method
 * reads the saved settings and counts entries in the default Realm. It then builds either an empty
 * view or a list backed by WidgetRemoteViewService. When widget ids change, the saved settings
 * move to the new ids before the widgets are redrawn, and deleting a widget removes its entry.
 */
package com.calvotro.ihour

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.WidgetInfo
import com.calvotro.ihour.ui.activity.EditEntryActivity
import com.calvotro.ihour.ui.activity.MainActivity
import com.calvotro.ihour.ui.activity.WidgetListConfigureActivity
import com.calvotro.ihour.ui.receiver.WidgetBroadcastReceiver
import com.calvotro.ihour.ui.service.WidgetRemoteViewService
import com.calvotro.ihour.ui.widget.WidgetList
import com.google.gson.Gson
import java.util.Objects

abstract class AbstractWidgetProvider : AppWidgetProvider() {

    final override fun onReceive(context: Context?, intent: Intent?) {
        intent!!.action
        Objects.toString(intent.extras)
        // A vendor update broadcast carries its ids in EXTRA_APPWIDGET_IDS and goes straight to
        // onUpdate. Every other action goes through the standard AppWidgetProvider dispatch, which
        // calls the other overrides here.
        if ("miui.appwidget.action.APPWIDGET_UPDATE" == intent.action) {
            val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context!!)
            onUpdate(context, appWidgetManager, appWidgetIds!!)
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.toString()
        for (widgetId in appWidgetIds) {
            val widgetOptions: Bundle = appWidgetManager.getAppWidgetOptions(widgetId)
            // Each widget's options bundle gets the edit URI under WIDGET_KEY_EDIT_URI and is
            // written back to the manager before that widget is redrawn.
            widgetOptions.putString(
                WIDGET_KEY_EDIT_URI,
                "ihour_widget://widget_list_config"
            )
            appWidgetManager.updateAppWidgetOptions(widgetId, widgetOptions)
            WidgetHelper.updateWidget(context, appWidgetManager, widgetId)
        }
    }

    /**
     * Runs when the first instance of this provider is placed, and only records an event.
     */
    override fun onEnabled(context: Context) {
        EventRecord.trackEvent("list_event_widget", "add_widget", "add")
    }

    final override fun onRestored(
        context: Context,
        oldWidgetIds: IntArray,
        newWidgetIds: IntArray
    ) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        // Passes null extras, so migration moves the saved settings and redraws but writes no
        // options back.
        migrateWidgetIds(context, oldWidgetIds, newWidgetIds, null)
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // An options change flagged as an id change but not yet marked complete is a migration
        // request, and nothing else runs for it. migrateWidgetIds sets the complete flag before it
        // writes the options again, so the callback that follows falls through instead of
        // migrating twice.
        if (newOptions.getBoolean(WIDGET_KEY_ID_CHANGED)
            && !newOptions.getBoolean(WIDGET_KEY_ID_CHANGED_COMPLETE)
        ) {
            val oldWidgetIds = newOptions.getIntArray(WIDGET_KEY_OLD_IDS)!!
            val newWidgetIds = newOptions.getIntArray(WIDGET_KEY_NEW_IDS)!!
            migrateWidgetIds(context, oldWidgetIds, newWidgetIds, newOptions)
            return
        }
        // While isAppActive reports true, a size or option change draws nothing here.
        if (CoroutineLauncher.isAppActive(context)) {
            return
        }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        WidgetHelper.updateWidget(context, appWidgetManager, appWidgetId)
    }

    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (widgetId in appWidgetIds) {
            // This is the same decimal-id key that loadWidgetInfo reads and moveWidgetInfo writes.
            // commit writes synchronously, so the entry is gone before the event is recorded.
            val key = widgetId.toString()
            val editor = context.applicationContext
                .getSharedPreferences(PREFERENCE_NAME_WIDGET_INFO, Context.MODE_MULTI_PROCESS)
                .edit()
            editor.remove(key)
            editor.commit()
        }
        EventRecord.trackEvent("list_event_widget", "delete_widget", "delete")
    }

    override fun onDisabled(context: Context) {
    }

    object WidgetHelper {

        /**
         * Asks every placed WidgetList instance to reload its list rows through its remote views
         * factory, without rebuilding the rest of each widget's layout.
         */
        fun refreshWidgetList(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val providerComponent = ComponentName(context, WidgetList::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(providerComponent)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvMonsterItems)
        }

        /**
         * Rebuilds the whole RemoteViews for one widget and pushes it. The entry count from Realm
         * chooses the empty or the list content. The saved WidgetInfo supplies style, background,
         * alpha and text color.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            widgetId: Int
        ) {
            val widgetOptions = appWidgetManager.getAppWidgetOptions(widgetId)
            val minWidth = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val maxWidth = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val maxHeight = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

            appWidgetManager.getAppWidgetInfo(widgetId)
            // When nothing is saved, a default WidgetInfo is used, so an unconfigured widget still
            // draws.
            val widgetInfo = loadWidgetInfo(widgetId, context)

            val style = widgetInfo.style
            val backgroundType = widgetInfo.backgroundColor
            val backgroundAlpha = widgetInfo.backgroundAlpha

            // Opened only to count entries, and closed before the views are pushed.
            val realm = io.realm.Realm.getDefaultInstance()
            val entryNum = RealmEntry.getWidgetEntryNum(realm)

            val widgetViews = RemoteViews(
                context.packageName,
                R.layout.widget_lv
            )
            // Empties the container so it holds only the one child added below.
            widgetViews.removeAllViews(R.id.flWidgetContainer)

            // With no entries, the empty layout is shown and its tap target opens
            // EditEntryActivity. The list adapter and the item template are not set in this case.
            if (entryNum == 0L) {
                realm.close()
                widgetViews.addView(
                    R.id.flWidgetContainer,
                    RemoteViews(context.packageName, R.layout.widget_lv_empty)
                )

                val emptyIntent = Intent(context, EditEntryActivity::class.java)
                emptyIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                widgetViews.setOnClickPendingIntent(
                    R.id.tvWidgetEmptyClickHandler,
                    PendingIntent.getActivity(
                        context, emptyIntent.hashCode(), emptyIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            } else {
                // Styles 0 and 1 use the layout with tags, and any other style, for example 2,
                // uses the no-tag layout. The style also reaches the service as
                // EXTRA_WIDGET_STYLE.
                val listLayoutRes =
                    if (style == 0 || style == 1) {
                        R.layout.widget_lv_items
                    } else {
                        R.layout.widget_lv_items_no_tag
                    }
                widgetViews.addView(
                    R.id.flWidgetContainer,
                    RemoteViews(context.packageName, listLayoutRes)
                )

                val serviceIntent = Intent(context, WidgetRemoteViewService::class.java)
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
                serviceIntent.putExtra(
                    "EXTRA_WIDGET_STYLE",
                    style
                )
                // Intent equality ignores extras, so the intent is turned into its own URI and set
                // as data. This keeps the intents for different widget ids distinct, so the system
                // does not hand one widget's adapter to another.
                serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
                widgetViews.setRemoteAdapter(R.id.lvMonsterItems, serviceIntent)

                val clickIntent = Intent(context, WidgetBroadcastReceiver::class.java)
                clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
                // Each row's fill-in intent is merged into this template broadcast to
                // WidgetBroadcastReceiver, which is why it needs FLAG_MUTABLE. The widget id extra
                // is already set here.
                widgetViews.setPendingIntentTemplate(
                    R.id.lvMonsterItems,
                    PendingIntent.getBroadcast(
                        context,
                        clickIntent.hashCode(),
                        clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                )
            }

            // From here on, every step runs for both branches, so the empty and list widgets share
            // the background, settings icon, title color and tap targets.
            widgetViews.setImageViewResource(
                R.id.wbgBackground,
                widgetInfo.getBackgroundRes()
            )
            widgetViews.setImageViewResource(
                R.id.ivWidgetSettings,
                WidgetInfo.getSettingIconResByType(backgroundType)
            )

            val appTextColor = widgetInfo.getAppTextColor(context)
            widgetViews.setTextColor(R.id.tvWidgetTitle, appTextColor)
            // setImageAlpha takes 0–255, so the stored percentage is scaled in integers. For
            // example, 50 gives 127 and 100 gives 255.
            widgetViews.setInt(
                R.id.wbgBackground,
                "setImageAlpha",
                backgroundAlpha * 255 / 100
            )

            val launchIntent = Intent(context, MainActivity::class.java)
            launchIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            widgetViews.setOnClickPendingIntent(
                R.id.ivWidgetActionLaunchApp,
                PendingIntent.getActivity(
                    context, launchIntent.hashCode(), launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            val settingsIntent = Intent(context, WidgetListConfigureActivity::class.java)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            settingsIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            // Carries the widget id to WidgetListConfigureActivity so it opens on this widget's
            // settings.
            settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
            widgetViews.setOnClickPendingIntent(
                R.id.ivWidgetSettings,
                PendingIntent.getActivity(
                    context, settingsIntent.hashCode(), settingsIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            realm.close()
            // Replaces the widget's whole view tree with the one built above.
            appWidgetManager.updateAppWidget(widgetId, widgetViews)
        }

        /**
         * Returns the WidgetInfo saved under the widget's decimal id. When nothing is saved under
         * that key, it returns a new WidgetInfo for that id with backgroundColor 1.
         */
        fun loadWidgetInfo(widgetId: Int, context: Context): WidgetInfo {
            val json = context.applicationContext
                .getSharedPreferences(PREFERENCE_NAME_WIDGET_INFO, Context.MODE_MULTI_PROCESS)
                .getString(widgetId.toString(), null)
            return if (json != null) {
                Gson().fromJson(json, WidgetInfo::class.java)!!
            } else WidgetInfo(widgetId, backgroundColor = 1)
        }
    }

    companion object {
        @JvmStatic
        fun migrateWidgetIds(
            context: Context,
            oldWidgetIds: IntArray,
            newWidgetIds: IntArray,
            extras: Bundle?
        ) {
            // Settings move before any redraw because updateWidget loads them by the new id; in
            // the other order each widget would draw with defaults. Ids are paired by index, so
            // newWidgetIds needs at least as many items as oldWidgetIds.
            moveWidgetInfo(context, oldWidgetIds, newWidgetIds)
            for (i in oldWidgetIds.indices) {
                val old = oldWidgetIds[i]
                val new = newWidgetIds[i]
                // Only the options-changed path passes extras. Marking them complete and writing
                // them to the new id lets the resulting onAppWidgetOptionsChanged call skip
                // migration.
                if (extras != null) {
                    extras.putBoolean(WIDGET_KEY_ID_CHANGED_COMPLETE, true)
                    AppWidgetManager.getInstance(context).updateAppWidgetOptions(new, extras)
                }
                val appWidgetManager = AppWidgetManager.getInstance(context)
                WidgetHelper.updateWidget(context, appWidgetManager, new)
            }
        }

        /**
         * Moves each widget's stored settings from its old id key to its new id key, with the id
         * that taps and the configure screen read from them.
         */
        @JvmStatic
        fun moveWidgetInfo(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
            val prefs = context.applicationContext
                .getSharedPreferences(PREFERENCE_NAME_WIDGET_INFO, Context.MODE_MULTI_PROCESS)
            // All old values are read before any key is removed, so overlapping id sets still move
            // correctly. For example, old [3, 4] and new [4, 3] capture both JSON strings and
            // remove keys 3 and 4. The first string is then written under 4 and the second under
            // 3.
            val saved = oldWidgetIds.map { prefs.getString(it.toString(), null) }
            val editor = prefs.edit()
            oldWidgetIds.forEach { editor.remove(it.toString()) }
            for (i in oldWidgetIds.indices) {
                // An old id with nothing saved writes nothing, so its new id later falls back to
                // defaults.
                saved[i]?.let {
                    val info = Gson().fromJson(it, WidgetInfo::class.java)
                    info.widgetId = newWidgetIds[i]
                    editor.putString(newWidgetIds[i].toString(), Gson().toJson(info))
                }
            }
            // One commit applies the removals and the writes together.
            editor.commit()
        }

        /**
         * These option keys drive id migration: the old and new id arrays and the two flags are
         * read in onAppWidgetOptionsChanged. The edit URI key is written in onUpdate.
         */
        const val WIDGET_KEY_NEW_IDS = "miuiNewIds"
        const val WIDGET_KEY_OLD_IDS = "miuiOldIds"
        const val WIDGET_KEY_ID_CHANGED = "miuiIdChanged"
        const val WIDGET_KEY_ID_CHANGED_COMPLETE = "miuiIdChangedComplete"
        const val WIDGET_KEY_EDIT_URI = "miuiEditUri"
        /**
         * Preferences file holding one WidgetInfo JSON string per widget, keyed by the widget's
         * decimal id.
         */
        const val PREFERENCE_NAME_WIDGET_INFO = "PREFERENCE_NAME_WIDGET_INFO"
        const val NO_FLAG = 0
    }
}
