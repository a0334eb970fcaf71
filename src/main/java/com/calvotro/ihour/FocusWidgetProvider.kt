/*
 * Renders the focus home-screen widget and keeps each widget's settings in step with the widget
 * lifecycle. Settings are stored as Gson JSON in the PREFERENCE_NAME_WIDGET_INFO preferences,
 * keyed by widget id. onDeleted removes them, and restore or MIUI id changes move them to the new
 * ids before re-rendering. Every refresh path ends in WidgetRenderer.updateWidget, which reads the
 * host's size options and passes them, with the stored settings, to buildRemoteViews.
 * buildRemoteViews reads the chosen entry from Realm and the live state in FocusManager, picks a
 * button state, draws the time and background, and wires click intents.
 */
package com.calvotro.ihour

import kotlin.Pair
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
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.edit

import com.calvotro.ihour.models.FocusSceneModel
import com.calvotro.ihour.models.FocusWidgetData
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.WidgetInfo
import com.calvotro.ihour.ui.activity.MainActivity
import com.calvotro.ihour.ui.activity.WidgetFocusConfigureActivity
import com.calvotro.ihour.ui.receiver.WidgetBroadcastReceiver
import com.calvotro.ihour.ui.widget.WidgetFocus
import com.google.gson.Gson
import io.realm.Realm

import java.util.Objects
import kotlin.math.abs

/**
 * Lifecycle overrides are final, so subclasses get this handling unchanged. Standard broadcasts
 * reach them through super.onReceive, and MIUI's own update action is routed to onUpdate.
 */
abstract class FocusWidgetProvider : AppWidgetProvider() {

    companion object {
        const val DEFAULT_ID: Int = 0

        /**
         * Moves stored settings from the old ids to the new ones, then re-renders each new id.
         * oldIds[i] pairs with newIds[i], so newIds must be at least as long as oldIds. When a
         * bundle is given, miuiIdChangedComplete is set in it and pushed to each new id. A later
         * options-changed callback carrying that bundle then takes the plain re-render branch
         * instead of migrating again.
         */
        @JvmStatic
        fun updateWidgets(context: Context, oldIds: IntArray, newIds: IntArray, appWidgetOptions: Bundle?) {
            AbstractWidgetProvider.moveWidgetInfo(context, oldIds, newIds)
            for (i in oldIds.indices) {
                val oldId = oldIds[i]
                val newId = newIds[i]
                appWidgetOptions?.apply {
                    putBoolean("miuiIdChangedComplete", true)
                    AppWidgetManager.getInstance(context).updateAppWidgetOptions(newId, this)
                }
                WidgetRenderer.updateWidget(context, AppWidgetManager.getInstance(context), newId)
            }
        }
    }

    /**
     * Runs for system updates and, through onReceive, for MIUI's update broadcast. Each id gets
     * its edit URI option written before it is rendered.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.toString()
        for (appWidgetId in appWidgetIds) {
            // Tell MIUI which URI opens the widget's edit screen.
            val opts = appWidgetManager.getAppWidgetOptions(appWidgetId)
            opts.putString("miuiEditUri", "ihour_widget://widget_focus_config")
            // Writing the options back may itself raise an options-changed callback; without MIUI
            // flags that callback only re-renders.
            appWidgetManager.updateAppWidgetOptions(appWidgetId, opts)
            WidgetRenderer.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The platform calls this when the first instance of this provider is placed, so the add event
     * is tracked once per change from zero widgets, not once per widget.
     */
    override fun onEnabled(context: Context) {
        EventRecord.trackEvent("focus_widget", "add_widget", "add")
    }

    override fun onDisabled(context: Context) {
        // no-op
    }

    /**
     * Removes each deleted widget's stored settings. commit = true writes synchronously, so the
     * data is gone before the delete event is tracked. An id with nothing stored is a no-op
     * removal.
     */
    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            context.applicationContext
                    .getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_MULTI_PROCESS)
                    .edit(commit = true) {
                        remove(appWidgetId.toString())
                    }
        }
        EventRecord.trackEvent("focus_widget", "delete_widget", "delete")
    }

    /**
     * No options bundle is passed, so a restore moves the stored settings to the new ids and re-renders.
     */
    final override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        updateWidgets(context, oldWidgetIds, newWidgetIds, null)
    }

    /**
     * There are two cases. A bundle flagged miuiIdChanged but not yet miuiIdChangedComplete
     * carries a MIUI id migration, which updateWidgets applies. Any other change, including the
     * one updateWidgets itself causes, re-renders the widget unless
     * CoroutineLauncher.shouldSkipWidgetUpdate returns true.
     */
    final override fun onAppWidgetOptionsChanged(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            newOptions: Bundle
    ) {
        if (newOptions.getBoolean("miuiIdChanged") && !newOptions.getBoolean("miuiIdChangedComplete")) {
            // Once the flag is set, both id arrays are required; a missing one throws here.
            val oldIds = newOptions.getIntArray("miuiOldIds")!!
            val newIds = newOptions.getIntArray("miuiNewIds")!!

            updateWidgets(context, oldIds, newIds, newOptions)
        } else {
            if (CoroutineLauncher.shouldSkipWidgetUpdate(context)) {
                return
            }
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
            WidgetRenderer.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    // MIUI sends its own widget update action
    final override fun onReceive(context: Context?, intent: Intent?) {
        intent!!.action
        Objects.toString(intent.extras)
        if ("miui.appwidget.action.APPWIDGET_UPDATE" == intent.action) {
            val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            // The ids extra must be present for this action. Routing through onUpdate gives MIUI
            // widgets the same edit URI and rendering.
            onUpdate(context!!, AppWidgetManager.getInstance(context), appWidgetIds!!)
        } else {
            super.onReceive(context, intent)
        }
    }

    /**
     * Stateless helpers. With forPreview = true, buildRemoteViews builds the same views but
     * attaches no click intents and adds centering padding.
     */
    object WidgetRenderer {
        /**
         * Reads the settings JSON stored under the widget id as a string key. With nothing saved,
         * it returns a WidgetInfo with only the id and size 2 given, so entryId and
         * selectedInterval take WidgetInfo's own defaults.
         */
        @JvmStatic
        fun loadWidgetInfo(widgetId: Int, context: Context): WidgetInfo {
            val sharedPreferences: SharedPreferences = context.applicationContext
                    .getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_MULTI_PROCESS)
            val savedDataJson = sharedPreferences.getString(widgetId.toString(), null)
            if (savedDataJson != null) {
                return Gson().fromJson(savedDataJson, WidgetInfo::class.java)!!
            }
            return WidgetInfo(widgetId = widgetId, size = 2)
        }

        /**
         * Re-renders only instances of the WidgetFocus component; widgets of other providers are
         * left as they are.
         */
        @JvmStatic
        fun updateAllWidgets(context: Context) {
            val appWidgetManager = context.let {
                AppWidgetManager.getInstance(it)
            }
            val componentName = ComponentName(context, WidgetFocus::class.java)
            val appWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }

        /**
         * The four options are the host's reported dp bounds for this widget. A missing option
         * reads as 0 from getInt, and buildRemoteViews then raises it to the size class's base.
         */
        @JvmStatic
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

            val providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
            appWidgetManager.updateAppWidget(
                appWidgetId, buildRemoteViews(
                    context,
                    loadWidgetInfo(appWidgetId, context),
                    minWidth, minHeight, maxWidth, maxHeight, false
                )
            )
        }

        /**
         * Builds the full view tree for one widget from its stored settings, reported size, screen
         * orientation, theme and FocusManager's live focus state. Content is set first, then text
         * sizes and padding, then click intents.
         */
        @JvmStatic
        fun buildRemoteViews(
                context: Context,
                widgetInfo: WidgetInfo,
                minWidthDp: Int,
                minHeightDp: Int,
                maxWidthDp: Int,
                maxHeightDp: Int,
                forPreview: Boolean
        ): RemoteViews {
            var minWidthDp = minWidthDp
            var minHeightDp = minHeightDp
            var maxWidthDp = maxWidthDp
            var maxHeightDp = maxHeightDp
            val orientation = context.resources.configuration.orientation
            // In portrait the widget is read as minWidth wide and maxHeight tall; in landscape it
            // is read as maxWidth wide and minHeight tall.
            val activeMinWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) minWidthDp else maxWidthDp
            val activeMinHeight = if (orientation == Configuration.ORIENTATION_PORTRAIT) maxHeightDp else minHeightDp
            // The size class sets the base canvas in dp: 1 gives 140 x 140, 2 gives 200 x 150, and
            // any other value gives 200 x 200.
            when (widgetInfo.size) {
                1 -> {
                    maxHeightDp = 140
                    maxWidthDp = maxHeightDp
                }
                2 -> {
                    maxHeightDp = 150
                    maxWidthDp = 200
                }
                else -> {
                    maxHeightDp = 200
                    maxWidthDp = maxHeightDp
                }
            }
            // For a real widget the canvas grows to the host's size but never shrinks below the
            // class base. Example: size 2 in portrait with minWidth 250 and maxHeight 120 gives
            // 250 x 150 dp.
            if (!forPreview) {
                maxWidthDp = activeMinWidth.coerceAtLeast(maxWidthDp)
                maxHeightDp = activeMinHeight.coerceAtLeast(maxHeightDp)
            }
            // These pixel sizes drive only the scene background crop and the preview padding.
            val realPixelWidth = maxWidthDp.dp2Px().toFloat()
            val realPixelHeight = maxHeightDp.dp2Px().toFloat()

            // The Realm instance opened here is closed just before returning, so entry fields are
            // copied into locals while it is open.
            val realm = Realm.getDefaultInstance()
            val entryId = widgetInfo.entryId
            val ctx: Context = context
            // Every state shares this one layout; states differ only in which child views are
            // shown and what they hold.
            var remoteViews = RemoteViews(ctx.packageName, R.layout.focus_widget2)
            val widgetTheme = ThemeResources.getCurrentTheme()
            var sceneItem = FocusSceneModel.getSceneConfigById(ctx, widgetTheme.identifier)
            val entry: RealmEntry? = RealmEntry.getModelById(realm, entryId)
            // When the stored entry id finds no entry, the widget shows the no-task texts and an
            // edit button that opens the configure screen for this widget id.
            if (entry == null) {
                remoteViews.setViewVisibility(R.id.tv_entry, View.GONE)
                remoteViews.setViewVisibility(R.id.iv_icon, View.GONE)
                remoteViews.setViewVisibility(R.id.ll_time, View.GONE)
                // The main button is INVISIBLE rather than GONE, so it keeps its space while the
                // edit button is shown.
                remoteViews.setViewVisibility(R.id.ll_button, View.INVISIBLE)
                remoteViews.setViewVisibility(R.id.ll_button_edit, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tv_result_entry, ctx.getString(R.string.bgr_no_task))
                remoteViews.setTextViewText(R.id.tv_result_time, ctx.getString(R.string.bgr_no_task_hint))
                val intent = Intent(ctx, WidgetFocusConfigureActivity::class.java)
                intent.addFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                intent.addFlags(PendingIntent.FLAG_CANCEL_CURRENT)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
                try {
                    val widgetFocus = PendingIntent.getActivity(
                            ctx, intent.hashCode(),
                            intent, PendingIntent.FLAG_CANCEL_CURRENT + PendingIntent.FLAG_IMMUTABLE
                    )
                    if (!forPreview) {
                        remoteViews.setOnClickPendingIntent(R.id.ll_button_edit, widgetFocus)
                    }
                } catch (e: SecurityException) {
                    // the view is left without this click action
                }
            } else {
                val id: String = entry.id
                val title = entry.title
                val iconBitmap: Bitmap? = YearQueries.loadIconBitmap(entry.iconId, FocusManager.application)
                // Start is offered unless a session is running on this very entry, so a session
                // running on another entry still shows Start here.
                val startEnable: Boolean = !FocusManager.focusState.isRunning() || id != FocusManager.focusState.entryId
                // Pause is allowed whenever a session is running, and otherwise only when
                // phone-disable mode is off.
                val pauseEnable: Boolean = !FocusManager.isDisablePhoneMode() or FocusManager.focusState.isRunning()
                val isThisEntryFocusing: Boolean = FocusManager.focusState.isRunning() and (id == FocusManager.focusState.entryId)

                // By default the stored interval is shown. While this entry is focusing, it is
                // replaced by the elapsed time when counting up, or by the remaining time
                // |selected - elapsed| when counting down. Example: 1500 selected and 300 elapsed,
                // counting down, shows 1200.
                var interval: Long = widgetInfo.selectedInterval
                if (isThisEntryFocusing) {
                    interval = if (FocusManager.focusState.isCountUp) {
                        FocusManager.focusTime.focusInterval
                    } else {
                        abs(FocusManager.focusState.selectedInterval - FocusManager.focusTime.focusInterval)
                    }
                }

                val unitStrings = arrayOf(
                        FocusManager.application.getString(R.string.unit_h),
                        FocusManager.application.getString(R.string.unit_m),
                        FocusManager.application.getString(R.string.unit_s)
                )
                // The seconds are split into two shown fields: hours and minutes above 3600,
                // minutes and seconds otherwise. Example: 3725 gives 01 h 02 m, dropping the 5
                // seconds; 125 gives 02 m 05 s. Exactly 3600 is not above 3600, so it shows 60 m
                // 00 s.
                val intervalSecond = interval.toInt()
                val hourSecond = intervalSecond % 3600
                var hours: Int
                var minutes: Int
                var seconds: Int
                if (interval > 3600) {
                    hours = intervalSecond / 3600
                    if (hourSecond != 0) {
                        if (hourSecond >= 60) {
                            minutes = hourSecond / 60
                            seconds = hourSecond % 60
                            if (seconds == 0) {
                                seconds = 0
                            }
                        } else {
                            minutes = 0
                            seconds = hourSecond
                        }
                    } else {
                        minutes = 0
                        seconds = 0
                    }
                } else {
                    hours = 0
                    minutes = intervalSecond / 60
                    seconds = intervalSecond % 60
                    if (seconds == 0) {
                        seconds = 0
                    }
                }
                var timeLeftPair: Pair<Int, String>
                var timeRightPair: Pair<Int, String>
                if (hours == 0) {
                    timeLeftPair = Pair(minutes, unitStrings[1])
                    timeRightPair = Pair(seconds, unitStrings[2])
                } else {
                    timeLeftPair = Pair(hours, unitStrings[0])
                    timeRightPair = Pair(minutes, unitStrings[1])
                }

                // Numbers are zero-padded to at least two digits; wider values such as 125 print
                // every digit.
                val leftTimeNumber = String.format("%02d", timeLeftPair.first)
                val rightTimeNumber = String.format("%02d", timeRightPair.first)
                // While this entry's session is pausing or leaving, both unit labels become dashes
                // and the numbers stay.
                timeLeftPair = Pair(timeLeftPair.first, if (FocusManager.focusState.isPausingOrLeaving and isThisEntryFocusing) "──" else timeLeftPair.second)
                timeRightPair = Pair(timeRightPair.first, if (FocusManager.focusState.isPausingOrLeaving and isThisEntryFocusing) "──" else timeRightPair.second)
                // The result text and the duration text appear only in the finished-or-failed
                // state. The duration is the current focus interval, formatted by
                // FocusStatisticsHelper.
                val resultText = if (FocusManager.focusState.isFinished) {
                    FocusManager.application.getString(R.string.focus_success)
                } else {
                    FocusManager.application.getString(R.string.focus_failure)
                }
                val failDurationText = FocusStatisticsHelper.formatDuration(FocusManager.application, FocusManager.focusTime.focusInterval)
                val widgetData = FocusWidgetData(
                        id,
                        title,
                        iconBitmap,
                        startEnable,
                        pauseEnable,
                        FocusManager.focusState.isFocusing,
                        FocusManager.focusState.isPausingOrLeaving,
                        FocusManager.focusState.isFinishedOrFailed,
                        leftTimeNumber,
                        rightTimeNumber,
                        timeLeftPair.second,
                        timeRightPair.second,
                        resultText,
                        failDurationText
                )
                // The entry title and icon are shown in every state that has an entry.
                remoteViews.setViewVisibility(R.id.tv_entry, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.iv_icon, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tv_entry, widgetData.entryTitle)
                remoteViews.setImageViewBitmap(R.id.iv_icon, widgetData.entryIcon)
                // when (true) takes the first flag that holds. Start outranks pausing or leaving,
                // which outranks focusing, which outranks finished or failed. If none holds, only
                // the time texts below change.
                when (true) {
                    widgetData.isStartButtonEnabled -> {
                        remoteViews.setViewVisibility(R.id.ll_button, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.ll_time, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.ll_button_edit, View.GONE)
                        remoteViews.setViewVisibility(R.id.tv_time_sec_unit, View.GONE)
                        remoteViews.setTextViewText(R.id.tv_button, ctx.getString(R.string.focus_start))
                        remoteViews.setViewVisibility(R.id.iv_button, View.GONE)
                    }
                    widgetData.isPausingOrLeaving -> {
                        remoteViews.setViewVisibility(R.id.ll_time, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.ll_button_edit, View.GONE)
                        remoteViews.setViewVisibility(R.id.tv_time_sec_unit, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.ll_button, View.VISIBLE)
                        remoteViews.setTextViewText(R.id.tv_button, ctx.getString(R.string.count_up))
                        remoteViews.setViewVisibility(R.id.iv_button, View.VISIBLE)
                        remoteViews.setImageViewResource(R.id.iv_button, R.drawable.ic_widget_resume)
                    }
                    // When pause is not allowed, the button is INVISIBLE rather than GONE, so the
                    // layout keeps its space.
                    widgetData.isFocusing -> {
                        if (widgetData.isPauseButtonEnabled) {
                            remoteViews.setViewVisibility(R.id.ll_button, View.VISIBLE)
                            remoteViews.setTextViewText(R.id.tv_button, ctx.getString(R.string.focus_pause))
                            remoteViews.setViewVisibility(R.id.iv_button, View.VISIBLE)
                            remoteViews.setImageViewResource(R.id.iv_button, R.drawable.ic_widget_pause)
                        } else {
                            remoteViews.setViewVisibility(R.id.ll_button, View.INVISIBLE)
                        }
                        remoteViews.setViewVisibility(R.id.ll_time, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.ll_button_edit, View.GONE)
                        remoteViews.setViewVisibility(R.id.tv_time_sec_unit, View.GONE)
                    }
                    // Finished or failed hides the time and shows the result texts, the edit
                    // button and the end button.
                    widgetData.isFinishedOrFailed -> {
                        remoteViews.setViewVisibility(R.id.ll_time, View.GONE)
                        remoteViews.setViewVisibility(R.id.ll_button_edit, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.ll_button, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.iv_button, View.GONE)
                        remoteViews.setTextViewText(R.id.tv_button, ctx.getString(R.string.no_task_end))
                        remoteViews.setTextViewText(R.id.tv_result_time, widgetData.resultTimeText)
                        remoteViews.setTextViewText(R.id.tv_result_entry, widgetData.resultText)
                    }
                    else -> {}
                }
                // The time texts are set in every state, even when ll_time is hidden.
                remoteViews.setTextViewText(R.id.tv_time_hour_unit, widgetData.timeTextLeft)
                remoteViews.setTextViewText(R.id.tv_time_min_unit, widgetData.timeTextRight)
                remoteViews.setTextViewText(R.id.tv_time_num_hour, widgetData.timeNumberLeft)
                remoteViews.setTextViewText(R.id.tv_time_num_sec, widgetData.timeNumberRight)
                // Scene themes swap the watch icon for a themed picture cropped to the widget's
                // shape; other themes use a fixed background drawable.
                if (widgetTheme.isFocusScene) {
                    remoteViews.setViewVisibility(R.id.iv_time_watch, View.GONE)
                    val res = when (widgetTheme.identifier) {
                        "theme_scene_island" -> {
                            R.drawable.texture_post_scene_island
                        }
                        "theme_scene_sky" -> {
                            R.drawable.texture_post_scene_sky
                        }
                        "theme_scene_study" -> {
                            R.drawable.texture_post_scene_study
                        }
                        "theme_scene_meditation" -> {
                            R.drawable.texture_post_scene_meditation
                        }
                        "theme_scene_tabris" -> {
                            R.drawable.texture_post_scene_tabris
                        }
                        else -> 0
                    }
                    // Each listed scene id maps to its texture, and the drawable must be a
                    // BitmapDrawable for this cast to hold.
                    var bgBg: Bitmap? = (ctx.getDrawable(res) as BitmapDrawable).bitmap

                    val bitmapW = bgBg!!.width
                    val bitmapH = bgBg.height
                    val bitmapRatio = bitmapW.toFloat() / bitmapH
                    val viewRatio = realPixelWidth / realPixelHeight
                    val roundedPixelWidth = realPixelWidth.toInt()
                    val roundedPixelHeight = realPixelHeight.toInt()
                    // A zero pixel dimension skips the crop, and the uncropped texture is used.
                    if (roundedPixelWidth != 0 && roundedPixelHeight != 0) {
                        // Crop the scene image to the widget's aspect ratio and round its corners
                        val newBitmap = Bitmap.createBitmap(roundedPixelWidth, roundedPixelHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(newBitmap)
                        val canvasW = newBitmap.width.toFloat()
                        val canvasH = newBitmap.height.toFloat()
                        val rectF = RectF(0f, 0f, canvasW, canvasH)
                        val clipLeft: Int
                        val clipRight: Int
                        val clipTop: Int
                        val clipBottom: Int
                        // When the texture is relatively wider than the widget, the crop keeps its
                        // full height; otherwise it keeps its full width. The box is centered on
                        // the other axis. Example: a 1000 x 500 texture for a 400 x 300 px widget
                        // compares ratio 2 against 1.33, so the box is 666 px wide and starts at x
                        // = 167.
                        if (bitmapRatio >= viewRatio) {
                            val clipBoxWidth = (bitmapH * viewRatio).toInt()
                            val x = (bitmapW - clipBoxWidth) / 2
                            clipLeft = x
                            clipRight = x + clipBoxWidth
                            clipTop = 0
                            clipBottom = bitmapH
                        } else {
                            val clipBoxHeight = (bitmapW / viewRatio).toInt()
                            val y = (bitmapH - clipBoxHeight) / 2
                            clipLeft = 0
                            clipRight = bitmapW
                            clipTop = y
                            clipBottom = clipBoxHeight + y
                        }
                        val fromAlphaRect = Rect(clipLeft, clipTop, clipRight, clipBottom)
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.setColor(-0x1.toInt())
                        val radius = ctx.resources.getDimensionPixelSize(R.dimen.bgr_corner_radius).toFloat()
                        // The rounded rectangle is drawn first as an alpha mask. SRC_IN then keeps
                        // texture pixels only where the mask is opaque, which rounds the corners.
                        // Reversing these two draws would lose the mask.
                        canvas.drawRoundRect(rectF, radius, radius, paint)
                        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                        canvas.drawBitmap(bgBg, fromAlphaRect, rectF, paint)
                        bgBg = newBitmap
                    }
                    remoteViews.setImageViewBitmap(R.id.iv_bg, bgBg)
                } else {
                    remoteViews.setViewVisibility(R.id.iv_time_watch, View.VISIBLE)
                    remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.texture_big_scene_no_image)
                }
                // The preview centers the content in a 200 x 150 dp area by padding the background
                // view. Size 1 (140 x 140 dp) gets 30 dp left and right and 5 dp top and bottom;
                // the larger sizes get none.
                if (forPreview) {
                    val defaultWidth = (200.dp2Px() - realPixelWidth).toInt()
                    val x = (if (defaultWidth < 0) 0 else defaultWidth) / 2
                    val defaultHeight = (150.dp2Px() - realPixelHeight).toInt()
                    val y = (if (defaultHeight < 0) 0 else defaultHeight) / 2
                    remoteViews.setViewPadding(android.R.id.background, x, y, x, y)
                }
                // The action follows the state chosen above, in the same priority order; if no
                // flag holds, the intent has no action. The widget id and stored entry id travel
                // as extras to WidgetBroadcastReceiver.
                val intent = Intent(ctx, WidgetBroadcastReceiver::class.java)
                if (widgetData.isStartButtonEnabled) {
                    intent.setAction("ACTION_FOCUS_START")
                } else if (widgetData.isPausingOrLeaving) {
                    intent.setAction("ACTION_FOCUS_RESUME")
                } else if (widgetData.isFocusing) {
                    intent.setAction("ACTION_FOCUS_PAUSE")
                } else if (widgetData.isFinishedOrFailed) {
                    intent.setAction("ACTION_FOCUS_FINISH")
                }
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
                intent.putExtra("EXTRA_ENTRY_ID", entryId)
                try {
                    val pendingIntent = PendingIntent.getBroadcast(
                            ctx, intent.hashCode(), intent,
                            PendingIntent.FLAG_CANCEL_CURRENT + PendingIntent.FLAG_IMMUTABLE
                    )
                    if (!forPreview) {
                        remoteViews.setOnClickPendingIntent(R.id.ll_button, pendingIntent)
                    }
                } catch (e: SecurityException) {
                    // the view is left without this click action
                }
            }

            // Text sizes in sp step at 100 and 200 dp of the minWidthDp argument, not the
            // orientation-adjusted width. Example: a minWidth of 150 gives 10, 17, 14, 38 and 8 sp
            // for small, medium, button, number and small-number text.
            val smallTextSize = when {
                minWidthDp < 100 -> 6f
                minWidthDp < 200 -> 10f
                else -> 17f
            }

            val mediumTextSize = when {
                minWidthDp < 100 -> 10f
                minWidthDp < 200 -> 17f
                else -> 20f
            }

            val buttonTextSize = when {
                minWidthDp < 100 -> 10f
                minWidthDp < 200 -> 14f
                else -> 17f
            }

            val numberTextSize = when {
                minWidthDp < 100 -> 28f
                minWidthDp < 200 -> 38f
                else -> 60f
            }

            val smallNumberTextSize = when {
                minWidthDp < 100 -> 6f
                minWidthDp < 200 -> 8f
                else -> 12f
            }

            // Number padding applies only above 300 dp; the bottom side is always 0.
            val numPadding = if (minWidthDp > 300) {
                6.dp2Px()
            } else {
                0
            }

            val buttonPaddingV = when {
                minWidthDp < 100 -> 1.dp2Px()
                minWidthDp < 200 -> 6.dp2Px()
                else -> 10.dp2Px()
            }

            remoteViews.setTextViewTextSize(R.id.tv_result_time, TypedValue.COMPLEX_UNIT_SP, smallTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_result_entry, TypedValue.COMPLEX_UNIT_SP, smallTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_time_num_hour, TypedValue.COMPLEX_UNIT_SP, numberTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_time_num_min_unit, TypedValue.COMPLEX_UNIT_SP, numberTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_time_num_sec, TypedValue.COMPLEX_UNIT_SP, numberTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_time_hour_unit, TypedValue.COMPLEX_UNIT_SP, smallNumberTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_time_min_unit, TypedValue.COMPLEX_UNIT_SP, smallNumberTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_time_sec_unit, TypedValue.COMPLEX_UNIT_SP, smallNumberTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_entry, TypedValue.COMPLEX_UNIT_SP, mediumTextSize)
            remoteViews.setTextViewTextSize(R.id.tv_button, TypedValue.COMPLEX_UNIT_SP, buttonTextSize)
            remoteViews.setViewPadding(R.id.tv_time_num_hour, numPadding, numPadding, numPadding, 0)
            remoteViews.setViewPadding(R.id.tv_time_num_sec, numPadding, numPadding, numPadding, 0)
            remoteViews.setViewPadding(R.id.ll_button, 0, buttonPaddingV, 0, buttonPaddingV)

            // 设置打开配置页面的按钮
            val configIntent = Intent(ctx, WidgetFocusConfigureActivity::class.java)
            configIntent.addFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            configIntent.addFlags(PendingIntent.FLAG_CANCEL_CURRENT)
            configIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK)
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.widgetId)
            // The settings icon opens the configure screen in every state, including when no entry
            // is found.
            try {
                val configPendingIntent = PendingIntent.getActivity(
                        ctx, configIntent.hashCode(),
                        configIntent, PendingIntent.FLAG_CANCEL_CURRENT + PendingIntent.FLAG_IMMUTABLE
                )
                if (!forPreview) {
                    remoteViews.setOnClickPendingIntent(R.id.iv_config, configPendingIntent)
                }
            } catch (e: SecurityException) {
                // the view is left without this click action
            }

            // add open app pending intent
            val openAppIntent = Intent(context, MainActivity::class.java)
            openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                val pendingOpenAppIntent = PendingIntent.getActivity(
                        context, openAppIntent.hashCode(),
                        openAppIntent, PendingIntent.FLAG_CANCEL_CURRENT + PendingIntent.FLAG_IMMUTABLE
                )
                if (!forPreview) {
                    remoteViews.setOnClickPendingIntent(R.id.ll_widget_root, pendingOpenAppIntent)
                }
            } catch (e: SecurityException) {
                // the view is left without this click action
            }
            // By this point everything read from the entry has been copied into locals and views.
            realm.close()
            return remoteViews
        }
    }
}

/** This many dp in pixels, at the screen's density. */
private fun Int.dp2Px(): Int = ViewUtils2.dpToPx(this)
