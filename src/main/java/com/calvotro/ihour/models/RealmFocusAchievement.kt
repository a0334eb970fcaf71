/*
 * Stores one focus egg per record in Realm, tracking its focus time in seconds and mapping that
 * time to one of seven growth stages, drawables and monster images. The seconds in focusInterval
 * flow through getEggStatusByInterval into eggStatus, which drives the drawable choice, the icon
 * lookups and isFinished, where twelve or more whole hours count as done. The companion queries a
 * given Realm for newest-first lists, counts, totals and the latest finished or unfinished egg.
 * The lookup for the latest unfinished egg also reads and clears the current focus id kept in
 * AppPreferences and the default SharedPreferences. New eggs are built outside any Realm, with a
 * random monster identifier that no stored egg uses yet where possible.
 */
package com.calvotro.ihour.models

import io.realm.RealmAny as QueryValue
import io.realm.RealmObject
import io.realm.Sort as SortOrder
import android.content.Context
import android.preference.PreferenceManager
import androidx.annotation.DrawableRes
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.calvotro.ihour.AppPreferences
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.R
import com.calvotro.ihour.RealmQueryHelper
import com.calvotro.ihour.ViewUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.internal.TableQuery
import io.realm.internal.objectstore.OsKeyPathMapping
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.random.Random

open class RealmFocusAchievement : RealmObject, CSBaseSyncAttribute {
    /**
     * Gson writes this as key "1" and also accepts "focusInterval" when reading; the other fields
     * follow the same numbered scheme. The value is in seconds, since the hour conversions in the
     * companion divide it by 3600.
     */
    @Expose
    @SerializedName(value = "1", alternate = ["focusInterval"])
    var focusInterval: Long = 0

    @Expose
    @SerializedName(value = "2", alternate = ["id"])
    var id: String

    @Expose
    @SerializedName(value = "3", alternate = ["achievementIdentifier"])
    var achievementIdentifier: String

    /**
     * Epoch milliseconds, set from System.currentTimeMillis for new eggs; every newest-first sort
     * and the month window in getModelNumByMonth compare against it.
     */
    @Expose
    @SerializedName(value = "4", alternate = ["timeStamp"])
    var timeStamp: Long = 0

    enum class EggStatus {
        STATUS_1, STATUS_2, STATUS_3, STATUS_4, STATUS_5, STATUS_6, STATUS_7
    }

    /**
     * Recomputed from focusInterval on every read, so it never needs saving and cannot drift from
     * the stored seconds.
     */
    val eggStatus: EggStatus
        get() = getEggStatusByInterval(focusInterval)

    @DrawableRes
    fun getBaseResId(): Int {
        // The when is exhaustive over EggStatus with no else branch, so adding a stage requires
        // adding a drawable here.
        return when (eggStatus) {
            RealmFocusAchievement.EggStatus.STATUS_1 -> R.drawable.ic_investing_egg_01
            RealmFocusAchievement.EggStatus.STATUS_2 -> R.drawable.ic_investing_egg_02
            RealmFocusAchievement.EggStatus.STATUS_3 -> R.drawable.ic_investing_egg_03
            RealmFocusAchievement.EggStatus.STATUS_4 -> R.drawable.ic_investing_egg_04
            RealmFocusAchievement.EggStatus.STATUS_5 -> R.drawable.ic_investing_egg_05
            RealmFocusAchievement.EggStatus.STATUS_6 -> R.drawable.ic_investing_egg_06
            RealmFocusAchievement.EggStatus.STATUS_7 -> R.drawable.ic_investing_egg_07
        }
    }

    @DrawableRes
    fun getEggIconResId(context: Context): Int {
        // STATUS_7 is drawn with the STATUS_6 image, while getIconResId below passes the stage
        // unchanged.
        var statusToUse: EggStatus = eggStatus
        if (statusToUse == EggStatus.STATUS_7) {
            statusToUse = EggStatus.STATUS_6
        }
        return Monster.getMonsterImageResByStatus(context, achievementIdentifier, statusToUse)
    }

    val focusHour: Float
        get() = getHourByInterval(focusInterval)

    @DrawableRes
    fun getIconResId(context: Context): Int {
        return Monster.getMonsterImageResByStatus(context, achievementIdentifier, eggStatus)
    }

    val isFinished: Boolean
        get() = getEggStatusByInterval(focusInterval) == EggStatus.STATUS_7

    /**
     * Each new instance gets a fresh id from YearQueries.generateUuid and the default identifier
     * "monster01", which generateNewRandomModel then replaces.
     */
    constructor() {
        val uuid = YearQueries.generateUuid()
        id = uuid
        achievementIdentifier = "monster01"
    }

    override fun getAttributeType(): Int = 2006

    companion object {

        fun getEggStatusByInterval(interval: Long): EggStatus {
            // Converts seconds to whole hours by truncation, so 3599 gives 0 and STATUS_1, 18000
            // gives 5 and STATUS_5, and anything from 43200 (12 hours) up falls to STATUS_7. The
            // first three stages last one hour each, then the stages span two, four and three
            // hours.
            val hour = (interval / 60f / 60f).toInt()

            return when (hour) {
                0 -> EggStatus.STATUS_1
                1 -> EggStatus.STATUS_2
                2 -> EggStatus.STATUS_3
                3, 4 -> EggStatus.STATUS_4
                5, 6, 7, 8 -> EggStatus.STATUS_5
                9, 10, 11 -> EggStatus.STATUS_6
                else -> EggStatus.STATUS_7
            }
        }

        fun getHourByInterval(focusInterval: Long): Float {
            // Unlike the stage lookup this keeps the fraction, e.g. 5400 seconds gives 1.5 before
            // ViewUtils.roundToOneDecimal is applied.
            return ViewUtils.roundToOneDecimal(focusInterval / 60f / 60f)
        }

        fun getHourFormattedString(hour: Float): String {
            // "#.#" prints at most one decimal and drops a trailing zero, with the default
            // locale's separator, so 3.0 prints "3" and 2.25 prints "2.3" under HALF_UP.
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.HALF_UP
            return df.format(hour)
        }

        @JvmStatic
        fun getAllModels(realm: Realm): List<RealmFocusAchievement> {
            val query = realm.where(RealmFocusAchievement::class.java)
            // Newest first by timeStamp; getAllIntervals and getNewRandomAchievementIdentifier
            // reuse this list.
            query.sort(RealmFocusAchievement::timeStamp.name, SortOrder.DESCENDING)
            return query.findAll()
        }

        @JvmStatic
        fun getAllCount(realm: Realm): Int {
            val query = realm.where(RealmFocusAchievement::class.java)
            val models = query.findAll()
            return models.size
        }

        @JvmStatic
        fun getAllIntervals(realm: Realm): Long {
            // Sums seconds over all stored eggs; e.g. 3600 and 5400 give 9000, which
            // getAllIntervalsInHour turns into 2.5 hours.
            var count = 0L
            val allModels = getAllModels(realm)
            for (model in allModels) {
                count += model.focusInterval
            }
            return count
        }

        @JvmStatic
        fun getAllIntervalsInHour(realm: Realm): Float {
            return getHourByInterval(getAllIntervals(realm))
        }

        @JvmStatic
        fun getModelNumByMonth(realm: Realm, year: Int, month: Int): Int {
            val query = realm.where(RealmFocusAchievement::class.java)
            val calendar = Calendar.getInstance()
            // month is zero-based as in Calendar, and the window starts at local midnight on the
            // first day. Adding one month rolls the year, so month 11 (December) ends at the first
            // of January of the next year.
            calendar.set(year, month, 1, 0, 0, 0)

            val start = calendar.clone() as Calendar
            calendar.add(Calendar.MONTH, 1)
            val end = calendar.clone() as Calendar

            query.between("timeStamp", start.timeInMillis, end.timeInMillis)

            return query.count().toInt()
        }

        @JvmStatic
        fun getModelsByAchievementId(realm: Realm, achievementIdentifier: String): List<RealmFocusAchievement> {
            val query = realm.where(RealmFocusAchievement::class.java)
            query.equalTo(RealmFocusAchievement::achievementIdentifier.name, achievementIdentifier)
            return query.findAll()
        }

        @JvmStatic
        fun getFinishedCount(realm: Realm): Int {
            var finishedCount = 0
            val models = realm.where(RealmFocusAchievement::class.java).findAll()
            for (model in models) {
                if (model.isFinished) finishedCount++
            }
            return finishedCount
        }

        @JvmStatic
        fun getFinishedCountByAchievementId(realm: Realm, achievementIdentifier: String): Int {
            var finishedCount = 0
            // Same per-object check as getFinishedCount, limited to eggs of one monster
            // identifier.
            val modelsByAchievementId = getModelsByAchievementId(realm, achievementIdentifier)
            for (achievement in modelsByAchievementId) {
                if (achievement.isFinished) finishedCount++
            }
            return finishedCount
        }

        @JvmStatic
        fun getFinishedModels(realm: Realm): List<RealmFocusAchievement> {
            // Copies finished eggs into a plain ArrayList, keeping the newest-first order of the
            // sorted results.
            val models = ArrayList<RealmFocusAchievement>()
            val query = realm.where(RealmFocusAchievement::class.java)
            query.sort(RealmFocusAchievement::timeStamp.name, SortOrder.DESCENDING)
            val allModels = query.findAll()
            for (model in allModels) {
                if (model.isFinished) models.add(model)
            }
            return models
        }

        @JvmStatic
        fun getFinishedModelsByAchievementId(realm: Realm,
                                             achievementIdentifier: String): List<RealmFocusAchievement> {
            val modelsByAchievementId = getModelsByAchievementId(realm, achievementIdentifier)
            val models = ArrayList<RealmFocusAchievement>()
            for (achievement in modelsByAchievementId) {
                if (achievement.isFinished) models.add(achievement)
            }
            return models
        }

        @JvmStatic
        fun getRecentModel(realm: Realm): RealmFocusAchievement? {
            val query = realm.where(RealmFocusAchievement::class.java)
            query.sort(RealmFocusAchievement::timeStamp.name, SortOrder.DESCENDING)
            // Returns null when no eggs are stored.
            return query.findFirst()
        }

        @JvmStatic
        fun getRecentFinishedModel(realm: Realm): RealmFocusAchievement? {
            val query = realm.where(RealmFocusAchievement::class.java)
            // The raw predicate needs the query's own Realm, checked to be valid, and its schema's
            // key path mapping to resolve the field name.
            val queryRealm = query.realm
            queryRealm.checkIfValid()
            val keyPathMapping: OsKeyPathMapping = queryRealm.schema.keyPathMapping
            // 43200 seconds = 12 hours, where an egg counts as finished
            val minimumInterval = QueryValue.of(43200)
            val tableQuery: TableQuery = query.query
            // Intervals of 43200 or more match, as isFinished treats them. Spaces in the field
            // name are escaped for the raw predicate syntax, and $0 binds to minimumInterval.
            RealmQueryHelper.addRawPredicate(tableQuery, keyPathMapping,
                    "focusInterval".replace(" ", "\\ ") + " >= \$0", minimumInterval)
            tableQuery.queryValidated = false
            query.sort(RealmFocusAchievement::timeStamp.name, SortOrder.DESCENDING)
            // Returns null when no egg has reached 43200 seconds.
            return query.findFirst()
        }

        @JvmStatic
        fun getRecentUnfinishedModel(context: Context,
                                     realm: Realm): RealmFocusAchievement? {
            val query = realm.where(RealmFocusAchievement::class.java)

            // AppPreferences is filled lazily, so the stored focus id is read only after
            // loadPreferences has run once.
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(context)
            }
            val focusId = AppPreferences.currentFocusId
            val queryRealm = query.realm
            queryRealm.checkIfValid()
            val keyPathMapping: OsKeyPathMapping = queryRealm.schema.keyPathMapping
            // 43200 seconds = 12 hours, where an egg counts as finished
            val maximumInterval = QueryValue.of(43200)
            val tableQuery: TableQuery = query.query
            // Inverse of getRecentFinishedModel's filter: only eggs below 43200 seconds, which
            // isFinished treats as unfinished, remain.
            RealmQueryHelper.addRawPredicate(tableQuery, keyPathMapping,
                    "focusInterval".replace(" ", "\\ ") + " < \$0", maximumInterval)
            tableQuery.queryValidated = false
            query.sort(RealmFocusAchievement::timeStamp.name, SortOrder.DESCENDING)
            val achievements = query.findAll()
            // With a focus id set, the unfinished egg with that id wins. When none matches, the id
            // is cleared in memory and under PREFERENCE_CURRENT_FOCUS_ID, and the newest
            // unfinished egg is returned instead. With no id set, that newest egg is returned
            // directly.
            return if (focusId != null) {
                achievements.firstOrNull { realmFocusAchievement -> realmFocusAchievement.id == focusId }
                        ?: run {
                            AppPreferences.currentFocusId = null
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                                    "PREFERENCE_CURRENT_FOCUS_ID",
                                    null).apply()
                            achievements.firstOrNull()
                        }
            } else achievements.firstOrNull()
        }

        @JvmStatic
        fun getRecentOrCreateModel(context: Context,
                                   realm: Realm): RealmFocusAchievement {
            val recentAchievement = getRecentModel(realm)
            // Creates a new egg only when the Realm holds none; the new egg is not added to any
            // Realm here.
            return recentAchievement ?: generateNewRandomModel(context)
        }

        @JvmStatic
        fun generateNewRandomModel(context: Context): RealmFocusAchievement {
            // The no-argument constructor supplies a fresh id before timeStamp and identifier are
            // set.
            val model = RealmFocusAchievement()
            val timeStamp = System.currentTimeMillis()
            model.timeStamp = timeStamp
            val identifier = getNewRandomAchievementIdentifier(context)
            model.achievementIdentifier = identifier
            return model
        }

        @JvmStatic
        private fun getNewRandomAchievementIdentifier(context: Context): String {
            // Opens the default Realm itself and closes it through use, independent of the Realm
            // the caller holds.
            Realm.getDefaultInstance().use { realm ->
                val allModelIdentifiers = getAllModels(realm).map { it.achievementIdentifier }
                val allMonsters = MonsterMetaModel.getMonsterMetaModel(context).monsters
                val allMonsterIdentifiers = allMonsters.map { it.identifier }

                // Prefers monsters no stored egg uses yet: with monsters a, b and c and eggs only
                // for a, the pick is b or c. Once every monster is taken, any monster may repeat.
                val nextItems: List<String> = if (allModelIdentifiers.isEmpty()) allMonsterIdentifiers.toList() else
                    allMonsterIdentifiers.filter { !allModelIdentifiers.contains(it) }

                return if (nextItems.isNotEmpty()) {
                    nextItems[Random.nextInt(nextItems.size)]
                } else {
                    allMonsterIdentifiers[Random.nextInt(allMonsterIdentifiers.size)]
                }
            }
        }
    }
}
