package com.calvotro.ihour

import android.view.View
import com.calvotro.ihour.ui.activity.GuideActivity
import com.calvotro.ihour.ui.activity.MoodActivity
import com.calvotro.ihour.ui.activity.RecordActivity
import io.realm.Realm

/** Click actions of several screens; [kind] selects the action run on [target]. */
class ClickAction2(private val kind: Int, private val target: Any) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            // "Next" on a guide page.
            3 -> (target as GuideActivity).next()
            4 -> deleteMood(target as MoodActivity)
            // The toolbar back button.
            5 -> (target as RecordActivity).finish()
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }

    /**
     * "Delete" in edit mode: the record keeps its time but loses its mood (type 0, no word), and
     * the screen closes, which posts the refresh. A missing record only closes the screen.
     */
    private fun deleteMood(activity: MoodActivity) {
        val record = activity.record
        if (record != null) {
            record.setMoodType(0)
            record.setMoodWord(null)
            Realm.getDefaultInstance().use { realm ->
                EntryDeleter.saveModel(activity, realm, record)
            }
        }
        activity.finish()
    }
}
