/*
 * Either takes an initial sync snapshot or shows a sync popup, depending on which constructor
 * built it. The snapshot path refreshes the sync helper's realm and, unless the key is
 * "server_trump", rebuilds the stored commit wrappers from every object of eight model types in
 * the default realm. It then always reports completion through finishSync and closes the helper
 * realm. The popup path shows the popup only if the activity is not finishing.
 */
package com.calvotro.ihour;

import android.view.Gravity;
import android.widget.PopupWindow;
import io.realm.RealmResults;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;
import com.calvotro.clover_cloud.models.CSSyncCommitModel;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntriesRelation;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmFocusAchievement;
import com.calvotro.ihour.models.RealmPrize;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRecordTimeline;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.ui.activity.SyncInitActivity;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs one of two unrelated tasks chosen by mode (a third, a measurement library's batch-upload
 * status update that nothing in the app constructs, is left out of this build). What first, second and third hold differs per
 * mode, and each branch casts them to the types its constructor stored.
 */
public final class MultiTaskRunnable implements Runnable {
    // Selects which task run() performs; set by the constructor that was used.
    public final int mode;
    /**
     * Field roles per mode: mode 1 holds context, popup and anchor view in that order, while mode
     * 0 holds key, activity and sync manager.
     */
    public Object first;
    public Object second;
    public Object third;

    public MultiTaskRunnable(Context context, PopupWindow syncPopup, View view) {
        this.mode = 1;
        this.first = context;
        this.second = syncPopup;
        this.third = view;
    }

    /**
     * Unlike the other constructor, this one puts the manager in third, so first holds the sync
     * key.
     */
    public MultiTaskRunnable(CloudSyncManager cloudSyncManager, String key, SyncInitActivity syncInitActivity) {
        this.mode = 0;
        this.third = cloudSyncManager;
        this.first = key;
        this.second = syncInitActivity;
    }

    @Override
    public final void run() {
        Realm realm;
        switch (this.mode) {
            case 0:
                CloudSyncManager cloudSyncManager = (CloudSyncManager) this.third;
                realm = cloudSyncManager.getHelper().getRealm();
                // refresh brings this realm instance up to date with the latest state before
                // commit wrappers are written into it.
                realm.refresh();
                String key = (String) this.first;
                SyncInitActivity syncInitActivity = (SyncInitActivity) this.second;
                // With key "server_trump" the local data is not turned into commits, and only
                // finishSync below runs.
                if (!key.equals("server_trump")) {
                    Realm realm2 = Realm.getDefaultInstance();
                    RealmResults objects = realm2.where(RealmEntry.class).findAll();
                    RealmResults objects2 = realm2.where(RealmRecord.class).findAll();
                    RealmResults objects3 = realm2.where(RealmRemind.class).findAll();
                    RealmResults objects4 = realm2.where(RealmArchivedAchievement.class).findAll();
                    RealmResults objects5 = realm2.where(RealmRecordTimeline.class).findAll();
                    RealmResults objects6 = realm2.where(RealmFocusAchievement.class).findAll();
                    RealmResults objects7 = realm2.where(RealmEntriesRelation.class).findAll();
                    RealmResults objects8 = realm2.where(RealmPrize.class).findAll();
                    ArrayList arrayList = new ArrayList();
                    // All eight result sets feed one list in this order, entries first and prizes
                    // last, so saved commits follow that order.
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects);
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects2);
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects3);
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects4);
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects5);
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects6);
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects7);
                    cloudSyncManager.appendPutCommits(syncInitActivity, realm2, arrayList, objects8);
                    // The default realm is closed once the commits are built; the list is read
                    // afterwards and saved into the helper realm.
                    realm2.close();
                    Gson gson = cloudSyncManager.getGson();
                    // deleteAllModel is called on the helper realm before any saveSync call.
                    CSRealmSyncCommitWrapperModel.deleteAllModel(realm);
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        CSSyncCommitModel cSSyncCommitModel = (CSSyncCommitModel) it.next();
                        // Each wrapper keeps the commit's commit id and model id alongside the
                        // whole commit serialized to JSON by the manager's Gson.
                        CSRealmSyncCommitWrapperModel.saveSync(realm, new CSRealmSyncCommitWrapperModel(cSSyncCommitModel.getCommit_id(), cSSyncCommitModel.getModel_id(), gson.toJson((Object) cSSyncCommitModel)));
                    }
                }
                // Runs on both paths, passing the key with flags true and false, and the helper
                // realm is closed only after it returns.
                cloudSyncManager.finishSync(syncInitActivity, key, true, false);
                realm.close();
                return;
            case 1:
                // The context must be an Activity here. The popup is not shown once the activity
                // is finishing; centered, with no offset.
                if (!((Activity) ((Context) this.first)).isFinishing()) {
                    ((PopupWindow) this.second).showAtLocation((View) this.third, Gravity.CENTER, 0, 0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
