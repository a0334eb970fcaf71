package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.listItem.EntryListCardModelModel
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the paused list: the paused entries without a parent, each as the main list's entry
 * card, built on the IO dispatcher; the adapter is updated back on the caller's dispatcher.
 */
internal suspend fun PausedListActivity.refreshPausedList() {
    val activity = this
    val newData = withContext(Dispatchers.IO) {
        // The Realm opened here is closed once the models are built.
        Realm.getDefaultInstance().use { realm ->
            val result = ArrayList<EntryListCardModelModel>()
            for (entry in RealmEntry.getAllPausedModels(realm)) {
                if (entry.hasParentEntry(realm)) continue
                result.add(EntryListCardModelModel(activity, realm, entry))
            }
            result
        }
    }
    adapter.items = newData
    adapter.notifyDataSetChanged()
}
