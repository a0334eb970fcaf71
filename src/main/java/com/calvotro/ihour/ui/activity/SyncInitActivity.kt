/*
 * Connects this app's backup and restore to the cloud sync base screen. A backup runs on a shared
 * executor as a MultiTaskRunnable. A restore runs on the calling thread with a Realm opened just
 * for that call.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.clover_cloud.ui.activity.CSBaseSyncInitActivity
import com.calvotro.ihour.ActivityHelper
import com.calvotro.ihour.CloudSyncManager
import com.calvotro.ihour.ExecutorHub
import com.calvotro.ihour.MultiTaskRunnable
import com.calvotro.ihour.ui.application.AppApplication
import io.realm.Realm

class SyncInitActivity : CSBaseSyncInitActivity() {
    override fun startBackupTask(source: String?) {
        val manager = CloudSyncManager.getInstance()
        // The backup is skipped silently when no application instance is available.
        if (AppApplication.getInstance() != null) {
            ExecutorHub.getExecutor().execute(MultiTaskRunnable(manager, source, this))
        }
    }

    override fun restoreBackup(backupJson: String, source: String?) {
        // A realm instance is opened for this one restore and closed right after it finishes.
        val realm = Realm.getDefaultInstance()
        // The finally block closes the Realm even when the restore throws.
        try {
            ActivityHelper.restore(this, realm, backupJson, source)
        } finally {
            realm.close()
        }
    }
}
