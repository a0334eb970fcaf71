/*
 * Moves tracked entries, records, reminders, achievements, record timelines, entry relations and
 * prizes between the local Realm database and a cloud sync service. Each object travels as a
 * commit tagged with a type code from 2001 to 2008. Outgoing, buildCommitModel copies an object
 * out of Realm, converts its values to the server's form and wraps it in a commit, and
 * appendPutCommits gathers such commits as PUTs. Incoming, parseCommits turns a JSON answer into
 * commits with typed attributes and relationships. applyCommits then converts them back, saves or
 * deletes them in an open Realm write transaction, merges entry relations, spreads pauses and
 * refreshes widgets. Static helpers share one lazily created UserController for inbox and account
 * requests, and finishSync closes the sync start screen.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.calvotro.clover_cloud.models.CSInboxEntity;
import com.calvotro.clover_cloud.models.CSSyncCommitModel;
import com.calvotro.clover_cloud.models.CSSyncDataModel;
import com.calvotro.clover_cloud.models.message.CSMessageInbox;
import com.calvotro.clover_cloud.net_controller.CSUserController;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntriesRelation;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmFocusAchievement;
import com.calvotro.ihour.models.RealmPrize;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRecordTimeline;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.models.SyncRelationAchievement;
import com.calvotro.ihour.models.SyncRelationPrize;
import com.calvotro.ihour.models.SyncRelationRecord;
import com.calvotro.ihour.models.SyncRelationRecordTimeline;
import com.calvotro.ihour.models.SyncRelationRemind;
import com.calvotro.ihour.ui.activity.SyncInitActivity;
import com.calvotro.ihour.ui.application.AppApplication;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.internal.OsResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A single manager is shared through getInstance. Four methods override UserSession ones, and the
 * static UserSession.toServerTime and fromServerTime calls convert most time fields in each
 * direction, so the outgoing conversions in buildCommitModel and the incoming ones in applyCommits
 * must stay mirrored.
 */
public final class CloudSyncManager extends UserSession {

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialised, which the JVM
     * does once under its class-init lock, so concurrent first calls to getInstance still get one
     * manager.
     */
    public static final class SingletonHolder {
        public static final CloudSyncManager INSTANCE;

        static {
            CloudSyncManager manager = new CloudSyncManager();
            // commitHandler is set before INSTANCE is assigned, so no caller can obtain the
            // manager without its handler.
            manager.commitHandler = new DefaultCommitHandler();
            INSTANCE = manager;
        }
    }

    public static CloudSyncManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds a new list on each call, holding only RealmEntry.class, so a caller may change the
     * returned list without affecting later calls.
     */
    @Override
    public final ArrayList getModelClasses() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(RealmEntry.class);
        return arrayList;
    }

    /** Asks whether to sync: keep only closes the dialog, restore opens the sync start screen, where the choice is made. */
    public static void showConfirmDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.restore_cand_help)
                .setPositiveButton(R.string.save, new DialogClickListener(1))
                .setNegativeButton(R.string.restore, new ContextClickListener(0, context))
                .show();
    }

    /**
     * Adds one PUT commit per object in realmResults2 to arrayList, in result order and after what
     * arrayList already holds; empty results add nothing. Because buildCommitModel converts a
     * detached copy of each managed object, the stored objects keep their local values.
     */
    public final void appendPutCommits(SyncInitActivity syncInitActivity, io.realm.Realm dVar, ArrayList arrayList, RealmResults realmResults2) {
        if (realmResults2.size() > 0) {
            OsResults.Iterator it = realmResults2.new RealmCollectionIterator();
            while (it.hasNext()) {
                RealmObject realmObject = (RealmObject) it.next();
                CSSyncCommitModel buildCommitModel = buildCommitModel(dVar, realmObject);
                // buildCommitModel leaves the commit type unset, so every caller picks it; here
                // all are PUT.
                buildCommitModel.setCommit_type("PUT");
                arrayList.add(buildCommitModel);
            }
        }
    }

    /**
     * Ends the sync set-up chosen on the sync start screen (source: "server_trump" or the local
     * choice): pushQueue starts pushing the commit queue in the background, dataChanged asks the
     * screens to reload, and the screen is closed on the main thread.
     */
    public final void finishSync(SyncInitActivity syncInitActivity, String source, boolean pushQueue, boolean dataChanged) {
        // A null source is recorded as "local".
        DateUtils2.trackEvent("sync_init", source != null ? source : "local");
        if (pushQueue) {
            // The queue push runs on the shared executor, so finishSync does not wait for it to
            // finish.
            ExecutorHolder.SHARED_EXECUTOR.execute(new SyncTask(0));
        }
        if (dataChanged) {
            // MessageRefresh is posted on the default EventBus, so any subscribed screen can
            // reload.
            EventBus.getDefault().post(new MessageRefresh());
        }
        // runOnUiThread lets finishSync be called from any thread while finish itself runs on the
        // main thread; it comes last, after the push and refresh have been started.
        syncInitActivity.runOnUiThread(syncInitActivity::finish);
    }

    /**
     * Reads the commits a sync answer carries: a JSON array of commits in the form they are pushed,
     * each commit's data read as the model and relationship its type code names (the codes of
     * buildCommitModel). An answer that is not an array carries none.
     */
    public final ArrayList<CSSyncCommitModel> parseCommits(String answer) {
        // Never returns null: a null answer, or one whose trimmed text does not start with "[",
        // yields an empty list.
        ArrayList<CSSyncCommitModel> commits = new ArrayList<>();
        if (answer == null || !answer.trim().startsWith("[")) {
            return commits;
        }
        // The three arrays run in parallel: the index of a type code in types picks its attribute
        // and relationship class. For example "2002" is index 1, giving RealmRecord with
        // SyncRelationRecord, while "2007" is index 6, giving RealmEntriesRelation with no
        // relationship. Adding a model type means extending all three at the same position.
        List<String> types = Arrays.asList("2001", "2002", "2003", "2004", "2005", "2006", "2007", "2008");
        Class<?>[] attributes = {RealmEntry.class, RealmRecord.class, RealmRemind.class, RealmArchivedAchievement.class,
                RealmRecordTimeline.class, RealmFocusAchievement.class, RealmEntriesRelation.class, RealmPrize.class};
        Class<?>[] relationships = {null, SyncRelationRecord.class, SyncRelationRemind.class, SyncRelationAchievement.class,
                SyncRelationRecordTimeline.class, null, null, SyncRelationPrize.class};
        // Each array element is read as a JSON object; Gson's getAsJsonObject throws
        // IllegalStateException for any other element, which ends parsing of the whole answer.
        for (JsonElement element : JsonParser.parseString(answer).getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            // data is removed before the commit is mapped, so Gson fills only the commit's own
            // fields and the data is read separately into the concrete classes below; remove
            // returns null when the key is absent.
            JsonElement data = object.remove("data");
            CSSyncCommitModel commit = getGson().fromJson(object, CSSyncCommitModel.class);
            CSSyncDataModel dataModel = new CSSyncDataModel();
            // A null or unknown model type gives index -1, as types holds only the eight codes.
            int type = types.indexOf(commit.getModel_type());
            // Without a known type or an object-valued data, the commit still gets a data model on
            // which no attribute is set, so getData() is not null; applyCommits skips a PATCH or
            // PUT whose attribute is null, while a DELETE needs only type and id.
            if (type >= 0 && data != null && data.isJsonObject()) {
                dataModel.setAttribute((CSBaseSyncAttribute) getGson().fromJson(data.getAsJsonObject().get("attribute"), attributes[type]));
                // Types 2001, 2006 and 2007 have no relationship class, so no relationship is set
                // for them.
                if (relationships[type] != null) {
                    dataModel.setRelationship((CSBaseSyncRelationship) getGson().fromJson(data.getAsJsonObject().get("relationship"), relationships[type]));
                }
            }
            commit.setData(dataModel);
            commits.add(commit);
        }
        return commits;
    }

    /**
     * Applies each commit to dVar in list order, then reconciles all stored entry relations,
     * pauses linked entries and refreshes widgets. saveModel, copyToRealmOrUpdate and the deletes
     * write to Realm, so dVar must already be in a write transaction, as Realm rejects writes
     * outside one. A null or empty list does nothing at all, not even the widget refresh. Commit
     * types other than PATCH, PUT and DELETE are skipped.
     */
    public final void applyCommits(Context context, io.realm.Realm dVar, ArrayList arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<CSSyncCommitModel> it = ((ArrayList<CSSyncCommitModel>) arrayList).iterator();
            while (it.hasNext()) {
                CSSyncCommitModel next = it.next();
                String commit_type = next.getCommit_type();
                // PATCH and PUT are handled alike: the parsed attribute object is converted in
                // place back to local form and saved; no new model is created.
                if (commit_type.equals("PATCH") || commit_type.equals("PUT")) {
                    if (next.getModel_type() != null) {
                        CSBaseSyncAttribute attribute = next.getData().getAttribute();
                        // A null attribute, as parseCommits can leave for an unknown type or
                        // absent data, skips the commit.
                        if (attribute == null) {
                            continue;
                        }
                        String model_type = next.getModel_type();
                        String model_id2 = next.getModel_id();
                        // relationship2 may be null; each branch checks it before reading its
                        // lists.
                        CSBaseSyncRelationship relationship2 = next.getData().getRelationship();
                        RealmObject realmObject = null;
                        if (model_type != null) {
                            // c starts at 65535 as "no match"; the hashCode switch narrows the
                            // code and equals confirms it, giving 0 to 7 for "2001" to "2008". An
                            // unknown code leaves c at 65535 and realmObject null, so nothing is
                            // saved.
                            char c = 65535;
                            switch (model_type.hashCode()) {
                                case 1537215:
                                    if (model_type.equals("2001")) {
                                        c = 0;
                                        break;
                                    }
                                    break;
                                case 1537216:
                                    if (model_type.equals("2002")) {
                                        c = 1;
                                        break;
                                    }
                                    break;
                                case 1537217:
                                    if (model_type.equals("2003")) {
                                        c = 2;
                                        break;
                                    }
                                    break;
                                case 1537218:
                                    if (model_type.equals("2004")) {
                                        c = 3;
                                        break;
                                    }
                                    break;
                                case 1537219:
                                    if (model_type.equals("2005")) {
                                        c = 4;
                                        break;
                                    }
                                    break;
                                case 1537220:
                                    if (model_type.equals("2006")) {
                                        c = 5;
                                        break;
                                    }
                                    break;
                                case 1537221:
                                    if (model_type.equals("2007")) {
                                        c = 6;
                                        break;
                                    }
                                    break;
                                case 1537222:
                                    if (model_type.equals("2008")) {
                                        c = 7;
                                        break;
                                    }
                                    break;
                            }
                            if (c == 0) {
                                RealmEntry realmEntry = (RealmEntry) attribute;
                                // The id always comes from the commit's model_id, replacing any id
                                // the attribute carried.
                                realmEntry.setId(model_id2);
                                realmEntry.generateRequestId();
                                // Reverses the zero-padded name built for sending: "0007" gives 7.
                                // A name that is not a number makes Integer.valueOf throw
                                // NumberFormatException.
                                realmEntry.setIconId(Integer.valueOf(realmEntry.getIconName()));
                                realmEntry.setStartTime(UserSession.fromServerTime(realmEntry.getStartTime()));
                                int planningType = realmEntry.getPlanningType();
                                int planningMinutes = realmEntry.getPlanningMinutes();
                                // Reverses the outgoing minus-one shift: server 1 becomes local 2,
                                // and server 0 becomes 1 only when planningMinutes is above 0,
                                // else stays 0. So local 2 sent as 1 returns as 2, and local 1
                                // sent as 0 returns as 1 if it has planned minutes.
                                if (planningType == 1) {
                                    planningType = 2;
                                } else if (planningType == 0 && planningMinutes > 0) {
                                    planningType = 1;
                                }
                                realmEntry.setPlanningType(planningType);
                                realmObject = realmEntry;
                            } else if (c == 1) {
                                realmObject = (RealmRecord) attribute;
                                SyncRelationRecord syncRelationRecord = (SyncRelationRecord) relationship2;
                                // Only the first entry id in the relationship is used, and the
                                // timeline ids are copied into a new RealmList; when the
                                // relationship or its entry list is missing or empty, entryId and
                                // timeLineId keep their parsed values.
                                if (!(syncRelationRecord == null || syncRelationRecord.getEntryId() == null || syncRelationRecord.getEntryId().size() <= 0)) {
                                    ((RealmRecord) realmObject).setEntryId((String) syncRelationRecord.getEntryId().get(0));
                                    RealmList<String> realmStringList = new RealmList<>();
                                    if (syncRelationRecord.getRecordTimelines() != null) {
                                        realmStringList.addAll(syncRelationRecord.getRecordTimelines());
                                    }
                                    ((RealmRecord) realmObject).setTimeLineId(realmStringList);
                                }
                                ((RealmRecord) realmObject).setTimeStamp(UserSession.fromServerTime(((RealmRecord) realmObject).getTimeStamp()));
                                ((RealmRecord) realmObject).setMonth((((RealmRecord) realmObject).getMonth() % 100) - 1);
                                ((RealmRecord) realmObject).setWeek(((RealmRecord) realmObject).getWeek() % 100);
                                ((RealmRecord) realmObject).setMinuteBySecond(((RealmRecord) realmObject).getMinute());
                                // The numeric yyyyMMdd date fills year and day of year. If parsing
                                // fails the stack trace is printed and the Calendar keeps the
                                // current time from getInstance, so year and day of year become
                                // today's.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                                Calendar instance = Calendar.getInstance();
                                try {
                                    instance.setTime(simpleDateFormat.parse(String.valueOf(((RealmRecord) realmObject).getDate())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                ((RealmRecord) realmObject).setYear(instance.get(Calendar.YEAR));
                                ((RealmRecord) realmObject).setDayOfYear(instance.get(Calendar.DAY_OF_YEAR));
                                ((RealmRecord) realmObject).setId(model_id2);
                            } else if (c == 2) {
                                realmObject = (RealmRemind) attribute;
                                SyncRelationRemind syncRelationRemind = (SyncRelationRemind) relationship2;
                                if (!(syncRelationRemind == null || syncRelationRemind.getEntryId() == null || syncRelationRemind.getEntryId().size() <= 0)) {
                                    ((RealmRemind) realmObject).setEntryId((String) syncRelationRemind.getEntryId().get(0));
                                }
                                ((RealmRemind) realmObject).setTime(UserSession.fromServerTime(((RealmRemind) realmObject).getTime()));
                                // Remote repeat codes 2 to 7 shift down by one; outside that range
                                // 1 becomes 7, 255 becomes 0, 15 becomes 8 and any other value
                                // becomes 2. For example 3 gives 2, 1 gives 7 and 9 gives 2.
                                int repeatType = ((RealmRemind) realmObject).getRepeatType();
                                ((RealmRemind) realmObject).setRepeatType(repeatType < 2 || repeatType > 7 ? repeatType == 1 ? 7 : repeatType == 255 ? 0 : repeatType == 15 ? 8 : 2 : repeatType - 1);
                                ((RealmRemind) realmObject).generateRequestId();
                                ((RealmRemind) realmObject).setId(model_id2);
                            } else if (c == 3) {
                                realmObject = (RealmArchivedAchievement) attribute;
                                SyncRelationAchievement syncRelationAchievement = (SyncRelationAchievement) relationship2;
                                // The entry and prize links each take the first id of their list,
                                // and keep their parsed values when the list is missing or empty.
                                if (!(syncRelationAchievement == null || syncRelationAchievement.getEntryId() == null || syncRelationAchievement.getEntryId().size() <= 0)) {
                                    ((RealmArchivedAchievement) realmObject).setEntryId((String) syncRelationAchievement.getEntryId().get(0));
                                }
                                if (!(syncRelationAchievement == null || syncRelationAchievement.getPrizeId() == null || syncRelationAchievement.getPrizeId().size() <= 0)) {
                                    ((RealmArchivedAchievement) realmObject).setPrizeId((String) syncRelationAchievement.getPrizeId().get(0));
                                }
                                ((RealmArchivedAchievement) realmObject).setTimeStamp(UserSession.fromServerTime(((RealmArchivedAchievement) realmObject).getTimeStamp()));
                                ((RealmArchivedAchievement) realmObject).setId(model_id2);
                            } else if (c == 4) {
                                realmObject = (RealmRecordTimeline) attribute;
                                SyncRelationRecordTimeline syncRelationRecordTimeline = (SyncRelationRecordTimeline) relationship2;
                                // The record link takes the first id of the record list.
                                if (!(syncRelationRecordTimeline == null || syncRelationRecordTimeline.getRecord() == null || syncRelationRecordTimeline.getRecord().size() <= 0)) {
                                    ((RealmRecordTimeline) realmObject).setRecordId((String) syncRelationRecordTimeline.getRecord().get(0));
                                }
                                ((RealmRecordTimeline) realmObject).setStartTimestamp(UserSession.fromServerTime(((RealmRecordTimeline) realmObject).getStartTimestamp()));
                                ((RealmRecordTimeline) realmObject).setEndTimestamp(UserSession.fromServerTime(((RealmRecordTimeline) realmObject).getEndTimestamp()));
                                ((RealmRecordTimeline) realmObject).setStartTimezoneOffset(((RealmRecordTimeline) realmObject).getStartTimezoneOffset() * 1000L);
                                ((RealmRecordTimeline) realmObject).setEndTimezoneOffset(((RealmRecordTimeline) realmObject).getEndTimezoneOffset() * 1000L);
                                ((RealmRecordTimeline) realmObject).setId(model_id2);
                            } else if (c == 5) {
                                // Focus achievements and entry relations only get their timestamp
                                // converted; no id is set from model_id for these two, so the id
                                // parsed from the attribute stays.
                                realmObject = (RealmFocusAchievement) attribute;
                                ((RealmFocusAchievement) realmObject).setTimeStamp(UserSession.fromServerTime(((RealmFocusAchievement) realmObject).getTimeStamp()));
                            } else if (c == 6) {
                                realmObject = (RealmEntriesRelation) attribute;
                                ((RealmEntriesRelation) realmObject).setTimeStamp(UserSession.fromServerTime(((RealmEntriesRelation) realmObject).getTimeStamp()));
                            } else if (c == 7) {
                                realmObject = (RealmPrize) attribute;
                                SyncRelationPrize syncRelationPrize = (SyncRelationPrize) relationship2;
                                // The whole entries list is taken, while the achievement link
                                // keeps only the first id.
                                if (!(syncRelationPrize == null || syncRelationPrize.getEntries() == null || syncRelationPrize.getEntries().size() <= 0)) {
                                    ((RealmPrize) realmObject).setEntries(syncRelationPrize.getEntries());
                                }
                                if (!(syncRelationPrize == null || syncRelationPrize.getAchievementId() == null || syncRelationPrize.getAchievementId().size() <= 0)) {
                                    ((RealmPrize) realmObject).setAchievementId((String) syncRelationPrize.getAchievementId().get(0));
                                }
                                ((RealmPrize) realmObject).setCreateAt(UserSession.fromServerTime(((RealmPrize) realmObject).getCreateAt()));
                                ((RealmPrize) realmObject).setId(model_id2);
                            }
                        }
                        if (realmObject != null) {
                            // After saving, the returned object is linked: a record to its entry,
                            // an entry to all its records and reminders, a reminder to its entry.
                            // Linking from both sides lets links form whichever of an entry and
                            // its records or reminders comes first in the list.
                            RealmObject saveModel = EntryDeleter.saveModel(context, dVar, realmObject, false);
                            if (saveModel instanceof RealmRecord) {
                                ((RealmRecord) saveModel).attachToEntry(dVar);
                            } else if (saveModel instanceof RealmEntry) {
                                RealmEntry realmEntry2 = (RealmEntry) saveModel;
                                realmEntry2.attachAllRecordsInTrans(dVar);
                                realmEntry2.attachAllRemindsInTrans(dVar);
                            } else if (saveModel instanceof RealmRemind) {
                                ((RealmRemind) saveModel).attachToEntry(dVar);
                            }
                        }
                    }
                } else if (commit_type.equals("DELETE") && next.getModel_type() != null) {
                    // DELETE uses its own index numbering, different from the PUT switch, yet each
                    // code still reaches the same class as in parseCommits: 2002 becomes '\b' (8)
                    // for RealmRecord, 2008 becomes 4 for RealmPrize, 2005 becomes 5 for
                    // RealmRecordTimeline. An unknown code deletes nothing.
                    String model_type2 = next.getModel_type();
                    char c2 = 65535;
                    switch (model_type2.hashCode()) {
                        case 1537215:
                            if (model_type2.equals("2001")) {
                                c2 = 0;
                                break;
                            }
                            break;
                        case 1537216:
                            if (model_type2.equals("2002")) {
                                c2 = '\b';
                                break;
                            }
                            break;
                        case 1537217:
                            if (model_type2.equals("2003")) {
                                c2 = 2;
                                break;
                            }
                            break;
                        case 1537218:
                            if (model_type2.equals("2004")) {
                                c2 = 3;
                                break;
                            }
                            break;
                        case 1537219:
                            if (model_type2.equals("2005")) {
                                c2 = 5;
                                break;
                            }
                            break;
                        case 1537220:
                            if (model_type2.equals("2006")) {
                                c2 = 7;
                                break;
                            }
                            break;
                        case 1537221:
                            if (model_type2.equals("2007")) {
                                c2 = 6;
                                break;
                            }
                            break;
                        case 1537222:
                            if (model_type2.equals("2008")) {
                                c2 = 4;
                                break;
                            }
                            break;
                    }
                    if (c2 == 0) {
                        // Deletion goes by the commit's model_id alone; the data part is not read.
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmEntry.class);
                    } else if (c2 == 2) {
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmRemind.class);
                    } else if (c2 == 3) {
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmArchivedAchievement.class);
                    } else if (c2 == 4) {
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmPrize.class);
                    } else if (c2 == 5) {
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmRecordTimeline.class);
                    } else if (c2 == 6) {
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmEntriesRelation.class);
                    } else if (c2 == 7) {
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmFocusAchievement.class);
                    } else if (c2 == '\b') {
                        EntryDeleter.deleteById(dVar, next.getModel_id(), RealmRecord.class);
                    }
                }
            }
            // A null context throws here, after the commits have already been applied.
            Intrinsics.checkNotNullParameter(context, "context");
            // copyFromRealm returns detached copies, so the setMainID rewrites below change only
            // this list, not the stored relations.
            ArrayList realmResults = dVar.copyFromRealm(RealmEntriesRelation.Companion.getAllModels(dVar));
            if (!realmResults.isEmpty()) {
                // Sorted with SortComparator(0); the first-match searches below pick by this
                // order, so changing the comparator changes which relation wins.
                List<RealmEntriesRelation> sorted = ListUtils.sorted(realmResults, new SortComparator(0));
                // Insertion-ordered sets of every main id and every sub id, so each id is visited
                // once, in sorted order.
                Set linkedHashSet = new LinkedHashSet();
                Set linkedHashSet2 = new LinkedHashSet();
                for (RealmEntriesRelation realmEntriesRelation : sorted) {
                    linkedHashSet.add(realmEntriesRelation.getMainID());
                    linkedHashSet2.add(realmEntriesRelation.getSubID());
                }
                Set union = ListUtils.union(linkedHashSet, linkedHashSet2);
                if (!union.isEmpty()) {
                    Iterator it2 = union.iterator();
                    while (it2.hasNext()) {
                        String str = (String) it2.next();
                        // Finds the first relation in sorted order whose main id is str, or null.
                        Iterator<RealmEntriesRelation> it3 = sorted.iterator();
                        RealmEntriesRelation realmEntriesRelation;
                        while (true) {
                            if (!it3.hasNext()) {
                                realmEntriesRelation = null;
                                break;
                            }
                            realmEntriesRelation = it3.next();
                            if (Intrinsics.areEqual(realmEntriesRelation.getMainID(), str)) {
                                break;
                            }
                        }
                        RealmEntriesRelation realmEntriesRelation2 = realmEntriesRelation;
                        // Finds the first relation in sorted order whose sub id is str, or null.
                        Iterator<RealmEntriesRelation> it4 = sorted.iterator();
                        RealmEntriesRelation realmEntriesRelation3;
                        while (true) {
                            if (!it4.hasNext()) {
                                realmEntriesRelation3 = null;
                                break;
                            }
                            realmEntriesRelation3 = it4.next();
                            if (Intrinsics.areEqual(realmEntriesRelation3.getSubID(), str)) {
                                break;
                            }
                        }
                        // A newer relation that uses this id as its sub entry takes over as the main entry
                        if (!(realmEntriesRelation3 == null || realmEntriesRelation2 == null || realmEntriesRelation3.getTimeStamp() <= realmEntriesRelation2.getTimeStamp())) {
                            // Example: A to B at time 1 and C to A at time 2. For id A the sub
                            // match C to A is newer than the main match A to B, so A to B becomes
                            // C to B and the chain collapses onto C. Every relation with main id A
                            // is rewritten, not only the first.
                            for (RealmEntriesRelation realmEntriesRelation4 : sorted) {
                                if (Intrinsics.areEqual(realmEntriesRelation4.getMainID(), str)) {
                                    realmEntriesRelation4.setMainID(realmEntriesRelation3.getMainID());
                                }
                            }
                        }
                    }
                }
                // Ids of older relations superseded by a newer one on the same sub entry
                Set linkedHashSet3 = new LinkedHashSet();
                // Marks every other relation that is older than this one and shares its sub id or
                // has this one's main id as its sub id. Example: with X to B at time 1 and C to B
                // at time 2, checking C to B marks X to B; likewise Y to C at time 1 is marked by
                // C to B at time 2.
                for (RealmEntriesRelation realmEntriesRelation5 : sorted) {
                    // A relation that is already marked is not used to mark others.
                    if (!linkedHashSet3.contains(realmEntriesRelation5.getId())) {
                        ArrayList arrayList2 = new ArrayList();
                        Iterator it5 = sorted.iterator();
                        while (it5.hasNext()) {
                            Object next2 = it5.next();
                            RealmEntriesRelation other = (RealmEntriesRelation) next2;
                            if (!Intrinsics.areEqual(other.getId(), realmEntriesRelation5.getId()) && other.getTimeStamp() < realmEntriesRelation5.getTimeStamp() && (Intrinsics.areEqual(other.getSubID(), realmEntriesRelation5.getSubID()) || Intrinsics.areEqual(other.getSubID(), realmEntriesRelation5.getMainID()))) {
                                arrayList2.add(next2);
                            }
                        }
                        Iterable<RealmEntriesRelation> iterable = arrayList2;
                        ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                        for (RealmEntriesRelation realmEntriesRelation6 : iterable) {
                            arrayList3.add(realmEntriesRelation6.getId());
                        }
                        linkedHashSet3.addAll(arrayList3);
                    }
                }
                // Keeps only unmarked relations, in sorted order.
                ArrayList arrayList4 = new ArrayList();
                Iterator it6 = sorted.iterator();
                while (it6.hasNext()) {
                    Object next3 = it6.next();
                    if (!linkedHashSet3.contains(((RealmEntriesRelation) next3).getId())) {
                        arrayList4.add(next3);
                    }
                }
                // Drops repeated ids, keeping the first; realmResults now holds the merged list,
                // or, if there were no relations, the empty copy from above.
                HashSet hashSet = new HashSet();
                realmResults = new ArrayList();
                for (Object relation : arrayList4) {
                    if (hashSet.add(((RealmEntriesRelation) relation).getId())) {
                        realmResults.add(relation);
                    }
                }
            }
            // Merged relations whose id getModelById does not find are the ones to insert.
            ArrayList arrayList5 = new ArrayList();
            Iterator it7 = realmResults.iterator();
            while (it7.hasNext()) {
                RealmEntriesRelation realmEntriesRelation7 = (RealmEntriesRelation) it7.next();
                if (RealmEntriesRelation.Companion.getModelById(dVar, realmEntriesRelation7.getId()) == null) {
                    arrayList5.add(realmEntriesRelation7);
                }
            }
            // Stored relations whose id is absent from the merged list, such as the superseded
            // ones, are collected here and then deleted by id.
            RealmResults<RealmEntriesRelation> allModels = RealmEntriesRelation.Companion.getAllModels(dVar);
            ArrayList arrayList6 = new ArrayList();
            OsResults.Iterator it8 = allModels.new RealmCollectionIterator();
            while (it8.hasNext()) {
                RealmEntriesRelation next4 = (RealmEntriesRelation) it8.next();
                RealmEntriesRelation realmEntriesRelation;
                Iterator it9 = realmResults.iterator();
                while (true) {
                    if (it9.hasNext()) {
                        RealmEntriesRelation candidate = (RealmEntriesRelation) it9.next();
                        if (Intrinsics.areEqual(candidate.getId(), next4.getId())) {
                            realmEntriesRelation = candidate;
                            break;
                        }
                    } else {
                        realmEntriesRelation = null;
                        break;
                    }
                }
                if (realmEntriesRelation == null) {
                    arrayList6.add(next4);
                }
            }
            Iterable iterable2 = arrayList6;
            ArrayList arrayList7 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList6, 10));
            Iterator it10 = iterable2.iterator();
            while (it10.hasNext()) {
                arrayList7.add(((RealmEntriesRelation) it10.next()).getId());
            }
            RealmEntriesRelation.Companion.deleteModelByIdListInTrans(context, dVar, (String[]) arrayList7.toArray(new String[0]));
            // The new relations are passed through dVar.copyToRealmOrUpdate and committed as PUT, so the server
            // receives the merged state.
            ArrayList copiedRelations = dVar.copyToRealmOrUpdate(arrayList5);
            SingletonHolder.INSTANCE.commitModels(context, dVar, copiedRelations, "PUT");
            // Pausing spreads down each stored relation: when the main entry exists and is paused,
            // an existing unpaused sub entry is paused too. This pass reads the relations as
            // stored after the deletes and inserts above.
            RealmResults<RealmEntriesRelation> allModels1 = RealmEntriesRelation.Companion.getAllModels(dVar);
            OsResults.Iterator it11 = allModels1.new RealmCollectionIterator();
            while (it11.hasNext()) {
                RealmEntriesRelation realmEntriesRelation8 = (RealmEntriesRelation) it11.next();
                RealmEntry modelById = RealmEntry.getModelById(dVar, realmEntriesRelation8.getMainID());
                if (modelById != null && modelById.isPaused()) {
                    RealmEntry modelById2 = RealmEntry.getModelById(dVar, realmEntriesRelation8.getSubID());
                    if (modelById2 != null && !modelById2.isPaused()) {
                        RealmEntry.pauseEntryInTrans(context, dVar, modelById2.getId());
                    }
                }
            }
            int i = SingleWidgetProvider.DEFAULT_VALUE;
            // All three widget kinds are refreshed last, so they read the data after every commit
            // and the relation merge.
            SingleWidgetProvider.WidgetRenderer.INSTANCE.updateAllWidgets(context);
            int i2 = AbstractWidgetProvider.NO_FLAG;
            AbstractWidgetProvider.WidgetHelper.INSTANCE.refreshWidgetList(context);
            int i3 = FocusWidgetProvider.DEFAULT_ID;
            FocusWidgetProvider.WidgetRenderer.updateAllWidgets(context);
        }
    }

    /**
     * Tells the server that inbox message str was read, through the shared UserController's net
     * controller. A null str makes Intrinsics.checkNotNull throw before any request is sent.
     */
    public static void markInboxRead(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Double-checked creation: the second null test inside the class lock stops two threads
        // that both saw null from each creating a controller. The same block appears in
        // refreshUserInfo, fetchInbox and getCloudHelper, all sharing UserController.instance.
        if (UserController.instance == null) {
            synchronized (UserController.class) {
                if (UserController.instance == null) {
                    UserController.instance = new UserController(context);
                }
                kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
            }
        }
        CloudAccountBase userController = UserController.instance;
        Intrinsics.checkNotNull(userController);
        SignInSession netClient = userController.getNetController();
        Intrinsics.checkNotNull(netClient);
        Intrinsics.checkNotNull(str);
        CSUserController.requestInboxReaded(netClient, str, new NoOpCallback());
    }

    /**
     * Asks the server for fresh user data only when signed in; otherwise it does nothing beyond
     * creating the shared controller.
     */
    public static void refreshUserInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (UserController.instance == null) {
            synchronized (UserController.class) {
                if (UserController.instance == null) {
                    UserController.instance = new UserController(context);
                }
                kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
            }
        }
        CloudAccountBase userController = UserController.instance;
        Intrinsics.checkNotNull(userController);
        // The sign-in check uses CloudAccountBase's application context, not the context passed
        // in.
        if (UserSession.isLoggedIn(CloudAccountBase.Companion.getApplicationContext())) {
            SignInSession netClient = userController.getNetController();
            Intrinsics.checkNotNull(netClient);
            CacheStore cacheStore = userController.getCacheStore();
            // The CacheStore is created once and stored on the controller, so later refreshes
            // reuse it.
            if (cacheStore == null) {
                userController.setCacheStore(new CacheStore(0, userController));
            }
            CacheStore cacheStore2 = userController.getCacheStore();
            Intrinsics.checkNotNull(cacheStore2);
            CSUserController.refreshUser(netClient, cacheStore2);
        }
    }

    /**
     * Posts the cached inbox first, then requests a fresh one, so subscribers can show stored
     * messages before the network answers.
     */
    public static void fetchInbox(Context context) {
        CSMessageInbox cSMessageInbox = null;
        // The cached inbox is JSON in private preferences; a missing key gives null and nothing is
        // posted from cache.
        String string = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", Context.MODE_PRIVATE).getString("CS_PREFERENCE_KEY_INBOX", null);
        if (string != null) {
            CSInboxEntity cSInboxEntity = new Gson().fromJson(string, CSInboxEntity.class);
            // Gson returns null for an empty string, so that case is also skipped.
            if (cSInboxEntity != null) {
                cSMessageInbox = new CSMessageInbox(cSInboxEntity);
            }
        }
        if (cSMessageInbox != null) {
            EventBus.getDefault().post(cSMessageInbox);
        }
        if (UserController.instance == null) {
            synchronized (UserController.class) {
                if (UserController.instance == null) {
                    UserController.instance = new UserController(context);
                }
                kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
            }
        }
        UserController userController = UserController.instance;
        Intrinsics.checkNotNull(userController);
        SignInSession netClient = userController.getNetController();
        Intrinsics.checkNotNull(netClient);
        // The answer goes to InboxResponseCallback, built with the same controller.
        CSUserController.requestInbox(netClient, new InboxResponseCallback(userController));
    }

    /**
     * Sync needs both a signed-in cloud user and sync allowed for the account.
     */
    @Override
    public final boolean isSyncEnabled(Context context) {
        // && short-circuits, so the sync preference is read only for a signed-in user.
        return NetworkUtils.isLoggedIn(context) && ProPrefs.isSyncEnabled(context);
    }

    @Override
    public final CSSyncCommitModel buildCommitModel(io.realm.Realm dVar, RealmModel objectBase) {
        String str;
        CSBaseSyncRelationship cSBaseSyncRelationship;
        int i = 0;
        if (RealmObject.isManaged(objectBase)) {
            objectBase = dVar.copyFromRealm(objectBase);
        }
        // The cast comes before any type test, so every object passed must implement
        // CSBaseSyncAttribute or a ClassCastException is thrown.
        CSBaseSyncAttribute cSBaseSyncAttribute = (CSBaseSyncAttribute) objectBase;
        // Local values are converted to the server's units and codes before committing
        if (objectBase instanceof RealmEntry) {
            RealmEntry realmEntry = (RealmEntry) objectBase;
            String id = realmEntry.getId();
            // Icon ids go out as four-digit zero-padded text: 7 becomes "0007".
            realmEntry.setIconName(String.format("%04d", Integer.valueOf(realmEntry.getIconId())));
            realmEntry.setStartTime(UserSession.toServerTime(realmEntry.getStartTime()));
            int planningType = realmEntry.getPlanningType();
            // Positive planning types shift down by one: 2 becomes 1, 1 becomes 0, and 0 stays 0.
            realmEntry.setPlanningType(planningType > 0 ? planningType - 1 : planningType);
            str = id;
            i = 2001;
            cSBaseSyncRelationship = null;
        } else if (objectBase instanceof RealmRecord) {
            RealmRecord realmRecord = (RealmRecord) objectBase;
            String id2 = realmRecord.getId();
            realmRecord.setTimeStamp(UserSession.toServerTime(realmRecord.getTimeStamp()));
            // Month becomes year*100 plus the 1-based month, so month index 4 gives a value ending
            // in 05; week becomes year*100 + week.
            realmRecord.setMonth((realmRecord.getYear() * 100) + realmRecord.getMonth() + 1);
            realmRecord.setWeek((realmRecord.getYear() * 100) + realmRecord.getWeek());
            // Minutes go out as seconds: 25 becomes 1500.
            realmRecord.setMinute(realmRecord.getMinute() * 60);
            i = 2002;
            // The single entry id is wrapped in a one-element list, the shape applyCommits reads
            // back with get(0), beside the record's timeline id list.
            cSBaseSyncRelationship = new SyncRelationRecord(Collections.singletonList(realmRecord.getEntryId()), realmRecord.getTimeLineId());
            str = id2;
        } else if (objectBase instanceof RealmRemind) {
            RealmRemind realmRemind = (RealmRemind) objectBase;
            String id3 = realmRemind.getId();
            // Reminder time is divided by 1000 directly, not through toServerTime; integer
            // division drops any remainder, so 1500 becomes 1.
            realmRemind.setTime(realmRemind.getTime() / 1000L);
            realmRemind.setRepeatType(AppUtils2.mapWeekDay(realmRemind.getRepeatType()));
            i = 2003;
            cSBaseSyncRelationship = new SyncRelationRemind(Collections.singletonList(realmRemind.getEntryId()));
            str = id3;
        } else if (objectBase instanceof RealmArchivedAchievement) {
            RealmArchivedAchievement realmArchivedAchievement = (RealmArchivedAchievement) objectBase;
            String id4 = realmArchivedAchievement.getId();
            // The archived achievement timestamp is divided by 1000 in the same direct way.
            realmArchivedAchievement.setTimeStamp(realmArchivedAchievement.getTimeStamp() / 1000L);
            i = 2004;
            cSBaseSyncRelationship = new SyncRelationAchievement(Collections.singletonList(realmArchivedAchievement.getEntryId()), Collections.singletonList(realmArchivedAchievement.getPrizeId()));
            str = id4;
        } else if (objectBase instanceof RealmRecordTimeline) {
            RealmRecordTimeline realmRecordTimeline = (RealmRecordTimeline) objectBase;
            String id5 = realmRecordTimeline.getId();
            realmRecordTimeline.setStartTimestamp(UserSession.toServerTime(realmRecordTimeline.getStartTimestamp()));
            realmRecordTimeline.setEndTimestamp(UserSession.toServerTime(realmRecordTimeline.getEndTimestamp()));
            // Offsets are divided by 1000: 3600000 becomes 3600, restored by the multiplication in
            // applyCommits.
            realmRecordTimeline.setStartTimezoneOffset(realmRecordTimeline.getStartTimezoneOffset() / 1000L);
            realmRecordTimeline.setEndTimezoneOffset(realmRecordTimeline.getEndTimezoneOffset() / 1000L);
            i = 2005;
            cSBaseSyncRelationship = new SyncRelationRecordTimeline(Collections.singletonList(realmRecordTimeline.getRecordId()));
            str = id5;
        } else if (objectBase instanceof RealmFocusAchievement) {
            RealmFocusAchievement realmFocusAchievement = (RealmFocusAchievement) objectBase;
            String id6 = realmFocusAchievement.getId();
            realmFocusAchievement.setTimeStamp(UserSession.toServerTime(realmFocusAchievement.getTimeStamp()));
            i = 2006;
            str = id6;
            cSBaseSyncRelationship = null;
        } else if (objectBase instanceof RealmEntriesRelation) {
            RealmEntriesRelation realmEntriesRelation = (RealmEntriesRelation) objectBase;
            String id7 = realmEntriesRelation.getId();
            realmEntriesRelation.setTimeStamp(UserSession.toServerTime(realmEntriesRelation.getTimeStamp()));
            i = 2007;
            str = id7;
            cSBaseSyncRelationship = null;
        } else if (objectBase instanceof RealmPrize) {
            RealmPrize realmPrize = (RealmPrize) objectBase;
            String id8 = realmPrize.getId();
            realmPrize.setCreateAt(UserSession.toServerTime(realmPrize.getCreateAt()));
            i = 2008;
            // A prize sends its achievement id as a one-element list and passes its entries list
            // along.
            cSBaseSyncRelationship = new SyncRelationPrize(Collections.singletonList(realmPrize.getAchievementId()), realmPrize.getEntries());
            str = id8;
        } else {
            str = null;
            cSBaseSyncRelationship = null;
        }
        CSSyncDataModel cSSyncDataModel = new CSSyncDataModel();
        cSSyncDataModel.setAttribute(cSBaseSyncAttribute);
        cSSyncDataModel.setRelationship(cSBaseSyncRelationship);
        CSSyncCommitModel cSSyncCommitModel = new CSSyncCommitModel();
        // The commit id comes from YearQueries.generateUuid, committed_at is the current time
        // through toServerTime, and schema_version "1" and an empty parent_id are the same for
        // every commit.
        cSSyncCommitModel.setCommit_id(YearQueries.generateUuid());
        cSSyncCommitModel.setModel_id(str);
        cSSyncCommitModel.setModel_type(String.valueOf(i));
        cSSyncCommitModel.setCommitted_at(UserSession.toServerTime(System.currentTimeMillis()));
        cSSyncCommitModel.setData(cSSyncDataModel);
        cSSyncCommitModel.setSchema_version("1");
        cSSyncCommitModel.setParent_id("");
        return cSSyncCommitModel;
    }

    @Override
    public final UserController getCloudHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (UserController.instance == null) {
            synchronized (UserController.class) {
                if (UserController.instance == null) {
                    UserController.instance = new UserController(context);
                }
                kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
            }
        }
        UserController userController = UserController.instance;
        Intrinsics.checkNotNull(userController);
        return userController;
    }

    /**
     * Fetches the image at str, decoded and resized to i by i2 as width and height. Disk and
     * memory caches are disabled, so each call fetches and decodes again.
     */
    public final void loadResizedImage(int i, int i2, String str, UserSession.ImageCallback imageCallback) {
        ImageRequest build = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str)).disableDiskCache().disableMemoryCache().setResizeOptions(new ResizeOptions(i, i2)).build();
        // The subscriber runs on CallerThreadExecutor, so imageCallback is called on whichever
        // thread delivers the result.
        Fresco.getImagePipeline().fetchDecodedImage(build, null).subscribe(new ImageLoadCallback(imageCallback), CallerThreadExecutor.getInstance());
    }
}
