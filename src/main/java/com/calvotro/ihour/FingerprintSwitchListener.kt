/*
 * Click handler for the fingerprint lock setting, built with the setting's current state. When the
 * lock is on, a confirmation dialog turns it off in both BackupPrefs.isFinger and the stored
 * preference, then refreshes the list. When it is off, users with pro access get it turned on at
 * once, and LockActivity is launched with request code 1. Other users see the upgrade window
 * anchored at the clicked view.
 */
package com.calvotro.ihour

import kotlin.Unit
import android.app.Application
import android.view.View
import com.calvotro.ihour.ui.activity.LockActivity
import com.calvotro.ihour.ui.activity.SettingActivity

class FingerprintSwitchListener(val isFingerprintEnabled: Boolean, val owner: SettingListAdapter) : Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? {
        val view = target as View
        val activity: SettingActivity = owner.activity
        if (isFingerprintEnabled) {
            androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(R.string.settings_lock_tips)
                .setPositiveButton(R.string.t_9_3_3_54) { _, _ ->
                    BackupPrefs.isFinger = false
                    BackupPrefs.getPreferences(activity).edit().putBoolean("PREFERENCE_IS_FINGER", false).apply()
                    owner.notifyDataSetChanged()
                }
                .setNegativeButton(R.string.t_5_3_2_18, CancelDialogListener())
                .show()
        } else {
            if (NetworkUtils.hasProAccess(activity.applicationContext as Application)) {
                BackupPrefs.isFinger = true
                BackupPrefs.getPreferences(activity).edit().putBoolean(
                    "PREFERENCE_IS_FINGER",
                    true
                ).apply()
                LockActivity.Launcher.launchForResult(1, activity)
            } else {
                UpgradePopupHelper.showUpgradeWindow(activity, view)
            }
        }
        // Tracked on every click, before any answer to the dialog.
        DateUtils2.trackEvent(SettingListAdapter::class.java.name, "appLock")
        // Unit satisfies the Function1<Any?, Any?> return type.
        return Unit
    }
}
