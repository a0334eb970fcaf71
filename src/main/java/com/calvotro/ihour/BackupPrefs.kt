package com.calvotro.ihour

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The shared app-kit settings (keys CS_PREFERENCE_KEY_*): last device-info post, the backup switch,
 * the fingerprint lock flag, the remote config and host, the first-launch mark and the last
 * presentation trigger. Fields are loaded once from the default preferences; setters write both.
 */
object BackupPrefs {
    @JvmField
    var loaded = false

    @JvmField
    var lastPostPhoneInfoTime = 0L

    @JvmField
    var isFinger = false

    @JvmField
    var hostUrl: String? = null

    @JvmField
    var configJson: String? = null

    @JvmField
    var customBackupDirs: MutableSet<String>? = null

    @JvmStatic
    val initialized: Boolean
        get() = loaded

    @JvmStatic
    val isInitialized: Boolean
        get() = loaded

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun load(context: Context) {
        loaded = true
        val prefs = getPreferences(context)
        lastPostPhoneInfoTime = prefs.getLong("CS_PREFERENCE_KEY_LAST_POST_PHONE_INFO_TIME", 0L)
        isFinger = prefs.getBoolean("PREFERENCE_IS_FINGER", false)
        hostUrl = prefs.getString("CS_PREFERENCE_KEY_HOST_URL", null)
        configJson = prefs.getString("CS_PREFERENCE_KEY_CONFIG_JSON", null)
        customBackupDirs = context.getSharedPreferences("PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE)
            .getStringSet("CS_PREFERENCE_CUSTOM_BACKUP_DIR", null)?.toMutableSet()
    }

    @JvmStatic
    fun init(context: Context) = load(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        getPreferences(context).getBoolean("CS_PREFERENCE_KEY_ENABLED", false)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        getPreferences(context).edit().putBoolean("CS_PREFERENCE_KEY_ENABLED", enabled).apply()
    }

    /** True on the first call of a fresh install; later calls return false. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean {
        val prefs = getPreferences(context)
        val first = prefs.getBoolean("CS_PREFERENCE_KEY_FIRST_LAUNCH", true)
        if (first) {
            prefs.edit().putBoolean("CS_PREFERENCE_KEY_FIRST_LAUNCH", false).apply()
        }
        return first
    }

    /** Records the trigger of the presentation last shown. */
    @JvmStatic
    fun save(context: Context, trigger: String?) {
        getPreferences(context).edit().putString("CS_PREFERENCE_KEY_LAST_TRIGGER", trigger).apply()
    }
}
