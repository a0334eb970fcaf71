/*
 * Stores a link between two entries as a Realm object that the cloud sync layer can track, with
 * query and delete helpers for these links. The id is built from both ends, and setting mainID or
 * subID rebuilds it. The delete helpers pass the matched rows to
 * CloudSyncManager.processModelFieldChanged before removing them. They run either in a transaction
 * the helper opens itself or in one the caller already holds.
 */
package com.calvotro.ihour.models

import io.realm.RealmObject
import io.realm.RealmResults as RealmResults2
import android.content.Context
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.calvotro.ihour.CloudSyncManager
import com.calvotro.ihour.EntryDeleter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.Realm

open class RealmEntriesRelation (
    mainID: String? = null,
    subID: String? = null,
) : RealmObject(), CSBaseSyncAttribute {
    /**
     * Gson writes the short numeric keys and still reads the long names through alternate. The
     * constructor builds id from the raw arguments: mainID "a" and subID "b" give "e_a_b", but a
     * null mainID yields "e_null_b" while the mainID field becomes empty.
     */
    @Expose
    @SerializedName(value = "4", alternate = ["id"])
    var id: String = "e_$mainID" + "_$subID"
    @Expose
    @SerializedName(value = "1", alternate = ["mainID"])
    var mainID: String = mainID ?: ""
        set(value) {
            field = value
            // Both setters pass the current field values. For example, with mainID "a", setting
            // subID to "c" gives the id "e_a_c".
            refreshId(this.mainID, this.subID)
        }
    @Expose
    @SerializedName(value = "2", alternate = ["subID"])
    var subID: String = subID ?: ""
        set(value) {
            field = value
            refreshId(this.mainID, this.subID)
        }
    @Expose
    @SerializedName(value = "3", alternate = ["timeStamp"])
    var timeStamp: Long = System.currentTimeMillis()

    private fun refreshId(mainID: String?, subID: String?){
        this.id = "e_$mainID" + "_$subID"
    }

    /**
     * Fixed attribute type reported through CSBaseSyncAttribute for this model.
     */
    override fun getAttributeType(): Int {
        return 2007
    }

    companion object {
        fun getAllModels(realm: Realm): RealmResults2<RealmEntriesRelation> {
            val query = realm.where(RealmEntriesRelation::class.java)
            return query.findAll()
        }

        fun getModelById(realm: Realm, id: String): RealmEntriesRelation? {
            val query = realm.where(RealmEntriesRelation::class.java)
            query.equalTo("id", id)
            return query.findFirst()
        }

        /**
         * Returns every relation whose mainID equals the argument, and getModelsBySubId does the
         * same for subID.
         */
        fun getModelsByMainId(realm: Realm, mainId: String?): RealmResults2<RealmEntriesRelation> {
            val query = realm.where(RealmEntriesRelation::class.java)
            query.equalTo("mainID", mainId)
            return query.findAll()
        }

        fun getModelsBySubId(realm: Realm, subId: String?): RealmResults2<RealmEntriesRelation> {
            val query = realm.where(RealmEntriesRelation::class.java)
            query.equalTo("subID", subId)
            return query.findAll()
        }

        /**
         * Passes this class to EntryDeleter so that the delete targets RealmEntriesRelation rows.
         */
        fun deleteModelById(context: Context, realm: Realm, relationId: String) {
            EntryDeleter.deleteModelById(
                context,
                realm,
                relationId,
                RealmEntriesRelation::class.java
            )
        }

        /**
         * Opens and commits its own transaction, so it cannot be called while the realm is already
         * in one. Sync is told about the rows while they still exist, and no transaction is opened
         * when no id matches.
         */
        fun deleteModelByIdList(context: Context, realm: Realm, relationIdList: Array<String>) {
            val query = realm.where(RealmEntriesRelation::class.java)
            query.`in`("id", relationIdList)
            val entries = query.findAll()
            if (entries.size > 0) {
                realm.beginTransaction()
                CloudSyncManager.getInstance().processModelFieldChanged(context, realm, entries, "DELETE")
                entries.deleteAllFromRealm()
                realm.commitTransaction()
            }
        }

        /**
         * Same steps as deleteModelByIdList, but the caller must already hold an open write
         * transaction.
         */
        fun deleteModelByIdListInTrans(context: Context, realm: Realm, relationIdList: Array<String>) {
            val query = realm.where(RealmEntriesRelation::class.java)
            query.`in`("id", relationIdList)
            val entries = query.findAll()
            if (entries.size > 0) {
                CloudSyncManager.getInstance().processModelFieldChanged(context, realm, entries, "DELETE")
                entries.deleteAllFromRealm()
            }
        }

        /**
         * Removes each matching relation one by one through deleteModelById, using that relation's
         * id.
         */
        fun deleteModelsByMainId(context: Context, realm: Realm, mainId: String) {
            val relations = RealmEntriesRelation.getModelsByMainId(realm, mainId)
            relations.forEach {
                deleteModelById(context, realm, it.id)
            }
        }
    }
}
