package com.calvotro.ihour

import android.content.Context
import android.view.View
import com.calvotro.ihour.models.RealmEntry
import io.realm.Realm

/** "Add time" on the entry detail: opens the add-time popup for [entry] over the tapped view. */
class AddEntryListener(private val context: Context, private val entry: RealmEntry) : (View) -> Unit {
    override fun invoke(view: View) {
        // The screen's own Realm when there is one, so the popup saves through the open instance.
        val realm = (context as? BaseToolbarActivity)?.realmInstance ?: Realm.getDefaultInstance()
        YearQueries.showAddTimeDialog(context, realm, view, entry.id, 0)
    }
}
