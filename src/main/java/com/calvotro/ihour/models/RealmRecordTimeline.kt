/*
 * Persists one timeline entry in Realm: an interval and a type, start and end timestamps each with
 * a timezone name and offset, and an optional recordId linking it to a record. The companion
 * fetches timelines, optionally filtered by recordId, and totals their intervals for one type,
 * capping type 0. attachToRecord hands the entry to RealmRecord only when recordId is set.
 */
package com.calvotro.ihour.models

import io.realm.RealmObject
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.RealmProxyInterface
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmQuery

open class RealmRecordTimeline(): RealmObject(), CSBaseSyncAttribute {
    var id: String

    /**
     * Gson writes the numeric key and reads either it or the field name; the same pattern holds
     * for each exposed field below.
     */
    @SerializedName(value = "1", alternate = ["interval"])
    @Expose
    var interval: Long = 0

    @SerializedName(value = "2", alternate = ["type"])
    @Expose
    var type: Int = 0

    @SerializedName(value = "3", alternate = ["startTimestamp"])
    @Expose
    var startTimestamp: Long = 0

    @SerializedName(value = "4", alternate = ["startTimezoneName"])
    @Expose
    var startTimezoneName: String? = null

    @SerializedName(value = "5", alternate = ["startTimezoneOffset"])
    @Expose
    var startTimezoneOffset: Long = 0

    @SerializedName(value = "6", alternate = ["endTimestamp"])
    @Expose
    var endTimestamp: Long = 0

    @SerializedName(value = "7", alternate = ["endTimezoneName"])
    @Expose
    var endTimezoneName: String? = null

    @SerializedName(value = "8", alternate = ["endTimezoneOffset"])
    @Expose
    var endTimezoneOffset: Long = 0

    var recordId: String? = null

    init {
        if (this is RealmProxyInterface) {
            this.initRealmProxy()
        }
        // Every construction generates a fresh id, after the proxy setup when the instance is a
        // proxy.
        this.id = YearQueries.generateUuid()
    }

    companion object {
        fun getAllModelByRecordId(realm: Realm, recordId: String?): List<RealmRecordTimeline> {
            val realms: RealmQuery<RealmRecordTimeline> = realm.where(RealmRecordTimeline::class.java)
            // A null recordId applies no filter, so every timeline in the realm is returned.
            recordId?.let {
                realms.equalTo("recordId", it)
            }
            return realms.findAll()
        }

        // Sums the intervals of the given type; for type 0 with a limit, trims the timelines so their total fits the limit.
        fun getIntervalFromTimelines(timelines: List<RealmRecordTimeline>, type: Int, intervalLimit: Long): Long {
            var filterTimelines: MutableList<RealmRecordTimeline> = arrayListOf()
            for (timeline in timelines) {
                if (timeline.type == type) {
                    filterTimelines.add(timeline)
                }
            }
            var interval = 0L
            for (timeline in filterTimelines) {
                interval += timeline.interval
            }
            // The cap applies only to type 0 with a nonzero limit; e.g. limit 100 with type-0
            // intervals 60, 50, 30 totals 140, so the loop below keeps 60, rewrites 50 to 40 and
            // 30 to 0, and 100 is returned.
            if (type == 0 && intervalLimit != 0L && interval > intervalLimit) {
                interval = 0L
                filterTimelines = arrayListOf()
                for (timeline in timelines) {
                    if (timeline.type == 0) {
                        filterTimelines.add(timeline)
                    }
                }

                for (timeline in filterTimelines) {
                    // This overwrites the stored interval of the timeline that crosses the limit
                    // and of each positive one after it, so callers see trimmed objects.
                    if (interval + timeline.interval > intervalLimit) {
                        timeline.interval = intervalLimit - interval
                        interval = intervalLimit
                    } else {
                        interval += timeline.interval
                    }
                }

                interval = intervalLimit
            }
            return interval
        }
    }

    override fun getAttributeType(): Int {
        return 2005
    }

    /**
     * Does nothing without a recordId; the realm is passed through as given, even when null.
     */
    fun attachToRecord(realm: Realm?) {
        if (recordId != null) {
            RealmRecord.attachRecordTimelineInTrans(realm, recordId, this)
        }
    }
}
