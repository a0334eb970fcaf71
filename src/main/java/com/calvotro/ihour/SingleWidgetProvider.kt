/*
 * Renders single-entry home screen widgets and keeps each widget's settings as JSON in the
 * preferences file PREFERENCE_NAME_WIDGET_INFO, keyed by the widget id as a decimal string.
 * Update, options-change, restore and a MIUI update broadcast all end in
 * WidgetRenderer.updateWidget. That method reads the host's size options, loads the WidgetInfo and
 * pushes RemoteViews built by buildRemoteViews. With isPreview set, buildRemoteViews centers a
 * shown entry and sets no click actions on it. MIUI id changes go through option flags:
 * migrateWidgetIds moves settings from old to new ids and sets miuiIdChangedComplete so the same
 * change is not migrated again.
 */
package com.calvotro.ihour

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.RemoteViews
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.WidgetInfo
import com.calvotro.ihour.models.listItem.EntryCardDisplayModel
import com.calvotro.ihour.ui.activity.EditEntryActivity
import com.calvotro.ihour.ui.activity.MainActivity
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity
import com.calvotro.ihour.ui.receiver.WidgetBroadcastReceiver
import com.calvotro.ihour.ui.widget.WidgetSingle
import com.google.gson.Gson
import io.realm.Realm
import java.util.Objects
import kotlin.math.max

abstract class SingleWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        appWidgetIds.toString()
        for (appWidgetId in appWidgetIds) {
            // Reuses the widget's current options Bundle, so only the miuiEditUri entry is added
            // and the other keys are kept when the Bundle is written back.
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            options.putString("miuiEditUri", "ihour_widget://widget_single_config")
            appWidgetManager.updateAppWidgetOptions(appWidgetId, options)

            WidgetRenderer.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // A MIUI id change not yet marked complete triggers migration, and the !! on both id
        // arrays throws if the host sent the flag without them. Any other options change redraws
        // only when CoroutineLauncher.isAppRunning returns false.
        if (newOptions.getBoolean("miuiIdChanged") && !newOptions.getBoolean(
                "miuiIdChangedComplete"
            )
        ) {
            val oldIds =
                newOptions.getIntArray("miuiOldIds")!!
            val newIds =
                newOptions.getIntArray("miuiNewIds")!!
            migrateWidgetIds(context, oldIds, newIds, newOptions)
        } else if (!CoroutineLauncher.isAppRunning(context)) {
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
            WidgetRenderer.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Removes each deleted widget's stored JSON, and commit writes synchronously once per id.
        for (widgetId in appWidgetIds) {
            val strId = widgetId.toString()
            val sharedPreferences: SharedPreferences =
                context.applicationContext.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_MULTI_PROCESS)
            val editor = sharedPreferences.edit()

            editor.remove(strId)
            editor.commit()
        }
        // Tracked once per delete call, however many ids it holds.
        DateUtils2.trackEvent("single_event_widget", "delete_widget", "delete")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent!!.action
        Objects.toString(intent.extras)
        // The MIUI update action is routed into onUpdate with the ids from its appWidgetIds extra,
        // and a missing extra throws at the !!. Every other action goes to the standard provider
        // handling.
        if ("miui.appwidget.action.APPWIDGET_UPDATE" == intent.action) {
            val appWidgetIds = intent.getIntArrayExtra("appWidgetIds")
            val appWidgetManager = AppWidgetManager.getInstance(context!!)
            onUpdate(context, appWidgetManager, appWidgetIds!!)
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onEnabled(context: Context) {
        DateUtils2.trackEvent("single_event_widget", "add_widget", "add")
    }

    override fun onDisabled(context: Context) {
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        // Null options means no completion flag is written for restored ids. migrateWidgetIds moves
        // stored settings to the new ids and redraws under them.
        migrateWidgetIds(context, oldWidgetIds, newWidgetIds, null)
    }

    object WidgetRenderer {

        /**
         * Covers only widgets registered under the WidgetSingle component.
         */
        fun updateAllWidgets(context:Context){
            val widget = ComponentName(context, WidgetSingle::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(widget)

            for (widgetId in widgetIds) {
                updateWidget(context, appWidgetManager, widgetId)
            }
        }

        /**
         * Draws one widget at its current host size as a live, non-preview widget.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

            appWidgetManager.getAppWidgetInfo(appWidgetId)

            val widgetInfo = loadWidgetInfo(appWidgetId, context)

            val rv = buildRemoteViews(
                context,
                widgetInfo,
                minWidth,
                minHeight,
                maxWidth,
                maxHeight,
                false
            )

            // Replaces the widget's whole RemoteViews on each call.
            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }

        /**
         * Missing JSON yields a default WidgetInfo of type 0 that carries the given id. The !!
         * throws if Gson returns null for the stored text.
         */
        fun loadWidgetInfo(appWidgetId: Int, context: Context): WidgetInfo {
            val strId = appWidgetId.toString()

            val sharedPreferences = context.applicationContext
                .getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_MULTI_PROCESS)
            val widgetInfoJson = sharedPreferences.getString(strId, null)
            val widgetInfo: WidgetInfo
            if (widgetInfoJson != null) {
                widgetInfo = Gson().fromJson(widgetInfoJson, WidgetInfo::class.java)!!
            } else {
                widgetInfo = WidgetInfo(widgetId = appWidgetId, type = 0)
            }
            return widgetInfo
        }

        fun buildRemoteViews(
            context: Context,
            widget: WidgetInfo,
            minWidth: Int,
            minHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            isPreview: Boolean
        ): RemoteViews {
            // Portrait pairs the minimum width with the maximum height; other orientations pair
            // the maximum width with the minimum height.
            var sizeWidth = minWidth
            var sizeHeight = maxHeight
            if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                sizeWidth = maxWidth
                sizeHeight = minHeight
            }
            var wPx = 200
            var hPx = 200
            // Base size in dp depends on WidgetInfo.size: 1 gives 140x140, 2 gives 200x150 and any
            // other value 200x200. For a live widget the host size can only enlarge it, so size 2
            // at 180 wide and 110 high stays 200x150, while 260 wide gives 260x150.
            when (widget.size) {
                1 -> {
                    wPx = 140
                    hPx = 140
                }

                2 -> {
                    wPx = 200
                    hPx = 150
                }
            }
            if (!isPreview) {
                wPx = max(sizeWidth, wPx)
                hPx = max(sizeHeight, hPx)
            }

            // Sizes are in dp up to here and are converted to px for the preview padding.
            val widthPx = ViewUtils2.dpToPx(wPx).toFloat()
            val heightPx = ViewUtils2.dpToPx(hPx).toFloat()

            // Opened here and closed on each return path; on the entry path it stays open until
            // all entry data has been read.
            val realmDb: Realm = Realm.getDefaultInstance()
            val count = RealmEntry.getWidgetEntryNum(realmDb)

            var entryCardModel:EntryCardDisplayModel?= null
            if(widget.entryId != null) {
                val entry = RealmEntry.getModelById(realmDb, widget.entryId!!)
                if (entry != null) {
                    entryCardModel = EntryCardDisplayModel(entry)
                }
            }

            val rv: RemoteViews
            // Without a resolvable entry, the layout depends on the widget entry count. Zero shows
            // the empty layout, with taps to MainActivity and EditEntryActivity; otherwise the
            // unselect layout opens the configure screen for this widget.
            if (entryCardModel == null) {
                if (count == 0L) {
                    // Nothing more is read from Realm on this path, so it closes before the layout
                    // is built.
                    realmDb.close()
                    rv = RemoteViews(context.packageName, R.layout.widget_small_empty_entries)
                    val intent = Intent(context, MainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    rv.setOnClickPendingIntent(
                        R.id.widgetLayout,
                        PendingIntent.getActivity(
                            context,
                            intent.hashCode(),
                            intent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )

                    rv.setOnClickPendingIntent(
                        R.id.ivAddBtn,
                        PendingIntent.getActivity(
                            context,
                            0,
                            Intent(context, EditEntryActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                } else {
                    realmDb.close()
                    rv = RemoteViews(context.packageName, R.layout.widget_small_unselect_entries)
                    val intent = Intent(context, WidgetSingleConfigureActivity::class.java)
                    val extras = Bundle()
                    extras.putInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        widget.widgetId
                    )
                    intent.putExtras(extras)
                    // Using the widget id as the request code keeps each widget's configure
                    // PendingIntent separate, so FLAG_UPDATE_CURRENT replaces only that widget's
                    // extras.
                    rv.setOnClickPendingIntent(
                        R.id.widgetLayout,
                        PendingIntent.getActivity(
                            context,
                            widget.widgetId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
                return rv
            } else {
                rv = RemoteViews(context.packageName, R.layout.widget_small)
            }
            rv.setTextViewText(R.id.txvDescription, entryCardModel.title)
            rv.setTextViewText(R.id.txvTime, entryCardModel.hours)

            val color: Int
            val grad = entryCardModel.themeModel
            // Entries with no theme take both color and balloon art from their icon, while themed
            // entries take both from the theme.
            if (grad == null) {
                color = YearQueries.getIconColor(entryCardModel.iconId, context)
            } else {
                color = YearQueries.getThemeColor(grad)
            }

            rv.setTextColor(R.id.txvDescription,widget.getTitleTextColor(context))
            rv.setTextColor(R.id.txvTime, color)
            rv.setTextColor(R.id.txvTimeUnit, color)
            if (grad == null) {
                val icon = YearQueries.createIconDrawable(entryCardModel.iconId, context)
                val w = icon.intrinsicWidth
                val h = icon.intrinsicHeight
                // The drawable is drawn into a bitmap at its intrinsic size, and createBitmap
                // throws if either dimension is zero or negative, as for a drawable with no
                // intrinsic size.
                val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                icon.setBounds(0, 0, w, h)
                icon.draw(Canvas(bmp))
                rv.setImageViewBitmap(R.id.ivBalloon, bmp)
            } else {
                val drawable = YearQueries.createThemeDrawable(context, grad)
                val w = drawable.intrinsicWidth
                val h = drawable.intrinsicHeight
                val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, w, h)
                drawable.draw(Canvas(bmp))
                rv.setImageViewBitmap(R.id.ivBalloon, bmp)
            }
            rv.setImageViewBitmap(
                R.id.ivIcon,
                YearQueries.loadIconBitmap(entryCardModel.iconId, context)
            )

            rv.setImageViewResource(R.id.ivWidgetBackground, widget.getBackgroundRes())
            // backgroundAlpha is a percent scaled to 0..255 with integer division, so 60 gives 153
            // and 50 gives 127.
            rv.setInt(
                R.id.ivWidgetBackground,
                "setImageAlpha",
                widget.backgroundAlpha * 255 / 100
            )

            if (isPreview) {
                // Center the widget inside the preview area
                var gapW = (ViewUtils2.dpToPx(300) - widthPx).toInt()
                if (gapW < 0) {
                    gapW = 0
                }
                val padD = gapW / 2
                var gapH = (ViewUtils2.dpToPx(200) - heightPx).toInt()
                if (gapH < 0) {
                    gapH = 0
                }
                val padV = gapH / 2
                rv.setViewPadding(android.R.id.background, padD, padV, padD, padV)
            }

            if (!isPreview) {
                // Tapping the balloon broadcasts the widget and entry ids to
                // WidgetBroadcastReceiver, and tapping elsewhere opens MainActivity.
                var widgetAction: Intent =
                    Intent(context, WidgetBroadcastReceiver::class.java)
                widgetAction.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.widgetId)
                widgetAction.putExtra("EXTRA_ENTRY_ID", widget.entryId)

                rv.setOnClickPendingIntent(
                    R.id.ivBalloon,
                    PendingIntent.getBroadcast(
                        context,
                        widgetAction.hashCode(),
                        widgetAction,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )

                widgetAction = Intent(context, MainActivity::class.java)
                widgetAction.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                rv.setOnClickPendingIntent(
                    R.id.widgetLayout,
                    PendingIntent.getActivity(
                        context,
                        widgetAction.hashCode(),
                        widgetAction,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            realmDb.close()
            return rv
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Pairs oldIds and newIds by index, so newIds must be at least as long as oldIds or the
         * loop throws. Stored settings move first so that each redraw under a new id finds them.
         */
        fun migrateWidgetIds(
            context: Context,
            oldIds: IntArray,
            newIds: IntArray,
            newOptions: Bundle?
        ) {
            AbstractWidgetProvider.moveWidgetInfo(context, oldIds, newIds)

            for (i in oldIds.indices) {
                val oldId = oldIds[i]
                val newId = newIds[i]

                // Mark the MIUI widget id change as handled
                if (newOptions != null) {
                    // The same Bundle is reused for every new id, and with this flag set
                    // onAppWidgetOptionsChanged does not migrate that change again.
                    newOptions.putBoolean("miuiIdChangedComplete", true)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    appWidgetManager.updateAppWidgetOptions(newId, newOptions)
                }

                val appWidgetManager = AppWidgetManager.getInstance(context)
                WidgetRenderer.updateWidget(context, appWidgetManager, newId)
            }
        }
    }
}
