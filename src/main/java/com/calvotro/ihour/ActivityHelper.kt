package com.calvotro.ihour

import android.app.Activity
import android.content.Context
import com.calvotro.ihour.models.BackUpModel
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.RealmArchivedAchievement
import com.calvotro.ihour.models.RealmEntriesRelation
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.models.RealmRecordTimeline
import com.calvotro.ihour.models.RealmRemind
import com.google.gson.Gson
import io.realm.Realm
import javax.crypto.spec.SecretKeySpec
import org.greenrobot.eventbus.EventBus

/** Gives screens the app's local backup helper and restores a backup's JSON into Realm. */
object ActivityHelper {
    private var helper: AppBackupHelper? = null

    /** The app's backup helper, with its context set to the application of [activity]. */
    @JvmStatic
    fun getBackupHelper(activity: Context): BackupHelper {
        val current = helper ?: AppBackupHelper().also { helper = it }
        current.appContext = activity.applicationContext
        return current
    }

    /** Same as [getBackupHelper]. */
    @JvmStatic
    fun backupHelperFor(activity: Context): BackupHelper = getBackupHelper(activity)

    /**
     * Replaces the entries (with their records and reminders), relations and archived achievements
     * in [realm] with those of the backup JSON, then asks the screens to refresh. Record timelines
     * are not in a backup and go too. [source] names where the backup came from and
     * is only logged.
     */
    @JvmStatic
    fun restore(activity: Activity, realm: Realm, backupJson: String, source: String?) {
        val backUp = Gson().fromJson(backupJson, BackUpModel::class.java) ?: return
        realm.executeTransaction { r ->
            r.delete(RealmEntry::class.java)
            r.delete(RealmEntriesRelation::class.java)
            r.delete(RealmArchivedAchievement::class.java)
            r.delete(RealmRecord::class.java)
            r.delete(RealmRemind::class.java)
            r.delete(RealmRecordTimeline::class.java)
            backUp.entries?.let { r.copyToRealmOrUpdate(it) }
            backUp.entriesRelations?.let { r.copyToRealmOrUpdate(it) }
            backUp.achievements?.let { r.copyToRealmOrUpdate(it) }
        }
        DateUtils2.trackEvent("restore_backup", source ?: "local")
        EventBus.getDefault().post(MessageRefresh())
    }

    /** The local backup helper: files named *.ihbak, AES-encrypted with the app's key. */
    private class AppBackupHelper : BackupCodec() {
        override fun getDialogMessage(): String = appContext!!.getString(R.string.backup_help_message)

        override fun getSecretKey(): SecretKeySpec = SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES")

        /** Deletes a backup file left in the app's private files. */
        override fun removeFile(fileName: String) {
            appContext?.deleteFile(fileName)
        }
    }

    /** 16 bytes, so AES-128. */
    private const val KEY = "iHourLocalBackup"
}
