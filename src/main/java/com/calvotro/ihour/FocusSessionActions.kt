/*
 * Keeps the user's focus settings (theme, finish sound, vibration) and gives static helpers over
 * the session state held in FocusManager and FocusTimelineTracker. Each setter writes a value both
 * to AppPreferences in memory and to the default SharedPreferences, loading AppPreferences first
 * if it has not been loaded. The companion helpers read the current session to pick its finish
 * type, build a UI snapshot, or end the session. Ending clears and publishes the state before it
 * asks FocusService to stop.
 */
package com.calvotro.ihour

import androidx.lifecycle.MutableLiveData as FocusThemeLiveData
import android.app.ForegroundServiceStartNotAllowedException
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calvotro.ihour.models.FinishType
import com.calvotro.ihour.models.FocusStatus
import com.calvotro.ihour.models.FocusThemeData
import com.calvotro.ihour.models.FocusThemes
import com.calvotro.ihour.models.FocusUIStateData
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.service.FocusService
import io.realm.Realm

class FocusSessionActions : ViewModel() {
    var enabled: Boolean = true

    /** The theme data the focus screens draw, published on each theme change. */
    fun getLiveThemeData(): LiveData<FocusThemeData> = ThemeResources.liveThemeData

    /** Makes [theme] the focus theme, stores its name and publishes the change. */
    fun selectFocusTheme(theme: FocusThemes.FocusTheme) {
        val context = FocusManager.getApplication()
        // This lazy load runs before the field is assigned, so the assignment below is made after
        // AppPreferences has been loaded.
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }
        // The new theme goes into themeData before the notify call at the end, so observers told
        // of the change read the new theme. apply() writes to disk in the background, so the call
        // returns without waiting for the write.
        ThemeResources.themeData.theme = theme
        AppPreferences.focusThemeName = theme.identifier
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("PREFERENCE_FOCUS_THEME_NAME", theme.identifier).apply()
        ThemeResources.notifyThemeChanged()
    }

    /** Makes [monster] the one drawn in the focus scene. */
    fun selectMonster(monster: Monster) {
        ThemeResources.selectMonster(monster)
    }

    /** Stores the sound played when a countdown finishes; null plays none. */
    fun setFinishAudioName(name: String?) {
        val context = FocusManager.getApplication()
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }
        AppPreferences.selectedFinishAudioName = name
        // A null name goes through putString too; SharedPreferences treats a null string as
        // removing the key.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("PREFERENCE_SELECTED_FINISH_AUDIO_NAME", name).apply()
    }

    /** Stores whether the phone vibrates when a countdown finishes. */
    fun setFinishAudioVibration(vibrate: Boolean) {
        val context = FocusManager.getApplication()
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }
        AppPreferences.finishAudioVibrate = vibrate
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("PREFERENCE_IS_FINISH_AUDIO_VIBRATE", vibrate).apply()
    }

    companion object {
        @JvmStatic
        fun computeFinishType(): FinishType {
            // Branches are tried in order and the first match wins, so a short session fails even
            // if its countdown ran out. For example, with focusInterval 600, disable-phone mode on
            // and pauseInterval 300, the result is UNREACHED even when remainInterval is 0. The
            // 300 limit is in seconds, the same unit formatElapsedTime takes below.
            return when {
                (FocusManager.focusTime.focusInterval < 300L) -> FinishType.FAIL_LESS_5
                FocusManager.isDisablePhoneMode() && FocusManager.focusTime.focusInterval >= 300L &&
                        FocusManager.focusTime.pauseInterval >= 300L -> FinishType.UNREACHED
                FocusManager.isDisablePhoneMode() && FocusManager.focusTime.focusInterval >= 300L &&
                        FocusManager.focusTime.leaveInterval >= 300L -> FinishType.UNREACHED
                FocusManager.focusTime.remainInterval == 0L -> FinishType.SUCCESS
                // Count-up sessions have no remaining time, so reaching 300 seconds of focus
                // counts as success.
                FocusManager.focusState.isCountUp && FocusManager.focusTime.focusInterval >= 300L -> FinishType.SUCCESS
                FocusManager.focusState.isFailed -> FinishType.FAIL
                else -> FinishType.UNREACHED
            }.also {
                it.name
            }
        }

        /**
         * Gives callers the mutable ThemeResources holder itself, not a copy.
         */
        val liveThemeData : FocusThemeLiveData<FocusThemeData>  get() = ThemeResources._liveThemeData

        @JvmStatic
        fun buildFocusUIState(): FocusUIStateData {
            val focusEntryId = FocusManager.focusState.entryId
            val focusEntryTitle = FocusManager.focusState.entryTitle
            val focusEntryIconId = FocusManager.focusState.entryIconId
            val pauseSplitTimes = FocusTimelineTracker.focusTimelines.getPauseTimes()
            // The Realm instance is opened and closed within use, and the query runs on the
            // calling thread.
            val allRecordMinutes = Realm.getDefaultInstance().use { realm ->
                RealmEntry.getEntryAllRecordMinutes(realm, focusEntryId)
            }
            return FocusUIStateData(
                entryId = focusEntryId,
                entryTitle = focusEntryTitle,
                entryIconId = focusEntryIconId,
                entryAllMinutes = allRecordMinutes,
                focusInterval = FocusManager.focusTime.focusInterval,
                pauseInterval = FocusManager.focusTime.pauseInterval,
                leaveInterval = FocusManager.focusTime.leaveInterval,
                selectedInterval = FocusManager.focusState.selectedInterval,
                totalInterval = FocusManager.focusTime.getTotalInterval(),
                pauseTimes = if (FocusManager.focusState.isCountUp) (pauseSplitTimes - 1) else pauseSplitTimes,
                leaveTimes = FocusTimelineTracker.focusTimelines.getLeaveTimes(),
                isCountUp = FocusManager.focusState.isCountUp,
                isRunning = FocusManager.focusState.isRunning(),
                isFocusing = FocusManager.focusState.isFocusing,
                isPausing = FocusManager.focusState.isPausing,
                isPausingOrLeaving = FocusManager.focusState.isPausingOrLeaving,
                pauseTimeString = DateUtils.formatElapsedTime(300L - FocusManager.focusTime.pauseInterval - FocusManager.focusTime.leaveInterval)
            )
        }

        @JvmStatic
        fun isReady(): Boolean {
            val context = FocusManager.getApplication()
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(context)
            }
            // Returns the always-on-screen preference after the same lazy load the setters use.
            return AppPreferences.screenAlwaysOn
        }

        @JvmStatic
        fun stopFocusService() {
            // State is reset and published before the service is contacted, so observers see INIT
            // even if the intent below fails.
            FocusManager.focusState.focusStatus = FocusStatus.INIT
            FocusManager.focusState.isInBackground = false
            FocusTimelineTracker.focusTimelines.reset()
            FocusManager.publishFocusState()
            val context = FocusManager.getApplication()
            val intent = Intent(context, FocusService::class.java).apply {
                action = "com.calvotro.ihour.focus.intent.action.STOP_SERVICE"
            }
            // A start refused in the background falls back to stopping the service directly; the
            // session state is already cleared.
            try {
                // From API 26 the stop request is delivered with startForegroundService; older
                // versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: SecurityException) {
            } catch (e: ForegroundServiceStartNotAllowedException) {
                context.stopService(intent)
            }
        }
    }
}
