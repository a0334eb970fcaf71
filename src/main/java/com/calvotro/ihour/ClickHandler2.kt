/*
 * Runs one of several actions in invoke, chosen by kind: closing an achievement screen, saving the
 * chosen mood onto a stored record before closing the mood screen, or flipping a switch. The
 * target is cast separately in each branch, and the argument is ignored. Each handled branch
 * returns Unit.
 */
package com.calvotro.ihour

import kotlin.Unit
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.widget.SwitchCompat
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.ui.activity.AchievementActivity
import com.calvotro.ihour.ui.activity.MoodActivity

// Shared callback whose behaviour is selected by kind
class ClickHandler2(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * kind picks the branch (0, 3 or 4), and target must have the type that branch casts to, or a
     * ClassCastException is thrown. Any other kind throws IllegalStateException.
     */
    override operator fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val activity = target as AchievementActivity
                activity.finish()
                Unit
            }

            3 -> {
                val activity = target as MoodActivity
                // This instance is only used to read the record, and it is closed in both
                // branches, after the save in the second.
                val realm = io.realm.Realm.getDefaultInstance()
                var modelById = RealmRecord.getModelById(realm, activity.recordId)
                val moodWord = activity.binding.moodView.moodWord
                val moodType = activity.binding.moodView.moodType
                // When there is no record for recordId, nothing is saved and no refresh event is
                // posted, and the screen simply closes.
                if (modelById == null) {
                    realm.close()
                    activity.finish()
                } else {
                    // The unmanaged copy lets the setters run outside a write transaction before
                    // saveModel persists it through a second instance.
                    modelById = realm.copyFromRealm(modelById)
                    modelById.setMoodType(moodType)
                    modelById.setMoodWord(moodWord)
                    val saveRealm = io.realm.Realm.getDefaultInstance()
                    EntryDeleter.saveModel(activity, saveRealm, modelById)
                    saveRealm.close()
                    realm.close()
                    EventBus.getDefault().post(MessageRefresh())
                    activity.finish()
                }
                Unit
            }

            4 -> {
                val switchCompat = target as SwitchCompat
                switchCompat.isChecked = !switchCompat.isChecked
                Unit
            }

            // Kinds 1, 2, 5, 6 and the widget-style branch are in ClickHandler2Unreached.kt.
            else -> throw IllegalStateException("Unknown click kind $kind")

        }
}
