/*
 * Exports a backup from the adapter's activity through that activity's backup helper.
 */
package com.calvotro.ihour

suspend fun SettingListAdapter.loadAccount() {
    val context = activity

    val helper = ActivityHelper.backupHelperFor(context)
    helper.exportBackup(context, null)
}
