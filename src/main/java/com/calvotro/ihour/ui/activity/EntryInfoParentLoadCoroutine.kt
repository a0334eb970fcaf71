/*
 * Fetches the focused entry's parent from the default Realm, keeps a detached copy in
 * pendingEntry, and rebuilds the adapter's rows on the UI thread.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.models.RealmEntry
import io.realm.Realm

internal fun EntryInfoActivity.loadParentEntry(
    currentFocusEntry: RealmEntry
) {
    val db = Realm.getDefaultInstance()
    db.use {
        // Copied out of Realm so it stays readable after use closes the instance.
        val parent = currentFocusEntry.getParentEntry(db)?.let { db.copyFromRealm(it) }
        pendingEntry = parent
        val itemList = EntryInfoActivity.ModelFactory.buildModels(this, db, currentFocusEntry, parent)
        runOnUiThread {
            adapter?.items = itemList
            adapter?.notifyDataSetChanged()
        }
    }
}
