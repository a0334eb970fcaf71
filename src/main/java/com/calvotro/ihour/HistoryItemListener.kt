package com.calvotro.ihour

import android.content.Context
import android.content.Intent
import android.view.View
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.activity.RecordActivity

/** Tap on the latest-history row: opens the record list of [entry] (RecordActivity, mode 0). */
class HistoryItemListener(private val context: Context, private val entry: RealmEntry) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(context, RecordActivity::class.java)
        intent.putExtra("MODE", 0)
        intent.putExtra("ENTRY_ID", entry.id)
        context.startActivity(intent)
    }
}
