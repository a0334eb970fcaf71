/*
 * Holds app settings in public static fields that mirror the default SharedPreferences store.
 * loadPreferences reads the stored keys into the fields and keeps the application context.
 * firstDayOfWeek and isAccurateTimer call it on first use. The other getters only return the
 * field, so they give 0, false or null until something has loaded. The boolean setters change the
 * field first and then write through putBoolean with the kept context, while setLastUseTime writes
 * with the context it is given. Assigning a public field directly changes memory only and is never
 * stored.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.preference.PreferenceManager;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;

public final class AppPreferences {
    /**
     * Filled from PREFERENCE_LAST_EGG_STATUS, which defaults to 0 when the key was never written.
     */
    public static int lastEggStatus;
    /**
     * The false initializer only matters before loadPreferences runs, because loading overwrites
     * it with the stored value or false.
     */
    public static boolean showEggIndicator = false;
    /**
     * Defaults to 1130 when nothing is stored, but stays 0 until loadPreferences runs, so
     * getReportTime gives 0 before a load.
     */
    public static int reportNotificationTime;
    public static int reportNotificationStyle;

    /**
     * Set by loadPreferences and checked only by firstDayOfWeek and isAccurateTimer. Once true,
     * those two methods never reload, even if the store changes later.
     */
    public static boolean loaded;
    /**
     * This and the next two flags default to true when their keys are absent, as on a fresh
     * install.
     */
    public static boolean firstOpen;
    public static boolean firstUseTimer;
    public static boolean firstAddRecord;
    public static boolean lockEnabled;
    public static boolean soundEnabled;
    public static boolean accurateTimer;
    public static boolean idbFlag;
    public static boolean reportDebug;
    public static boolean showedWelcome;
    public static int shareCount;
    public static int usingDayCount;
    public static long lastUseTime;
    /**
     * Stored picker positions; when the keys are absent the hour defaults to 1 and the minute to
     * 0.
     */
    public static int focusPickerHourPosition;
    public static int focusPickerMinutePosition;

    /**
     * Defaults to 1 when PREFERENCE_FIRST_DAY_OF_WEEK is absent.
     */
    public static int firstDayOfWeek;
    public static boolean todayShowIcon;

    public static boolean disablePhone;
    public static boolean screenAlwaysOn;
    /**
     * Null when the key was never stored, as is currentFocusId, so readers must handle null.
     */
    public static String selectedAmbientSoundName;

    public static boolean soundSheetOpened;
    public static boolean themeSheetOpened;
    public static boolean settingSheetOpened;
    public static String selectedFinishAudioName;
    public static boolean finishAudioVibrate;
    public static String lastFocusSelectedEntryId;
    public static String focusThemeName;
    public static String focusMonsterId;
    public static boolean themeDarkWithImage;
    public static String currentFocusId;
    public static boolean ambientSoundPausedByUser;
    public static boolean reportNotificationEnabled;
    /** Whether the tick indicator shows; PREFERENCE_IS_TICK_INDEX. */
    public static boolean tickIndex;
    /** Application context kept by loadPreferences, for the setters that take no context. */
    private static Context appContext;

    /**
     * Loads on the first call only. Later calls return the cached field, even if the stored value
     * has since been changed through another path.
     */
    public static int firstDayOfWeek(Context c) {
        if(!loaded) {
            loadPreferences(c);
        }
        return firstDayOfWeek;
    }

    /** Reads the stored settings into the static fields; some values are read but not kept. */
    public static void loadPreferences(Context c) {
        // Calling loadPreferences again re-reads every key and overwrites the fields, including
        // values set in memory whose write was skipped.
        loaded = true;
        // Keeping the application context rather than c means the static field does not hold on to
        // an Activity. putBoolean later writes through this context.
        appContext = c.getApplicationContext();

        // Each read uses the second argument as its default when the key is absent, so missing
        // settings never cause an error here.
        AppPreferences.firstOpen = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_FIRST_OPEN", true);
        getDefaultSharedPreferences(c).getBoolean("PREFERENCE_FIRST_SHARE", true);
        AppPreferences.firstUseTimer = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_FIRST_USE_TIMER", true);
        AppPreferences.firstAddRecord = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_FIRST_ADD_RECORD", true);


        getDefaultSharedPreferences(c).getBoolean("PREFERENCE_UNLOCKED", false);
        AppPreferences.lockEnabled = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_LOCK_ENABLE", false);
        AppPreferences.soundEnabled = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_SOUND_ENABLE", true);
        AppPreferences.accurateTimer = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_ACCURATE_TIMER", false);
        AppPreferences.idbFlag = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IdB", false);
        AppPreferences.reportDebug = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_REPORT_DEBUG", false);
        AppPreferences.showedWelcome = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_SHOWED_WELCOM", false);
        AppPreferences.shareCount = getDefaultSharedPreferences(c).getInt("PREFERENCE_SHARE_COUNT", 0);
        AppPreferences.usingDayCount = getDefaultSharedPreferences(c).getInt("PREFERENCE_USING_DAY_COUNT", 0);
        AppPreferences.lastUseTime = getDefaultSharedPreferences(c).getLong("PREFERENCE_LAST_USE_TIME", 0);
        AppPreferences.focusPickerHourPosition = getDefaultSharedPreferences(c).getInt("PREFERENCE_FOCUS_PICKER_HOUR_POSITION", 1);
        AppPreferences.focusPickerMinutePosition = getDefaultSharedPreferences(c).getInt("PREFERENCE_FOCUS_PICKER_MINUTE_POSITION", 0);

        AppPreferences.disablePhone = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_FOCUS_DISABLE_PHONE", false);

        getDefaultSharedPreferences(c).getBoolean("PREFERENCE_FOCUS_MUTE_MODE", false);
        AppPreferences.screenAlwaysOn = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_FOCUS_SCREEN_ALWAYS_ON", false);

        AppPreferences.selectedAmbientSoundName = getDefaultSharedPreferences(c).getString("PREFERENCE_SELECTED_AMBIENT_SOUND_NAME", null);
        // The finish sound falls back to the name "Wood" when none was chosen.
        AppPreferences.selectedFinishAudioName = getDefaultSharedPreferences(c).getString("PREFERENCE_SELECTED_FINISH_AUDIO_NAME", "Wood");
        AppPreferences.finishAudioVibrate = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_FINISH_AUDIO_VIBRATE", false);
        // Defaults to an empty string rather than null, so this field is non-null after a load.
        AppPreferences.lastFocusSelectedEntryId = getDefaultSharedPreferences(c).getString("PREFERENCE_LAST_FOCUS_SELECTED_ENTRY_ID", "");
        // The theme and monster id fall back to fixed names, "theme_scene_study" and "empty_id",
        // when nothing is stored.
        AppPreferences.focusThemeName = getDefaultSharedPreferences(c).getString("PREFERENCE_FOCUS_THEME_NAME", "theme_scene_study");
        AppPreferences.focusMonsterId = getDefaultSharedPreferences(c).getString("PREFERENCE_FOCUS_MONSTER_ID", "empty_id");
        AppPreferences.themeDarkWithImage = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_THEME_DARK_WITH_IMAGE", false);
        AppPreferences.currentFocusId = getDefaultSharedPreferences(c).getString("PREFERENCE_CURRENT_FOCUS_ID", null);
        AppPreferences.todayShowIcon = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_TODAY_SHOW_ICON", true);

        getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IP", false);

        AppPreferences.soundSheetOpened = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_SOUND_SHEET_OPENED", false);
        AppPreferences.themeSheetOpened = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_THEME_SHEET_OPENED", false);
        AppPreferences.settingSheetOpened = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_SETTING_SHEET_OPENED", false);
        AppPreferences.lastEggStatus = getDefaultSharedPreferences(c).getInt("PREFERENCE_LAST_EGG_STATUS", 0);
        AppPreferences.showEggIndicator = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_SHOW_EGG_INDICATOR", false);
        getDefaultSharedPreferences(c).getInt("PREFERENCE_COLOR_STYLE", 0);


        AppPreferences.ambientSoundPausedByUser = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_AMBIENT_SOUND_PAUSED_BY_USER", false);
        // Default 1 when unset; this is the value firstDayOfWeek(Context) caches.
        AppPreferences.firstDayOfWeek = getDefaultSharedPreferences(c).getInt("PREFERENCE_FIRST_DAY_OF_WEEK", 1);

        getDefaultSharedPreferences(c).getLong("PREFERENCE_LAST_REPORT_OPEN_TIME;iy65hv", 0);


        AppPreferences.reportNotificationEnabled = getDefaultSharedPreferences(c).getBoolean(
                "PREFERENCE_IS_REPORT_NOTIFICATION_ENABLED", true);

        // Defaults to 1130 when the key is absent.
        AppPreferences.reportNotificationTime = getDefaultSharedPreferences(c).getInt("PREFERENCE_REPORT_NOTIFICATION_TIME", 1130);

        AppPreferences.reportNotificationStyle = getDefaultSharedPreferences(c).getInt("PREFERENCE_REPORT_NOTIFICATION_STYLE", 0);

        getDefaultSharedPreferences(c).getInt("PREFERENCE_ACHIEVEMENT_NOTIFICATION_STYLE", 0);

        // Read last, so the tick flag is set only once every earlier read has finished.
        AppPreferences.tickIndex = getDefaultSharedPreferences(c).getBoolean("PREFERENCE_IS_TICK_INDEX", false);
    }

    /** Loads on first use and returns the first day of the week (Calendar.SUNDAY..SATURDAY). */
    public static int getFirstDayOfWeek(Context c) {
        // Shares the lazy-load behaviour of firstDayOfWeek(Context), including the cache that
        // never refreshes.
        return firstDayOfWeek(c);
    }

    /** Whether the tick indicator shows; call after loadPreferences. */
    public static boolean isTickIndex() {
        return tickIndex;
    }

    /** Whether notification sounds play; call after loadPreferences. */
    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    /** Whether the report notification is on; call after loadPreferences. */
    public static boolean isReportNotificationEnabled() {
        return reportNotificationEnabled;
    }

    /** The debug switch that always shows the review prompt; call after loadPreferences. */
    public static boolean isReportDebug() {
        return reportDebug;
    }

    /** Whether the app lock is on; call after loadPreferences. */
    public static boolean isLockEanbled() {
        return lockEnabled;
    }

    /** Time of day of the report notification as hhmm (1130 is 11:30); call after loadPreferences. */
    public static int getReportTime() {
        // Returns the raw stored int without loading, so it is 0 if loadPreferences has not run
        // yet.
        return reportNotificationTime;
    }

    /** Style of the report notification; call after loadPreferences. */
    public static int getReportNotificationStyle() {
        return reportNotificationStyle;
    }

    /** Turns the tick indicator on or off and stores it. */
    public static void setTickIndicatorEnabled(boolean enabled) {
        // The field is set before the write, so in-process readers see the new value even when
        // putBoolean skips storing it.
        tickIndex = enabled;
        putBoolean("PREFERENCE_IS_TICK_INDEX", enabled);
    }

    /** Turns notification sounds on or off and stores it. */
    public static void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        putBoolean("PREFERENCE_SOUND_ENABLE", enabled);
    }

    /** Turns the report notification on or off and stores it. */
    public static void setNotificationReportEnabled(boolean enabled) {
        reportNotificationEnabled = enabled;
        putBoolean("PREFERENCE_IS_REPORT_NOTIFICATION_ENABLED", enabled);
    }

    /** Turns the review-prompt debug switch on or off and stores it. */
    public static void setDebugMode(boolean enabled) {
        reportDebug = enabled;
        putBoolean("PREFERENCE_IS_REPORT_DEBUG", enabled);
    }

    /** Stores a flag through the context kept by loadPreferences; before any load only the field changes. */
    private static void putBoolean(String key, boolean value) {
        // If appContext is null, loadPreferences has not run and the write is dropped. A later
        // load then replaces the in-memory value with the old stored one.
        if (appContext != null) {
            // apply() updates the in-memory store at once and writes to disk in the background,
            // reporting no result.
            getDefaultSharedPreferences(appContext).edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Uses the same lazy pattern as firstDayOfWeek: load once, then return the cached field.
     */
    public static boolean isAccurateTimer(Context c) {
        if(!loaded) {
            loadPreferences(c);
        }
        return accurateTimer;
    }


    /**
     * Needs no prior load because it writes through the caller's context. It does not set loaded,
     * so a later load reads back this same value.
     */
    public static void setLastUseTime(Context context, long lastUseTime) {
        AppPreferences.lastUseTime = lastUseTime;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("PREFERENCE_LAST_USE_TIME", lastUseTime).apply();
    }
}
