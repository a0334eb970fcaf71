/*
 * Serializes the Realm entries, entry relations and archived achievements into a Gson JSON backup,
 * and restores such a backup after the user confirms it in a dialog. encrypt and decrypt wrap AES
 * in ECB mode with zero-byte padding through the Bouncy Castle provider. The ciphertext travels as
 * uppercase hexadecimal text, so decrypt expects exactly the form encrypt produces. restoreBackup
 * reads only the timestamp and the entry count from the JSON to build its prompt. On confirmation
 * it hands the whole JSON to ActivityHelper.restore.
 */
package com.calvotro.ihour

import android.app.Activity
import android.app.AlertDialog
import android.text.format.DateFormat
import android.widget.Toast
import com.calvotro.clover_app.R
import com.calvotro.ihour.models.BackUpModel
import com.calvotro.ihour.models.RealmArchivedAchievement
import com.calvotro.ihour.models.RealmEntriesRelation
import com.calvotro.ihour.models.RealmEntry
import com.google.gson.Gson
import io.realm.Realm
import java.text.MessageFormat
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONObject

abstract class BackupCodec : BackupHelper() {
    override fun decrypt(secret: SecretKeySpec, inBytes: ByteArray): ByteArray {
        //(1)先将传入的字符数组还原为byte数组
        val data = String(inBytes).toCharArray()
        // Each pair of hex characters becomes one byte, so "0A1F" gives two bytes; integer
        // division drops an odd trailing character.
        val bytes = ByteArray(data.size / 2)
        for (i in bytes.indices) {
            val subStr = String(data, i * 2, 2)
            val digit = subStr.toInt(16)
            // toInt(16) yields 0..255 and toByte wraps values above 127, so "FF" gives 255 and
            // then -1.
            bytes[i] = digit.toByte()
        }
        //(2)通过对称密钥进行解密
        val cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding", BC_PROVIDER)
        cipher.init(Cipher.DECRYPT_MODE, secret)
        return cipher.doFinal(bytes)
    }

    override fun encrypt(secret: SecretKeySpec, inBytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding", BC_PROVIDER)
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        //3、加密
        var outData = cipher.doFinal(inBytes)
        //4、转换为16进制，返回byte[]
        val sb = StringBuffer(outData.size * 2)
        val chars = "0123456789ABCDEF"
        for (b in outData) {
            // High nibble first, then low nibble; masking with 0x0f undoes sign extension, so the
            // byte -1 becomes "FF".
            sb.append(chars[b.toInt().shr(4).and(0x0f)]).append(chars[b.toInt().and(0x0f)])
        }
        // The result is the hex text as ASCII bytes, twice the ciphertext length.
        outData = sb.toString().toByteArray()
        return outData
    }

    override fun buildBackupData(): ByteArray? {
        // collect the data to be stored.
        val realm = Realm.getDefaultInstance()
        // fetch entries, relations and achievements
        val entryList = realm.where(RealmEntry::class.java).findAll()
        val relationList = realm.where(RealmEntriesRelation::class.java).findAll()
        val achievementList = realm.where(RealmArchivedAchievement::class.java).findAll()

        val backUp = BackUpModel(System.currentTimeMillis(), 146)
        // copyFromRealm makes unmanaged copies, which stay usable for Gson after the realm is
        // closed below.
        backUp.entries = realm.copyFromRealm<RealmEntry>(entryList)
        backUp.entriesRelations = realm.copyFromRealm<RealmEntriesRelation>(relationList)
        backUp.achievements = realm.copyFromRealm<RealmArchivedAchievement>(achievementList)


        // The count is read before close, because managed results cannot be accessed once the
        // realm is closed.
        val entryCount = entryList.size
        realm.close()
        // no entries inside, cancel the backup.
        if (entryCount <= 0) {
            // A null result signals that there is nothing worth backing up.
            return null
        }

        val dataJson = Gson().toJson(backUp)
        return dataJson?.toByteArray()
    }

    override fun validateFileName(fileName: String) {

    }

    override fun isBackupFileName(name: String): Boolean {
        // Backup files are recognized by their ".ihbak" suffix alone.
        return name.endsWith(".ihbak")
    }

    override fun showFileName(name: String) {

    }

    override fun restoreBackup(context: Activity, fileName: String, fileData: ByteArray) {
        var json: String
        var entriesCount = -1
        var timeStamp: Long = 0

        try {
            json = String(fileData)
            val obj = JSONObject(json)
            // These keys must match the JSON written by buildBackupData. A missing key or
            // malformed JSON lands in the catch, which shows the failure toast and stops.
            timeStamp = obj.getLong("mTimeStamp")
            entriesCount = obj.getJSONArray("mEntries").length()
        } catch (e: Exception) {
            e.printStackTrace()
            // failed to read json backup data.
            Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
            return
        }

        // A zero timestamp ends the restore silently, without a dialog.
        if (timeStamp == 0L) return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp


        val title: String
        if (entriesCount != -1) {
            title = MessageFormat.format(
                context.resources.getString(R.string.load_backup_title),
                DateFormat.format("yyyy_MM_dd_HH:mm", calendar.time).toString(),
                entriesCount
            )

        } else {
            title = MessageFormat.format(
                context.resources.getString(R.string.load_backup_title_short),
                DateFormat.format("yyyy_MM_dd_HH:mm", calendar.time).toString()
            )
        }

        // show user the restore dialog.
        AlertDialog.Builder(context).setMessage(title)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val realm = Realm.getDefaultInstance()
                // The restore uses a default Realm opened just for this click and closed right
                // after.
                ActivityHelper.restore(context, realm, json, null)
                realm.close()
            }
            .setNegativeButton(R.string.cancel, CancelDialogListener())
            .show()
    }


    companion object {
        /** ZeroBytePadding comes from Bouncy Castle; the platform providers lack it. */
        private val BC_PROVIDER = BouncyCastleProvider()
    }
}
