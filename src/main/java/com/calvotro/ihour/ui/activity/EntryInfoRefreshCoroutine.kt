package com.calvotro.ihour.ui.activity

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntryInfoActivity.refreshEntryInfo() {
    // Realm objects are tied to the thread that loaded them, so a detached copy is passed to the
    // IO block instead of the live entry.
    val currentFocusEntry = realmInstance.copyFromRealm(currentEntry)
    withContext(Dispatchers.IO) {
        loadParentEntry(currentFocusEntry)
    }
    // This runs after the IO work finishes, back on the caller's dispatcher; loadParentEntry has
    // already posted its list swap and notify to the UI thread.
    adapter?.notifyDataSetChanged()
    val parent = pendingEntry
    // The screen's toolbar, looked up by id because this extension runs outside the class.
    val toolbar = findViewById<View>(R.id.toolbar)
    val titleBar = toolbar.findViewById<View>(R.id.save) as TextView
    val closeBar = toolbar.findViewById<View>(R.id.action_close) as ImageView
    closeBar.setOnClickListener { finish() }
    titleBar.text = parent?.let { getString(R.string.alert_reset_hint) }
        ?: getString(R.string.hour_unit_hour)
    // Only entries that are not the default focus entry get the reset action.
    if (!currentEntry.isDefaultFocusEntry()) {
        addToolbarAction(
            {
                val af = AlertDialog.Builder(this)
                    .setMessage(getString(R.string.alert_reset_msg))
                    .setNegativeButton(R.string.profile_logout, null)
                    .setPositiveButton(R.string.fg) { _, _ ->
                        val newParent = if (parent == null) {
                            RealmEntry.getDefaultFocusEntryModel(this@refreshEntryInfo, realmInstance)
                        } else {
                            null
                        }
                        pendingEntry = newParent
                        currentEntry.newPendingRelation(newParent)
                        refreshData()
                    }.show()
                // Buttons exist only after show(), so they are styled here.
                af.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(resources.getColor(R.color.error_color))
                val title = "${resources.getString(R.string.alert_enabled)}?"
                val text =
                    resources.getString(R.string.entry_underlying_short) + "/" + resources.getString(R.string.hour)
                af.getButton(DialogInterface.BUTTON_POSITIVE).contentDescription = title.buildIdealSoundSpan(text)
            }, R.drawable.menu_notes
        )
    }
}

/**
 * The text spoken for a dialog button: this label followed by [text], which names what the button
 * changes, as a pause-separated phrase.
 */
private fun String.buildIdealSoundSpan(text: String): CharSequence = "$this, $text"
