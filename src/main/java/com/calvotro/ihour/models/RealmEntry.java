/*
 * Defines a Realm-stored entry that owns lists of records and reminders, holds display and
 * schedule fields, and offers static queries over all entries. Static finders build Realm queries
 * on this class, and most list results pass through sortModels, which gives the same
 * displayIndex-then-startTime order that compareTo gives to plain lists. Parent and sub entries
 * are linked through RealmEntriesRelation rows, looked up by main or sub id and turned back into
 * entries with getModelById. Methods named InTrans change managed objects, so they must run inside
 * a write transaction the caller opened, while changeEntryIndex opens its own. One entry with id
 * FOCUS_DEFAULT_ID is special: it is created on demand, titled with the app name, and left out of
 * widget queries.
 */
package com.calvotro.ihour.models;

import io.realm.RealmAny;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import android.content.Context;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.ihour.AlarmScheduler;
import com.calvotro.ihour.BooleanField;
import com.calvotro.ihour.EntryDeleter;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.R;
import com.calvotro.ihour.RealmEntryRealmProxyInterface;
import com.calvotro.ihour.RealmProxyInterface;
import com.calvotro.ihour.ui.application.AppApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmQuery;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

public class RealmEntry extends RealmObject implements Serializable, CSBaseSyncAttribute, Comparable<RealmEntry>, RealmEntryRealmProxyInterface
{
    /**
     * Fixed id of the single default focus entry. getDefaultFocusEntryModel creates it lazily,
     * getTitle replaces its title, and getFirstModel, getAllWidgetModels and getWidgetEntryNum
     * leave it out.
     */
    public static final String FOCUS_DEFAULT_ID = "FocusDefaultEntryIdentifier";

    private String id;
    /**
     * Each exposed field is written by Gson under the short numeric key in value and also accepted
     * under the alternate name when read, so both key styles parse into the same field.
     */
    @Expose
    @SerializedName(value = "2", alternate = "title")
    private String title;
    @Expose
    @SerializedName(value = "3", alternate = "iconName")
    private String iconName;

    @Expose
    @SerializedName(value = "5", alternate = "paused")
    @BooleanField
    private boolean paused;
    @Expose
    @SerializedName(value = "6", alternate = "shouldRemind")
    @BooleanField
    private boolean shouldRemind;

    @Expose
    @SerializedName(value = "9", alternate = "lastTimer")
    private long lastTimer;
    @Expose
    @SerializedName(value = "12", alternate = "allowMood")
    @BooleanField
    private boolean allowMood;

    /**
     * Owned records. They are not exposed to Gson and are filled in by attachRecordInTrans or
     * attachAllRecordsInTrans. getEntryAllRecordMinutes sums their minutes.
     */
    private RealmList<RealmRecord> records;

    /**
     * Owned reminders. addRemind and attachRemindInTrans add to this list without repeating ids.
     * attachAllRemindsInTrans adds every reminder that RealmRemind finds for this entry's id.
     */
    private RealmList<RealmRemind> reminds;

    @Deprecated
    private RealmList<RealmArchivedAchievement> archivedAchievements;

    private int iconId;

    /**
     * Primary sort key, ascending, for sortModels and compareTo. getMaxIndex reads the largest
     * stored value.
     */
    @Expose
    @SerializedName(value = "10", alternate = "displayIndex")
    private long displayIndex;

    /**
     * Secondary sort key, newest first. getStartTime trims it to 13 digits when it is longer.
     */
    @Expose
    @SerializedName(value = "4", alternate = "startTime")
    private long startTime;
    @Expose
    @SerializedName(value = "8", alternate = "planningMinutes")
    private int planningMinutes;

    @Expose
    @SerializedName(value = "7", alternate = "planningType")
    private int planningType;

    @Expose
    @SerializedName(value = "11", alternate = "theme")
    private String theme; // JSON serialized EntryThemeModel

    /**
     * Random int set once by generateRequestId. A value of zero counts as unset, so it is
     * regenerated.
     */
    private int requestId;

    private long totalInterval;

    /**
     * When the instance is a Realm proxy, its object context is injected before any field is set.
     * After that it gets a fresh UUID id, a request id, and the default iconId of 75.
     */
    public RealmEntry()
    {
        if (this instanceof RealmProxyInterface) ((RealmProxyInterface) this).injectObjectContext();

        this.realmSet$id(YearQueries.generateUuid());
        generateRequestId();
        this.realmSet$iconId(75);
    }

    /**
     * Adds the record to the entry's record list only when no record with the same id is already
     * in it. The list is created first if it is missing. Nothing happens if no entry has entryId.
     * The entry is managed, so the call needs an open write transaction.
     */
    public static void attachRecordInTrans(Realm realm, String entryId, RealmRecord record)
    {
        RealmEntry entry = RealmEntry.getModelById(realm, entryId);
        if (entry != null)
        {
            RealmList<RealmRecord> records = entry.getRecords();
            if (records == null)
            {
                records = new RealmList<>();
                entry.setRecords(records);
            }
            // Checking for duplicates by id keeps a repeated attach from adding the same record
            // twice.
            for (RealmRecord r : records) if (r.getId().equals(record.getId())) return;
            records.add(record);
        }
    }

    /**
     * Passes the reminder to addRemind on the stored entry, which skips duplicate ids. Nothing
     * happens when no entry has the id.
     */
    public static void attachRemindInTrans(Realm realm, String entryId, RealmRemind remind)
    {
        RealmEntry entry = RealmEntry.getModelById(realm, entryId);
        if (entry != null) entry.addRemind(remind);
    }

    /**
     * Unlike the InTrans methods, this opens its own transaction through executeTransaction. It
     * then sets the index and calls EntryDeleter.updateEntry inside that transaction. An unknown
     * id does nothing.
     */
    public static void changeEntryIndex(Context context, Realm realm, String id, long index)
    {
        RealmEntry entry = RealmEntry.getModelById(realm, id);
        if (entry != null)
        {
            realm.executeTransaction(trans -> {
                entry.setDisplayIndex(index);
                EntryDeleter.updateEntry(context, realm, entry, true);
            });
        }
    }

    /**
     * Only acts for FOCUS_DEFAULT_ID, and only when no stored entry has that id. The new unmanaged
     * entry is then passed to YearQueries.saveEntry. Any other id is ignored.
     */
    public static void checkCreateDefaultEntry(Context context, Realm realm, String entryId)
    {
        if (entryId.equals(RealmEntry.FOCUS_DEFAULT_ID))
        {
            if (RealmEntry.getModelById(realm, RealmEntry.FOCUS_DEFAULT_ID) == null)
            {
                RealmEntry entry = RealmEntry.getDefaultFocusEntryModel(context, realm);
                YearQueries.saveEntry(context, entry, null);
            }
        }
    }

    /**
     * Counts entries that are not paused, including the default focus entry. getWidgetEntryNum is
     * the same count with that entry left out.
     */
    public static long getActiveEntryNum(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.equalTo("paused", Boolean.FALSE);
        return query.count();
    }

    /**
     * Resolves each relation whose main id is entryId into its sub entry. It skips relations whose
     * sub entry is missing or paused, then sorts the rest with compareTo. Returns an empty list
     * when there are no relations.
     */
    public static List<RealmEntry> getActiveSubEntries(Realm realm, String entryId)
    {
        List<RealmEntry> entries = new ArrayList<>();
        RealmResults<RealmEntriesRelation> subRelations = RealmEntriesRelation.Companion.getModelsByMainId(realm, entryId);
        if (subRelations.size() > 0)
        {
            for (RealmEntriesRelation relation : subRelations)
            {
                RealmEntry entry = RealmEntry.getModelById(realm, relation.getSubID());
                if (entry == null || entry.isPaused()) continue;
                entries.add(entry);
            }
        }
        Collections.sort(entries);
        return entries;
    }

    public static List<RealmEntry> getAllActiveModels(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.equalTo("paused", Boolean.FALSE);
        return sortModels(query.findAll());
    }

    public static long getAllEntryNum(Realm realm)
    {
        return realm.where(RealmEntry.class).count();
    }

    public static List<RealmEntry> getAllModels(Realm realm)
    {
        return sortModels(realm.where(RealmEntry.class).findAll());
    }

    /**
     * Keeps entries whose startTime is at or before 23:59:59 on December 31 of yearNum in the
     * default time zone. Calendar months start at zero, so 11 is December. Calendar.set leaves the
     * millisecond field as it was at the current time. The result is not passed through
     * sortModels.
     */
    public static List<RealmEntry> getAllModelsStartBeforeYear(Realm realm, int yearNum)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearNum, 11, 31, 23, 59, 59);
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        long timeInMillis = calendar.getTimeInMillis();
        Realm queryRealm = query.realm;
        queryRealm.checkIfValid();
        OsKeyPathMapping keyPathMapping = queryRealm.schema.keyPathMapping;
        // Builds the comparison at the low query level, with the cutoff wrapped as RealmAny and
        // resolved through the schema's key path mapping.
        RealmAny value = RealmAny.of(timeInMillis);
        query.query.lessThanOrEqual(keyPathMapping, "startTime", value);
        return query.findAll();
    }

    public static List<RealmEntry> getAllPausedModels(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.equalTo("paused", Boolean.TRUE);
        return sortModels(query.findAll());
    }

    public static List<RealmEntry> getAllWidgetModels(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.equalTo("paused", Boolean.FALSE);
        query.notEqualTo("id", FOCUS_DEFAULT_ID);
        return sortModels(query.findAll());
    }

    /**
     * Returns the stored focus entry if there is one. Otherwise it returns a new, unmanaged entry
     * with the focus id, icon 75 and the localized focus title, which is not saved here. Call
     * getSavedDefaultFocusEntryModel when it must be stored.
     */
    public static RealmEntry getDefaultFocusEntryModel(Context context, Realm realm)
    {
        RealmEntry entry = RealmEntry.getModelById(realm, RealmEntry.FOCUS_DEFAULT_ID);
        if (entry == null)
        {
            entry = new RealmEntry();
            entry.setId(RealmEntry.FOCUS_DEFAULT_ID);
            entry.setIconId(75);
            entry.setTitle(context.getString(R.string.focus));
        }
        return entry;
    }

    /**
     * Adds up getMinute over the entry's records in an int. Returns 0 when the entry does not
     * exist or has no records.
     */
    public static int getEntryAllRecordMinutes(Realm realm, String entryId)
    {
        int minutes = 0;
        RealmEntry entry = RealmEntry.getModelById(realm, entryId);
        if (entry == null) return minutes;
        for (RealmRecord r : entry.getRecords()) minutes += r.getMinute();
        return minutes;
    }

    /**
     * Leaves out the focus entry and sorts startTime in descending order. The result is the entry
     * with the largest startTime, or null when none is left.
     */
    public static RealmEntry getFirstModel(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.notEqualTo("id", FOCUS_DEFAULT_ID);
        query.sort("startTime", Sort.DESCENDING);
        return query.findFirst();
    }

    /**
     * Sorts every entry by startTime ascending and returns the earliest, focus entry included.
     * Returns null when the table is empty.
     */
    public static RealmEntry getFirstStartModel(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.sort("startTime", Sort.ASCENDING);
        return query.findFirst();
    }

    /**
     * Same as getFirstStartModel, but sorted descending, so it returns the entry with the latest
     * startTime.
     */
    public static RealmEntry getLatestStartModel(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.sort("startTime", Sort.DESCENDING);
        return query.findFirst();
    }

    /**
     * Finds the largest displayIndex by looking up the column key. It then picks the integer,
     * float or double maximum from the column type's ordinal. Any other type throws
     * IllegalArgumentException.
     */
    public static long getMaxIndex(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        BaseRealm queryRealm = query.realm;
        queryRealm.checkIfValid();
        queryRealm.checkAllowQueriesOnUiThread();
        long columnKey = query.d.getColumnKey("displayIndex");
        int columnType = query.table.getColumnType(columnKey).ordinal();
        TableQuery tableQuery = query.query;
        Number number;
        switch (columnType)
        {
            case 0:
                number = tableQuery.maximumInt(columnKey);
                break;
            case 5:
                number = tableQuery.maximumFloat(columnKey);
                break;
            case 6:
                number = tableQuery.maximumDouble(columnKey);
                break;
            case 8:
                number = tableQuery.i(columnKey);
                break;
            default:
            {
                Locale locale = Locale.US;
                throw new IllegalArgumentException("Field 'displayIndex': type mismatch - int, float or double expected.");
            }
        }
        // A null maximum, as when no entries exist, becomes 0. So an empty table and a largest
        // index of 0 give the same result.
        if (number != null)
        {
            return number.longValue();
        }
        return 0L;
    }

    public static RealmEntry getModelById(Realm realm, String id)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.equalTo("id", id);
        return query.findFirst();
    }

    /**
     * Uses only the first relation that lists subId as its sub id. Returns null when there is no
     * relation or the main entry is missing.
     */
    public static RealmEntry getParentEntry(Realm realm, String subId)
    {
        RealmResults<RealmEntriesRelation> results = RealmEntriesRelation.Companion.getModelsBySubId(realm, subId);
        if (results.size() > 0)
        {
            RealmEntriesRelation relation = results.get(0);
            return getModelById(realm, relation.getMainID());
        }
        return null;
    }

    /**
     * Creating the entry first means the following getDefaultFocusEntryModel finds the stored one
     * rather than building an unsaved copy.
     */
    public static RealmEntry getSavedDefaultFocusEntryModel(Context context, Realm realm)
    {
        checkCreateDefaultEntry(context, realm, RealmEntry.FOCUS_DEFAULT_ID);
        return getDefaultFocusEntryModel(context, realm);
    }

    /**
     * Same as getActiveSubEntries but paused sub entries are kept. Only relations whose entry is
     * missing are skipped.
     */
    public static List<RealmEntry> getSubEntries(Realm realm, String entryId)
    {
        List<RealmEntry> entries = new ArrayList<>();
        RealmResults<RealmEntriesRelation> subRelations = RealmEntriesRelation.Companion.getModelsByMainId(realm, entryId);
        if (subRelations.size() > 0)
        {
            for (RealmEntriesRelation relation : subRelations)
            {
                RealmEntry entry = RealmEntry.getModelById(realm, relation.getSubID());
                if (entry == null) continue;
                entries.add(entry);
            }
        }
        Collections.sort(entries);
        return entries;
    }

    /**
     * Ranks the entries that have records in the given month by how many records each has in that
     * month, highest first. It returns up to limitNum of them, and limitNum 0 means no limit.
     * Example: counts A=3, B=5, C=1 with limitNum 2 give [B, A].
     */
    public static List<RealmEntry> getTopSchedulesByMonth(Realm realm, int yearNum, int monthOfYear, int limitNum)
    {
        List<RealmEntry> entries = new ArrayList<>();
        List<String> entryIds = RealmRecord.getAllRecordEntryByMonth(realm, yearNum, monthOfYear);
        Map<String, Long> entryNumCountMap = new HashMap<>();
        for (String entryId : entryIds)
        {
            entryNumCountMap.put(entryId, (long) RealmRecord.getAllModelNumByEntryIdInMonth(realm, entryId, yearNum, monthOfYear));
        }
        // Entries with equal counts come from a HashMap, so their relative order is not fixed.
        List<String> sortIds = entryNumCountMap.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        for (String entryId : sortIds)
        {
            // Ids whose entry no longer exists are skipped and do not use up a slot toward
            // limitNum.
            if (limitNum == 0 || entries.size() < limitNum)
            {
                RealmEntry entry = RealmEntry.getModelById(realm, entryId);
                if (entry != null) entries.add(entry);
            }
        }
        return entries;
    }

    public static long getWidgetEntryNum(Realm realm)
    {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        query.equalTo("paused", Boolean.FALSE);
        query.notEqualTo("id", FOCUS_DEFAULT_ID);
        return query.count();
    }

    /**
     * Cancels the entry's alarms before it is marked paused and saved through
     * EntryDeleter.updateEntry. It then deletes the RealmTimerData stored under the same id. An
     * unknown id does nothing.
     */
    public static void pauseEntryInTrans(Context context, Realm realm, String id)
    {
        RealmEntry entry = RealmEntry.getModelById(realm, id);
        if (entry != null)
        {
            AlarmScheduler.cancelReminds(context, entry);
            entry.setPaused(true);
            EntryDeleter.updateEntry(context, realm, entry, true);
            RealmTimerData timerData = RealmTimerData.getModelById(realm, entry.getId());
            if (timerData != null)
            {
                timerData.deleteFromRealm();
            }
        }
    }

    /**
     * Reverses pauseEntryInTrans: clears paused, saves, then schedules the reminders again. Timer
     * data deleted on pause is not restored. A null entry does nothing.
     */
    public static void resumeEntryInTrans(Context context, Realm realm, RealmEntry entry)
    {
        if (entry != null)
        {
            entry.setPaused(false);
            EntryDeleter.updateEntry(context, realm, entry, true);
            AlarmScheduler.scheduleReminds(context, entry);
        }
    }

    public static void resumeEntryInTrans(Context context, Realm realm, String id)
    {
        RealmEntry entry = RealmEntry.getModelById(realm, id);
        resumeEntryInTrans(context, realm, entry);
    }

    // sorts by display index ascending, then by start time descending
    private static RealmResults<RealmEntry> sortModels(RealmResults<RealmEntry> results)
    {
        // The two arrays must stay the same length and line up: displayIndex uses the first order
        // and startTime the second.
        String[] fieldNames = {"displayIndex", "startTime"};
        Sort[] sortOrders = {Sort.ASCENDING, Sort.DESCENDING};
        OsKeyPathMapping keyPathMapping = results.baseRealm.schema.keyPathMapping;
        OsResults osResults = results.osResults;
        String sortDescription = TableQuery.buildSortDescriptor(fieldNames, sortOrders);
        // With no key path mapping, 0 is passed as the native mapping pointer.
        long mappingPointer = keyPathMapping != null ? keyPathMapping.mappingPointer : 0L;
        // The native call returns a pointer to a new sorted result set. It is wrapped in OsResults
        // and RealmResults that share the original realm, table and model class.
        long sortedPointer = OsResults.h(osResults.nativePtr, mappingPointer, sortDescription);
        OsSharedRealm sharedRealm = osResults.sharedRealm;
        Table table = osResults.table;
        OsResults sortedResults = new OsResults(sharedRealm, table, sortedPointer);
        Class<RealmEntry> modelClass = results.classSpec;
        Realm resultsRealm = results.baseRealm;
        RealmResults<RealmEntry> sorted = new RealmResults<>(resultsRealm, sortedResults, modelClass);
        sorted.baseRealm.checkIfValid();
        // Loading right away means the sorted results are filled before they are returned.
        sorted.osResults.load();
        return sorted;
    }

    /**
     * Creates the reminder list if it is missing. When the list already exists, a reminder whose
     * id is already in it is not added again.
     */
    public void addRemind(RealmRemind remind)
    {
        RealmList<RealmRemind> reminds = getReminds();
        if (reminds == null)
        {
            reminds = new RealmList<>();
            setReminds(reminds);
        }
        else
        {
            for (RealmRemind r : reminds) if (r.getId().equals(remind.getId())) return;
        }
        reminds.add(remind);
    }

    /**
     * Adds every record that RealmRecord finds for this entry's id, creating the list if it is
     * missing. Unlike attachRecordInTrans, it does not check for ids already in the list.
     */
    public void attachAllRecordsInTrans(Realm realm)
    {
        List<RealmRecord> records = RealmRecord.getAllRecordsByEntryId(realm, this.realmGet$id());
        if (this.realmGet$records() == null)
            this.realmSet$records(new RealmList<>());
        this.realmGet$records().addAll(records);
    }

    public void attachAllRemindsInTrans(Realm realm)
    {
        List<RealmRemind> reminds = RealmRemind.getAllRemindsByEntryId(realm, this.realmGet$id());
        if (this.realmGet$reminds() == null)
            this.realmSet$reminds(new RealmList<>());
        this.realmGet$reminds().addAll(reminds);
    }

    /**
     * Keeps an existing non-zero request id. Random.nextInt can give any int, negative values
     * included.
     */
    public void generateRequestId()
    {
        if (realmGet$requestId() == 0) realmSet$requestId(new Random().nextInt());
    }

    @Deprecated
    public RealmList<RealmArchivedAchievement> getArchivedAchievements()
    {
        return realmGet$archivedAchievements();
    }

    @Override
    public int getAttributeType()
    {
        return 2001;
    }

    public long getDisplayIndex()
    {
        return realmGet$displayIndex();
    }

    public int getIconId()
    {
        return realmGet$iconId();
    }

    /**
     * Passes the stored iconId through YearQueries.normalizeIconId and then padIconId. The static
     * overload does the same for any id.
     */
    public String getIconIdString(Context context)
    {
        return getIconIdString(context, realmGet$iconId());
    }

    public String getIconName()
    {
        return realmGet$iconName();
    }

    public String getId()
    {
        return realmGet$id();
    }

    public long getLastTimer()
    {
        return realmGet$lastTimer();
    }

    public RealmEntry getParentEntry(Realm realm)
    {
        return getParentEntry(realm, this.realmGet$id());
    }

    public int getPlanningMinutes()
    {
        return realmGet$planningMinutes();
    }

    public int getPlanningType()
    {
        return realmGet$planningType();
    }

    public RealmList<RealmRecord> getRecords()
    {
        return realmGet$records();
    }

    public RealmList<RealmRemind> getReminds()
    {
        return realmGet$reminds();
    }

    public int getRequestId()
    {
        return realmGet$requestId();
    }

    /**
     * Values longer than 13 digits are cut to their leading 13 digits. For example,
     * 1700000000000123 becomes 1700000000000. Shorter values are returned unchanged.
     */
    public long getStartTime()
    {
        String startTimeString = String.valueOf(realmGet$startTime());
        if (startTimeString.length() > 13) // keep only the first 13 digits (milliseconds)
            return Long.parseLong(startTimeString.substring(0, 13));
        return realmGet$startTime();
    }

    public List<RealmEntry> getSubEntries(Realm realm)
    {
        return getSubEntries(realm, this.realmGet$id());
    }

    /**
     * The theme is kept as a JSON string. This parses it through EntryThemeModel.fromString, and
     * setThemeModel writes it back with EntryThemeModel.toJson.
     */
    public EntryThemeModel getThemeModel()
    {
        return EntryThemeModel.fromString(realmGet$theme());
    }

    /**
     * The focus entry always shows AppApplication.appName, whatever title is stored. Other entries
     * with a null title give an empty string instead of null.
     */
    public String getTitle()
    {
        if (realmGet$id().equals(FOCUS_DEFAULT_ID))
        {
            return AppApplication.appName;
        }
        else if (realmGet$title() == null)
        {
            return "";
        }
        return realmGet$title();
    }

    public long getTotalInterval()
    {
        return realmGet$totalInterval();
    }

    public boolean hasParentEntry(Realm realm)
    {
        return getParentEntry(realm, this.realmGet$id()) != null;
    }

    /**
     * Built on getSubEntries, so paused sub entries also count.
     */
    public boolean hasSubEntries(Realm realm)
    {
        List<RealmEntry> subEntries = getSubEntries(realm, this.realmGet$id());
        return subEntries.size() != 0;
    }

    public boolean isAllowMood()
    {
        return realmGet$allowMood();
    }

    public boolean isDefaultFocusEntry()
    {
        return FOCUS_DEFAULT_ID.equals(realmGet$id());
    }

    public boolean isPaused()
    {
        return realmGet$paused();
    }

    public boolean isShouldRemind()
    {
        return realmGet$shouldRemind();
    }

    /**
     * The realmGet$ and realmSet$ methods implement RealmEntryRealmProxyInterface by reading and
     * writing the fields directly. The public getters and setters all go through them.
     */
    @Override
    public boolean realmGet$allowMood()
    {
        return allowMood;
    }

    @Override
    public RealmList realmGet$archivedAchievements()
    {
        return archivedAchievements;
    }

    @Override
    public long realmGet$displayIndex()
    {
        return displayIndex;
    }

    @Override
    public int realmGet$iconId()
    {
        return iconId;
    }

    @Override
    public String realmGet$iconName()
    {
        return iconName;
    }

    @Override
    public String realmGet$id()
    {
        return id;
    }

    @Override
    public long realmGet$lastTimer()
    {
        return lastTimer;
    }

    @Override
    public boolean realmGet$paused()
    {
        return paused;
    }

    @Override
    public int realmGet$planningMinutes()
    {
        return planningMinutes;
    }

    @Override
    public int realmGet$planningType()
    {
        return planningType;
    }

    @Override
    public RealmList realmGet$records()
    {
        return records;
    }

    @Override
    public RealmList realmGet$reminds()
    {
        return reminds;
    }

    @Override
    public int realmGet$requestId()
    {
        return requestId;
    }

    @Override
    public boolean realmGet$shouldRemind()
    {
        return shouldRemind;
    }

    @Override
    public long realmGet$startTime()
    {
        return startTime;
    }

    @Override
    public String realmGet$theme()
    {
        return theme;
    }

    @Override
    public String realmGet$title()
    {
        return title;
    }

    @Override
    public long realmGet$totalInterval()
    {
        return totalInterval;
    }

    @Override
    public void realmSet$allowMood(boolean allowMood)
    {
        this.allowMood = allowMood;
    }

    @Override
    public void realmSet$archivedAchievements(RealmList archivedAchievements)
    {
        this.archivedAchievements = archivedAchievements;
    }

    @Override
    public void realmSet$displayIndex(long displayIndex)
    {
        this.displayIndex = displayIndex;
    }

    @Override
    public void realmSet$iconId(int iconId)
    {
        this.iconId = iconId;
    }

    @Override
    public void realmSet$iconName(String iconName)
    {
        this.iconName = iconName;
    }

    @Override
    public void realmSet$id(String id)
    {
        this.id = id;
    }

    @Override
    public void realmSet$lastTimer(long lastTimer)
    {
        this.lastTimer = lastTimer;
    }

    @Override
    public void realmSet$paused(boolean paused)
    {
        this.paused = paused;
    }

    @Override
    public void realmSet$planningMinutes(int planningMinutes)
    {
        this.planningMinutes = planningMinutes;
    }

    @Override
    public void realmSet$planningType(int planningType)
    {
        this.planningType = planningType;
    }

    @Override
    public void realmSet$records(RealmList records)
    {
        this.records = records;
    }

    @Override
    public void realmSet$reminds(RealmList reminds)
    {
        this.reminds = reminds;
    }

    @Override
    public void realmSet$requestId(int requestId)
    {
        this.requestId = requestId;
    }

    @Override
    public void realmSet$shouldRemind(boolean shouldRemind)
    {
        this.shouldRemind = shouldRemind;
    }

    @Override
    public void realmSet$startTime(long startTime)
    {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$theme(String theme)
    {
        this.theme = theme;
    }

    @Override
    public void realmSet$title(String title)
    {
        this.title = title;
    }

    @Override
    public void realmSet$totalInterval(long totalInterval)
    {
        this.totalInterval = totalInterval;
    }

    /**
     * Most setters return this so calls can be chained. setIconName, setLastTimer and setTitle
     * return nothing.
     */
    public RealmEntry setAllowMood(boolean allowMood)
    {
        realmSet$allowMood(allowMood);
        return this;
    }

    @Deprecated
    public RealmEntry setArchivedAchievements(RealmList<RealmArchivedAchievement> archivedAchievements)
    {
        realmSet$archivedAchievements(archivedAchievements);
        return this;
    }

    public RealmEntry setDisplayIndex(long displayIndex)
    {
        realmSet$displayIndex(displayIndex);
        return this;
    }

    public RealmEntry setIconId(int iconId)
    {
        realmSet$iconId(iconId);
        return this;
    }

    public void setIconName(String iconName)
    {
        realmSet$iconName(iconName);
    }

    public RealmEntry setId(String id)
    {
        realmSet$id(id);
        return this;
    }

    public void setLastTimer(long lastTimer)
    {
        realmSet$lastTimer(lastTimer);
    }

    public RealmEntry setPaused(boolean paused)
    {
        realmSet$paused(paused);
        return this;
    }

    public RealmEntry setPlanningMinutes(int planningMinutes)
    {
        realmSet$planningMinutes(planningMinutes);
        return this;
    }

    public RealmEntry setPlanningType(int planningType)
    {
        realmSet$planningType(planningType);
        return this;
    }

    public RealmEntry setRecords(RealmList<RealmRecord> records)
    {
        realmSet$records(records);
        return this;
    }

    public RealmEntry setReminds(RealmList<RealmRemind> reminds)
    {
        realmSet$reminds(reminds);
        return this;
    }

    public RealmEntry setRequestId(int requestId)
    {
        realmSet$requestId(requestId);
        return this;
    }

    public RealmEntry setShouldRemind(boolean shouldRemind)
    {
        realmSet$shouldRemind(shouldRemind);
        return this;
    }

    public RealmEntry setStartTime(long startTime)
    {
        realmSet$startTime(startTime);
        return this;
    }

    public RealmEntry setThemeModel(EntryThemeModel model)
    {
        realmSet$theme(EntryThemeModel.toJson(model));
        return this;
    }

    public void setTitle(String title)
    {
        realmSet$title(title);
    }

    public RealmEntry setTotalInterval(long totalInterval)
    {
        realmSet$totalInterval(totalInterval);
        return this;
    }

    public static String getIconIdString(Context context, int iconId)
    {
        return YearQueries.padIconId(YearQueries.normalizeIconId(iconId, context));
    }

    /**
     * Orders by displayIndex ascending. Ties go to the later startTime first, using the trimmed
     * getStartTime values. Example: indexes 1 and 2 put index 1 first. With equal indexes,
     * startTime 500 comes before 300.
     */
    @Override
    public int compareTo(RealmEntry e)
    {
        int order = Long.compare(this.realmGet$displayIndex(), e.realmGet$displayIndex());
        if (order == 0) order = Long.compare(e.getStartTime(), this.getStartTime());
        return order;
    }
}
