package com.calvotro.ihour

import android.content.Context
import android.content.Intent
import android.view.View
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.activity.EditEntryActivity
import com.calvotro.ihour.ui.activity.EntryInfoActivity

/**
 * Row click on an entry's plan or a pie-chart row. [kind] 0: [target] is the RealmEntry whose plan
 * was tapped, opened in the editor (mode 1). 2: [target] is a PieData, whose entry detail opens.
 */
class PlanItemListener(private val context: Context, private val kind: Int, private val target: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent(context, EditEntryActivity::class.java)
                intent.putExtra("PARAM_MODE", 1)
                intent.putExtra("PARAM_ENTRY_ID", (target as RealmEntry).id)
                context.startActivity(intent)
            }
            else -> {
                // Rows without an entry id (such as a summed "other" slice) open nothing.
                val id = (target as PieData).id ?: return
                EntryInfoActivity.ModelFactory.start(context, id)
            }
        }
    }
}
