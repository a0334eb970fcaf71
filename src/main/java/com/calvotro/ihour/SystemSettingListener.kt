package com.calvotro.ihour

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Setting rows whose value the app takes from the system (its notifications and their sounds,
 * language and region, date format, do-not-disturb days): a tap opens the system page that holds
 * it, for this app where packageUri is set. Where a device has no such page, the app's details
 * page opens instead.
 */
open class SystemSettingListener(val owner: SettingListAdapter, private val action: String, private val packageUri: Boolean) : Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? {
        val activity = owner.activity
        val app = Uri.fromParts("package", activity.packageName, null)
        val intent = Intent(action).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        if (packageUri) intent.data = app
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app))
        }
        return Unit
    }
}

/** Row 5: whether the app's notifications are enabled. */
class ToggleEnabledListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_APP_NOTIFICATION_SETTINGS, false)

/** Row 6: the app's language, which AppUtils.getAppLanguage reads from the resources. */
class CycleLanguageListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_APP_LOCALE_SETTINGS, true)

/** Row 7: the region of the system locale. */
class CycleRegionListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_LOCALE_SETTINGS, false)

/** Row 10: the installed version, on the app's details page. */
class VersionListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, true)

/** Row 14: the sounds of the app's notification channels. */
class SoundListListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_APP_NOTIFICATION_SETTINGS, false)

/** Row 19: the default ringtone and notification sound. */
class RingtoneListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_SOUND_SETTINGS, false)

/** Row 21: the days the phone stays quiet (do not disturb). */
class OffDaysListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_ZEN_MODE_PRIORITY_SETTINGS, false)

/** Row 22: the date and time format. */
class DateTimeFormatListener(owner: SettingListAdapter) : SystemSettingListener(owner, Settings.ACTION_DATE_SETTINGS, false)
