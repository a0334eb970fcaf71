/*
 * Base activity that subclasses extend to get a toolbar, a Realm instance reopened on demand,
 * edge-to-edge system bars and shared handling of the backup flows. onCreate sets the window flags
 * and opens Realm, and onDestroy closes it. initToolbar must run before any of the toolbar
 * helpers. Activity results and permission results with backup request codes go to the helper
 * returned by ActivityHelper.getBackupHelper. onPause, onStop and onResume share trackingPause,
 * shareRequested and pauseTimeMillis to decide when to raise the stored share count and check
 * achievements.
 */
package com.calvotro.ihour

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.calvotro.ihour.models.achievements.BaseAchievement
import io.realm.Realm
import io.realm.RealmModel
import io.realm.exceptions.RealmMigrationNeededException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.launch

open class BaseToolbarActivity : ThemeBaseActivity() {
    /**
     * Set once the toolbar padding has been applied in onWindowFocusChanged, so the padding is
     * applied at most once per activity instance.
     */
    var focusHandled: Boolean = false
    /**
     * Set by onStop while trackingPause is on; onResume then counts a share without the 5000 ms
     * check and clears this flag.
     */
    var shareRequested: Boolean = false
    /**
     * Public so callers can arm share tracking; onResume always resets it to false, so it has to
     * be set again for every pause/resume cycle.
     */
    var trackingPause: Boolean = false
    /**
     * Wall-clock time of the last tracked onPause, or 0 when none is pending; onResume treats 0 as
     * "nothing to check".
     */
    private var pauseTimeMillis: Long = 0
    /**
     * True only after initToolbar; it keeps onWindowFocusChanged and setToolbarTitle away from the
     * lateinit toolbar before it is assigned.
     */
    var toolbarReady: Boolean = false
    /**
     * Backing instance for realmInstance; it stays null if onCreate hits a migration error, and
     * onDestroy closes it.
     */
    private var openRealm: Realm? = null

    /** The toolbar of the content; set by initToolbar. */
    lateinit var toolbar: Toolbar

    /**
     * Returns the cached Realm, opening a fresh default instance when none exists yet or the
     * cached one is closed, so callers still get an open instance after onDestroy has closed it.
     * Realm.getDefaultInstance can throw here, for example the migration error that onCreate
     * swallows.
     */
    val realmInstance: Realm
        get() {
            if (openRealm != null) {
                if (openRealm!!.isClosed) {
                    openRealm = Realm.getDefaultInstance()
                }
            } else {
                openRealm = Realm.getDefaultInstance()
            }

            return openRealm!!
        }

    /** Same as [realmInstance]. */
    val realm: Realm
        get() = realmInstance

    /**
     * Call after setContentView with a layout that holds R.id.toolbar; this fills the lateinit
     * toolbar, sets toolbarReady and installs the toolbar as the support action bar.
     */
    fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbarReady = true
        setSupportActionBar(toolbar)
    }

    /**
     * Reads the platform's internal Window styleable array by reflection, obtains those attributes
     * from the current theme and asks the hidden ActivityInfo.isTranslucentOrFloating whether they
     * describe a translucent or floating window. Any reflection failure is printed and yields
     * false. The TypedArray is recycled in every case.
     */
    private fun isWindowTranslucent(): Boolean {
        var result = false
        var typedArray: TypedArray? = null
        try {
            val styleableClazz = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClazz.getField("Window")
            val array = windowStyleable.get(null) as IntArray
            typedArray = obtainStyledAttributes(array)

            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true

            result = m.invoke(null, typedArray) as Boolean

            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray?.recycle()
        }

        return result
    }

    /**
     * 将状态栏同化成白色，Android M 以上可用，否则无效。
     */
    protected fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Clears only the light-status-bar bit and leaves every other system UI flag as it was; it has
     * no effect below API 23.
     */
    protected fun clearLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Empties R.id.toolbar_actions first, so the toolbar holds a single action button after each
     * call. The button is a square of R.dimen.toolbar_action_size pixels with its icon centered.
     * It is returned so callers can change it later. Needs initToolbar to have run.
     */
    fun addToolbarAction(listener: View.OnClickListener, resId: Int): ImageView {
        val container = this.toolbar.findViewById<LinearLayout>(R.id.toolbar_actions)
        container.removeAllViews()
        val buttonSize = this.resources.getDimensionPixelSize(R.dimen.toolbar_action_size)
        val p = LinearLayout.LayoutParams(buttonSize, buttonSize)
        val button = ImageView(this)
        button.setImageResource(resId)
        button.background = resources.getDrawable(R.drawable.bg_toolbar_action, null)
        button.setOnClickListener(listener)
        button.scaleType = ImageView.ScaleType.CENTER
        container.addView(button, p)
        return button
    }

    /**
     * Only RESULT_OK results are handled. Request code 10302 passes the data to the backup
     * helper's import handling, 10301 copies the prepared backup to the destination the user
     * picked, 10303 stores a picked folder, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val backupHelper = ActivityHelper.getBackupHelper(this)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10302 -> backupHelper.handleImportResult(this, data)
                10301 -> {
                    val context = backupHelper.appContext!!
                    val backupFile: File? = backupHelper.backupFile
                    val backupUri = backupHelper.backupUri
                    // Picks the source stream. On API 29 and above with backupUri set, the content
                    // resolver opens that URI; otherwise backupFile is used. If neither is set the
                    // method returns before writing. Example: API 28 with only backupUri set gives
                    // null, so nothing is written.
                    val attachments = (
                            if ((if (Build.VERSION.SDK_INT < 29) 1 else 0) == 0 && backupUri != null) {
                                context.contentResolver.openInputStream(backupUri) as FileInputStream
                            } else if (backupFile != null) {
                                FileInputStream(backupFile)
                            } else {
                                null
                            }
                            ) ?: return

                    try {
                        // These early returns still run the finally block, so the source stream is
                        // closed even when no destination was chosen.
                        if (data == null) return
                        val responseUri = data.data ?: return

                        // Opens the chosen document for writing; a null descriptor ends the copy
                        // with nothing written.
                        val targetFileUri = context.contentResolver.openFileDescriptor(responseUri, "w") ?: return

                        targetFileUri.use { parcelFilePfd ->
                            val inChannel = attachments.channel

                            FileOutputStream(parcelFilePfd.fileDescriptor).use { fileOutputStream ->
                                val outChannel = fileOutputStream.channel

                                // Copies the whole source, from byte 0 up to its size, into the
                                // destination channel; use closes the output stream and the
                                // descriptor even if the transfer throws.
                                inChannel.transferTo(0, inChannel.size(), outChannel)
                            }
                        }
                    } catch (ex: FileNotFoundException) {
                        ex.printStackTrace()
                        Toast.makeText(context, com.calvotro.clover_app.R.string.saved_failed, Toast.LENGTH_SHORT).show()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(context, com.calvotro.clover_app.R.string.saved_failed, Toast.LENGTH_SHORT).show()
                    } finally {
                        attachments.close()
                    }

                }
                10303 -> {
                    if (data == null) return

                    val folderUri = data.data

                    if (folderUri != null) {
                        Toast.makeText(this, "uri is: $folderUri", Toast.LENGTH_LONG).show()
                        // Keeps read and write access to the folder across restarts, so later
                        // backups can use it without asking the user again.
                        applicationContext.contentResolver.takePersistableUriPermission(folderUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                        val folderStr = folderUri.toString()
                        if (!BackupPrefs.initialized) {
                            BackupPrefs.init(this)
                        }
                        // Adds the folder to the set held in BackupPrefs, starting a new set when
                        // none is stored; a URI already in the set leaves it unchanged.
                        val existingFolders: MutableSet<String> = BackupPrefs.customBackupDirs ?: HashSet()
                        existingFolders.add(folderStr)
                        BackupPrefs.customBackupDirs = existingFolders

                        // update custom backup dirs on prefs
                        applicationContext.getSharedPreferences("PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE).edit()
                                .putStringSet("CS_PREFERENCE_CUSTOM_BACKUP_DIR", existingFolders)
                                .apply()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop saved fragment state so fragments are not restored
        savedInstanceState?.putParcelable("android:support:fragments", null)

        // Reset the fixed orientation of translucent activities on Android 8.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            // Edits Activity's private mActivityInfo by reflection before super.onCreate runs; any
            // failure is printed and the stored orientation is left as it was.
            try {
                val declaredField = Activity::class.java.getDeclaredField("mActivityInfo")
                declaredField.isAccessible = true
                val activityInfo = declaredField.get(this) as ActivityInfo
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                declaredField.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        super.onCreate(savedInstanceState)

        // Assigns the flags outright and drops earlier bits. Below API 26 the layout draws behind
        // the system bars; from API 26 on, the navigation bar is also white with dark icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window.navigationBarColor = Color.WHITE
        }

        // Runs after the assignment above, so setLightStatusBar ORs its bit into the final value
        // instead of being overwritten. The translucent-status flag is cleared so the transparent
        // status bar color applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val lp = window.attributes
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            window.attributes = lp
            window.statusBarColor = Color.TRANSPARENT
            setLightStatusBar()
        }

        // A migration error leaves openRealm null, and realmInstance then retries
        // getDefaultInstance on first use.
        try {
            openRealm = Realm.getDefaultInstance()
        } catch (ignored: RealmMigrationNeededException) {

        }

        // Logs the concrete subclass name, so each screen built on this base reports its own open
        // event.
        Analytics.trackEvent("app", "open_activity", this.javaClass.simpleName, null)
        DateUtils2.logEvent("app", "open_activity")
    }

    /**
     * Realm is closed only after super.onDestroy returns, so work done during it still sees an
     * open instance; realmInstance would reopen one if it were used afterward.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        openRealm?.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button just finishes this activity rather than navigating to a
            // parent.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Final so subclasses cannot skip the timestamp; the pause time is recorded only while
     * trackingPause is armed.
     */
    final override fun onPause() {
        super.onPause()
        if (trackingPause) {
            pauseTimeMillis = Calendar.getInstance().timeInMillis
        }
    }

    /**
     * Request code 101 is accepted and nothing more is done. Other codes run in lifecycleScope, so
     * the work is cancelled along with the activity. For 10201, 10202 and 10203 only the first
     * grant result is read, and an empty array stops early. When granted, 10201 starts an export
     * and 10203 imports the helper's pendingUri. Every denial shows a matching toast; 10202 acts
     * only on denial.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            if (grantResults.isEmpty()) {
                return
            }
        } else {
            lifecycleScope.launch {
                val activity = this@BaseToolbarActivity
                val backupHelper = ActivityHelper.getBackupHelper(activity)
                when (requestCode) {
                    10201 -> {
                        if (grantResults.isEmpty()) {
                            return@launch
                        }

                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            backupHelper.exportBackup(activity, null)
                        } else {
                            val context = backupHelper.appContext!!
                            Toast.makeText(context, context.getString(com.calvotro.clover_app.R.string.confirm_permission_to_backup), Toast.LENGTH_SHORT).show()
                        }
                    }
                    10202 -> {
                        if (grantResults.isEmpty()) {
                            return@launch
                        }

                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            val context = backupHelper.appContext!!
                            Toast.makeText(context, context.getString(com.calvotro.clover_app.R.string.confirm_permission_to_edit_backup), Toast.LENGTH_SHORT).show()
                        }
                    }
                    10203 -> {
                        if (grantResults.isEmpty()) {
                            return@launch
                        }

                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            backupHelper.importBackup(activity, backupHelper.pendingUri)
                        } else {
                            val context = backupHelper.appContext!!
                            Toast.makeText(context, context.getString(com.calvotro.clover_app.R.string.confirm_permission_to_import_backup), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts one share when the app returns after onStop (shareRequested) or after a pause longer
     * than 5000 ms. Example: paused at 1000 ms and resumed at 7000 ms without onStop gives 6000 >
     * 5000, so the count rises and pauseTimeMillis goes back to 0. Resumed at 4000 ms instead,
     * nothing is counted and the pause time is kept.
     */
    override fun onResume() {
        super.onResume()

        if (trackingPause) {
            if (shareRequested) {
                val decorView = this.window.decorView

                // Makes sure AppPreferences is loaded before shareCount is incremented and written
                // back.
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(this)
                }
                // The new count is stored in the default shared preferences under
                // PREFERENCE_SHARE_COUNT, so it outlives the process.
                ++AppPreferences.shareCount
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putInt("PREFERENCE_SHARE_COUNT", AppPreferences.shareCount)
                        .apply()

                BaseAchievement.checkAchievementsWithEntry<RealmModel>(this, decorView, null, 4)

                shareRequested = false
            } else if (pauseTimeMillis != 0L) {
                val now = Calendar.getInstance().timeInMillis

                if (now - pauseTimeMillis > 5000) {
                    val decorView = this.window.decorView

                    if (!AppPreferences.loaded) {
                        AppPreferences.loadPreferences(this)
                    }
                    ++AppPreferences.shareCount
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putInt("PREFERENCE_SHARE_COUNT", AppPreferences.shareCount)
                            .apply()

                    BaseAchievement.checkAchievementsWithEntry<RealmModel>(this, decorView, null, 4)

                    pauseTimeMillis = 0
                }
            }
        }

        // Always disarms tracking, even when nothing was counted, so each tracked cycle needs
        // trackingPause set again.
        trackingPause = false
    }

    override fun onStop() {
        super.onStop()

        // Reaching onStop while armed marks the cycle as a share and clears the pause time, so
        // onResume takes the shareRequested branch and skips the time check.
        if (trackingPause) {
            pauseTimeMillis = 0
            shareRequested = true
        }
    }

    /**
     * Applies the toolbar padding on the first focus change after initToolbar; focusHandled stops
     * it from running again on later focus changes.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (toolbarReady) {
            if (!focusHandled) {
                YearQueries.setToolbarPadding(this, toolbar, false)
                focusHandled = true
            }
        }
    }

    fun setToolbarTitle(title: String) {
        // Does nothing before initToolbar, or when the toolbar layout has no R.id.toolbar_title
        // view.
        if (toolbarReady) {
            // The title shows in R.id.toolbar_title, so the action bar's own title stays hidden.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            val titleView = toolbar.findViewById<TextView?>(R.id.toolbar_title)
            if (titleView != null) {
                titleView.text = title
            }
        }
    }

    /**
     * Ignores orientation requests from translucent activities on Android 8.0.
     */
    final override fun setRequestedOrientation(requestedOrientation: Int) {
        // isWindowTranslucent runs on every call here, so each orientation request on API 26 costs
        // a reflection lookup.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            return
        }

        super.setRequestedOrientation(requestedOrientation)
    }

}
