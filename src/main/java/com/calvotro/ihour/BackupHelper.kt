/*
 * Exports and imports encrypted backups. Export asks the subclass for raw bytes and opens an
 * output in an IHour folder: public external storage before Android 10, Documents/IHour through
 * MediaStore from 10. It then encrypts with the subclass key and offers share or save-as in a
 * dialog. Import resolves a picked Uri to a file name, copies the file into that same folder,
 * reads it fully, decrypts it and hands the bytes to the subclass. backupUri and backupFile are
 * shared state that every opened output overwrites. appContext must be set before either flow,
 * because several calls dereference it with !!.
 */
package com.calvotro.ihour

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.Unit
import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.DateFormat
import android.widget.Toast
import androidx.core.content.FileProvider
import com.calvotro.clover_app.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.MessageFormat
import java.util.Calendar
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * 备份导出/导入的通用流程基类。
 *
 * 基类负责加密写入、目录准备和 MediaStore 操作；
 * 备份内容构造、文件名判定以及导入后的恢复留给子类实现。
 */
abstract class BackupHelper {

    /**
     * Must be non-null for export, for opening a MediaStore output and for import; those paths use
     * appContext!! or return early when it is null.
     */
    @JvmField
    var appContext: Context? = null

    /** 最近一次在公共 IHour 目录中创建的备份文件。 */
    @JvmField
    var backupFile: File? = null

    /** 最近一次创建的备份文件 Uri。 */
    @JvmField
    var backupUri: Uri? = null

    /** 缺少存储权限时暂存的待导入 Uri。 */
    @JvmField
    var pendingUri: Uri? = null

    /**
     * Inverse of encrypt: it must accept exactly what encrypt produced under the same
     * getSecretKey() result, or import shows the failure toast.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract fun decrypt(key: SecretKeySpec, data: ByteArray): ByteArray

    /**
     * Its output is written to the backup file as-is, in one write.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract fun encrypt(key: SecretKeySpec, raw: ByteArray): ByteArray

    /**
     * Used as the body text of the dialog shown after a successful export write.
     */
    abstract fun getDialogMessage(): String

    /**
     * Called separately for encrypt and decrypt, so it must return the same key both times for a
     * backup to be read back.
     */
    abstract fun getSecretKey(): SecretKeySpec

    /**
     * Returning null makes exportBackup show the saved_null toast and stop before any file is
     * opened.
     */
    abstract fun buildBackupData(): ByteArray?

    /** 在加密写入或解密恢复之前，以文件名做预处理。 */
    abstract fun validateFileName(fileName: String)

    /**
     * When false, importBackup returns without copying, restoring or showing a toast.
     */
    abstract fun isBackupFileName(fileName: String): Boolean

    abstract fun removeFile(fileName: String)

    /**
     * Gets the decrypted bytes. Anything it throws is caught by readAndRestore, which reports the
     * import as failed.
     */
    abstract fun restoreBackup(
        context: Activity,
        fileName: String,
        data: ByteArray
    )

    abstract fun showFileName(fileName: String)

    /**
     * Encrypts the whole array and writes it in a single call; it never closes output, which stays
     * with the caller. An IOException shows the saved_failed toast. Any other exception, including
     * crypto errors, is only printed, so no toast appears in that case.
     */
    fun writeEncryptedFile(activity: Activity?, data: ByteArray, output: FileOutputStream, fileName: String) {
        if (activity == null) {
            return
        }
        try {
            validateFileName(fileName)
            output.write(encrypt(getSecretKey(), data))
            Toast.makeText(activity, activity.getString(R.string.saved_to) + fileName, Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            Toast.makeText(activity, R.string.saved_failed, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 生成加密备份文件，再弹出分享/导出对话框。
     *
     * Android 6.0 到 9 之间缺少存储权限时，只发起权限申请，不写入文件。
     */
    fun exportBackup(activity: Activity, callback: Any?): Any {
        // 以当前时间生成备份文件名
        val fileName = "${DateFormat.format("yyyy_MM_dd_HHmmss", Calendar.getInstance().time)}.ihbak"
        // On Android 6 to 9 without write permission, only the request is sent and nothing is
        // written; the export must be started again after the grant.
        if (requireStoragePermission(activity, REQUEST_STORAGE_FOR_EXPORT)) {
            return Unit
        }

        // The backup content is built before any file is created, so a null result leaves no empty
        // file behind.
        val backupData = buildBackupData() ?: run {
            Toast.makeText(activity, activity.getString(R.string.saved_null), Toast.LENGTH_SHORT).show()
            return Unit
        }
        // Opening the output also sets backupUri and backupFile, which the dialog buttons read.
        // use closes the stream after the dialog is shown. A null output means no dialog and no
        // toast. The dialog still appears when writeEncryptedFile failed.
        openBackupFileOutput(fileName)?.use { output ->
            writeEncryptedFile(activity, backupData, output, fileName)
            // Matches the folder chosen in openBackupFileOutput: the public IHour directory before
            // Android 10 and Documents/IHour from Android 10 on.
            val fullAppPath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                "/IHour/$fileName"
            } else {
                "/Documents(\u6587\u6863)/IHour/$fileName"
            }
            // Formats the title resource with fullAppPath as argument 0.
            val dialogTitle = MessageFormat.format(
                appContext!!.getString(R.string.share_bak_file_alert_title),
                fullAppPath
            )
            val dialogMessage = getDialogMessage()
            val shareTitle = appContext!!.getString(R.string.cs_share)
            val exportTitle = appContext!!.getString(R.string.export_file)
            val confirmTitle = appContext!!.getString(R.string.confirm)
            AlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setPositiveButton(shareTitle) { _, _ ->
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    // backupUri is read when the button is clicked, not when the dialog is built,
                    // so any output opened in between changes what is shared.
                    shareIntent.setDataAndType(backupUri, "application/octet-stream")
                    shareIntent.putExtra(Intent.EXTRA_STREAM, backupUri)
                    // Lets the receiving app read the FileProvider or MediaStore Uri without
                    // holding storage permission.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val chooserIntent = Intent.createChooser(shareIntent, shareTitle)
                    // Required because the chooser is started from appContext rather than from the
                    // activity.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext!!.startActivity(chooserIntent)
                }
                .setNeutralButton(exportTitle) { _, _ ->
                    launchCreateDocument(activity, backupFile, backupUri, fileName)
                }
                .setNegativeButton(confirmTitle) { _, _ -> }
                .create()
                .show()
        }
        return Unit
    }

    /**
     * 记录备份文件及其 Uri，并打开系统文档界面让用户选择保存位置。
     */
    fun launchCreateDocument(
        activity: Activity,
        file: File?,
        uri: Uri?,
        fileName: String
    ) {
        // Only records the file and Uri and launches the picker; nothing is written to the chosen
        // document here. The result arrives later under REQUEST_CODE_CREATE_DOCUMENT.
        backupFile = file
        backupUri = uri
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        // EXTRA_INITIAL_URI exists only from API 26. The picker opens at the primary storage
        // Download folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse("content://com.android.externalstorage.documents/document/primary:Download")
            )
        }
        activity.startActivityForResult(
            intent,
            REQUEST_CODE_CREATE_DOCUMENT
        )

    }

    /**
     * Returns null on any exception. Before Android 10, backupUri comes from the FileProvider
     * authority and stays null when appContext is null.
     */
    fun openBackupFileOutput(fileName: String): FileOutputStream? {
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val fdir = Environment.getExternalStoragePublicDirectory("IHour")
                // The result of mkdirs is ignored. If the folder cannot be created,
                // FileOutputStream throws FileNotFoundException and null is returned.
                if (!fdir.exists()) {
                    fdir.mkdirs()
                }
                val file = File(fdir, fileName)
                backupUri = appContext?.let { context ->
                    FileProvider.getUriForFile(context, "com.calvotro.ihour.fileProvider", file)
                }
                backupFile = file
                try {
                    // Truncates an existing file with the same name.
                    FileOutputStream(file)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    null
                }
            } else {
                openMediaStoreOutputStream(fileName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Inserts a new row under Documents/IHour on every call. backupFile is cleared because a
     * MediaStore entry has no File path here.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    @Throws(FileNotFoundException::class)
    fun openMediaStoreOutputStream(fileName: String): FileOutputStream? {
        val contentResolver = appContext!!.contentResolver
        val filesTableUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns._ID)
        val selection = MediaStore.Files.FileColumns.DISPLAY_NAME + "=?"
        val selectionArgs = arrayOf(fileName)
        val cursor = contentResolver.query(filesTableUri, projection, selection, selectionArgs, null)
        cursor?.use {
            while (it.moveToNext()) {
            }
        }
        val insertValues = ContentValues().apply {
            put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Files.FileColumns.MIME_TYPE, "application/octet-stream")
            put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + File.separator + "IHour")
            // IS_PENDING 0 makes the entry visible to other apps right away.
            put(MediaStore.Files.FileColumns.IS_PENDING, 0)
        }
        val externalUri = MediaStore.Files.getContentUri("external")
        val uri = contentResolver.insert(externalUri, insertValues)
        backupUri = uri
        backupFile = null
        // Returns null when the insert fails; backupUri is then null too.
        return if (uri != null) contentResolver.openOutputStream(uri) as FileOutputStream else null
    }

    /**
     * 从用户选择的备份 Uri 读取文件，先复制一份到备份目录，再交给子类解密恢复。
     */
    fun importBackup(
        activity: Activity?,
        backupUri: Uri?
    ) {
        // Missing input ends the import silently, with no toast.
        if (backupUri == null || appContext == null || activity == null) {
            return
        }
        // The Uri is parked in pendingUri so the import can be resumed after the permission
        // result.
        if (requireStoragePermission(activity, REQUEST_STORAGE_FOR_IMPORT)) {
            pendingUri = backupUri
            return
        }
        var openedFd: ParcelFileDescriptor? = null
        var openedIS: FileInputStream? = null
        try {
            // An unreadable Uri throws FileNotFoundException, an IOException, so the failure toast
            // below is shown.
            val fd = appContext!!.contentResolver.openFileDescriptor(backupUri, "r")
            openedFd = fd
            val fileIS = FileInputStream(fd!!.fileDescriptor)
            openedIS = fileIS
            val resolver = appContext!!.contentResolver
            val projection = arrayOf<String?>(MediaStore.MediaColumns.DISPLAY_NAME)
            // The provider's display name is preferred because content Uri paths often do not end
            // in the real file name.
            val displayName = resolver.query(backupUri, projection, null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    it.getString(it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                } else {
                    null
                }
            }
            // 查询不到显示名时，改用 Uri 路径中的文件名
            val fileName = displayName ?: File(backupUri.path).name
            if (!isBackupFileName(fileName)) {
                return
            }
            // Copies the picked file into the IHour folder, which also overwrites backupUri and
            // backupFile. FileChannel.transferTo leaves the channel position unchanged, so
            // readAndRestore still reads from byte 0.
            openBackupFileOutput(fileName)?.use {
                fileIS.channel.transferTo(0, fileIS.channel.size(), it.channel)
            }
            readAndRestore(activity, fileName, fileIS)
        } catch (t: IOException) {
            t.printStackTrace()
            Toast.makeText(appContext, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
        } finally {
            try {
                openedIS?.close()
                openedFd?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Takes the Uri from data.data first, falling back to the first ClipData item, and passes
     * token as the activity.
     */
    fun handleImportResult(
        token: BaseToolbarActivity?,
        data: Intent?
    ) {
        if (data == null || appContext == null) {
            return
        }

        val uri = when {
            data.data != null -> {
                data.data
            }
            data.clipData != null && data.clipData!!.getItemAt(0) != null -> {
                data.clipData!!.getItemAt(0).uri
            }
            else -> {
                return
            }
        }
        importBackup(token, uri)
    }

    /**
     * 读取备份流的全部内容，解密后交给子类恢复。
     */
    fun readAndRestore(context: Activity, fileName: String, fileIS: InputStream) {
        // Reads in chunks of up to 1024 bytes. For example, 2500 bytes arrive as 1024, 1024 and
        // 452, then -1 ends the loop.
        var encryptedData: ByteArray? = null
        try {
            val byteArrayOutputStream = ByteArrayOutputStream(1024)
            var bytesRead: Int
            val buffer = ByteArray(1024)
            while (fileIS.read(buffer).also { bytesRead = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }
            encryptedData = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
        } catch (t: IOException) {
            Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
            return
        } finally {
            try {
                // The stream is closed on every path, so callers must not read it afterwards.
                fileIS.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (encryptedData == null) {
            Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
            return
        }
        // validateFileName runs before decryption. An exception from it, from decrypt or from
        // restoreBackup shows the backup_import_failed toast.
        try {
            validateFileName(fileName)
            val dekrip = decrypt(getSecretKey(), encryptedData)
            restoreBackup(context, fileName, dekrip)
        } catch (t: Exception) {
            // 解密或恢复失败时提示导入失败
            Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
        }
    }

    interface BackupCallback {
        fun onDone()
    }

    /**
     * 在 Android 6.0 到 9 之间缺少存储权限时发起申请，返回 true 表示已发起申请。
     */
    private fun requireStoragePermission(activity: Activity, requestCode: Int): Boolean {
        // Only API 23 to 28 need the runtime grant. Below 23 it is granted at install, and from 29
        // MediaStore writes are used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false
        }
        // The rationale toast appears only when the system reports that the user denied the
        // request before.
        val shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val tips = activity.getString(R.string.confirm_permission_to_backup)
        if (shouldShowRequest && tips != null) {
            Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show()
        }
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            requestCode
        )
        // true tells the caller that a request is in flight and the flow must stop.
        return true
    }

    /**
     * The request codes tell the permission and activity results of export, import and the
     * create-document picker apart.
     */
    companion object {
        /** 导出备份前申请存储权限所用的请求码。 */
        const val REQUEST_STORAGE_FOR_EXPORT = 10201

        /** 导入备份前申请存储权限所用的请求码。 */
        const val REQUEST_STORAGE_FOR_IMPORT = 10203

        const val REQUEST_CODE_CREATE_DOCUMENT = 10301
    }
}
