/*
 * Realm transaction whose work depends on mode. Mode 0 resumes the entry whose id is in payload,
 * using target as the context. Any other mode adds the record's focus interval to the current
 * focus achievement. It reuses the most recent unfinished one, or generates a new random model
 * when there is none or the current one is finished. It then stores the achievement's id in
 * AppPreferences and default shared preferences, persists it, and keeps an unmanaged copy in
 * FocusStatisticsHelper.
 */
package com.calvotro.ihour

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmFocusAchievement
import com.calvotro.ihour.models.RealmRecord
import io.realm.Realm
import java.io.Serializable

class RealmTask(val target: Any?, val payload: Any, val mode: Int) : io.realm.Realm.Transaction {

    override fun execute(realm: Realm) {
        when (mode) {
            0 -> {
                RealmEntry.resumeEntryInTrans(
                        target as Context, realm, (payload as RealmEntry).id)
            }
            else -> {
                val context = target as Application
                val realmRecord = payload as RealmRecord
                val focusInterval = realmRecord.focusInterval
                FocusStatisticsHelper.focusAchievement =
                        RealmFocusAchievement.getRecentUnfinishedModel(context, realm)
                if (FocusStatisticsHelper.focusAchievement == null) {
                    // firstEggPending is set only when the Realm holds no achievements at all,
                    // that is, when the count is zero.
                    if (RealmFocusAchievement.getAllCount(realm) == 0) {
                        FocusStatisticsHelper.firstEggPending = true
                    }
                    FocusStatisticsHelper.focusAchievement =
                            RealmFocusAchievement.generateNewRandomModel(context)
                }
                val current = FocusStatisticsHelper.focusAchievement!!
                // A finished model is replaced before the interval is added.
                if (current.isFinished) {
                    FocusStatisticsHelper.focusAchievement =
                            RealmFocusAchievement.generateNewRandomModel(context)
                }
                val v4 = FocusStatisticsHelper.focusAchievement
                v4?.let {
                    it.focusInterval = it.focusInterval + focusInterval
                    val focusId = it.id
                    AppPreferences.currentFocusId = focusId
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString("PREFERENCE_CURRENT_FOCUS_ID", focusId)
                                .apply()
                }
                val saved = EntryDeleter.persist(
                        context, realm, FocusStatisticsHelper.focusAchievement, true) as RealmFocusAchievement
                FocusStatisticsHelper.focusAchievement = saved
                // A managed object is tied to this Realm. copyFromRealm gives a detached copy that
                // can still be read after the transaction ends.
                if (saved.isManaged) {
                    FocusStatisticsHelper.focusAchievement =
                            realm.copyFromRealm(saved)
                }
            }
        }
    }
}
