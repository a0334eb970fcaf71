/*
 * Sync relationship payload holding a nullable list of record strings under Gson key "1".
 */
package com.calvotro.ihour.models

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SyncRelationRecordTimeline(
    @SerializedName("1")
    @Expose
    var record: List<String>?
): CSBaseSyncRelationship
