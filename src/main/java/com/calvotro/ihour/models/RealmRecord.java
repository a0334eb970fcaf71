/*
 * Stores one timed record per entry in Realm and answers the app's statistics queries over those
 * records. The constructor derives year, month, day of year, week, the date value and the id from
 * a single timestamp, and many static queries then filter on those derived columns instead of the
 * raw timestamp. Each static finder takes an open Realm and builds a fresh RealmQuery, and several
 * treat a null entryId or a year of 0 as no filter. Results are often live RealmResults, or List
 * views of them, tied to the Realm they came from. The timeLineId list and attachToEntry link a
 * record to its timelines and its entry; on managed objects these changes need a write
 * transaction, as Realm requires.
 */
package com.calvotro.ihour.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import kotlin.Pair;
import android.content.Context;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.ihour.FilterType;
import com.calvotro.ihour.DateUtils2;
import com.calvotro.ihour.Attributable;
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

import java.util.stream.Collectors;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A Realm model, so queries below name its fields by their string names ("entryId", "year",
 * "date"...), and renaming a field must be matched in every such string.
 */
public class RealmRecord extends RealmObject implements CSBaseSyncAttribute, Attributable {
    public static final int DISTINCT_BY_DAY = 0;
    public static final int DISTINCT_BY_WEEK = 1;
    public static final int DISTINCT_BY_MONTH = 2;
    /**
     * Range codes read by getTotalMinutes; any other value falls through to a window covering only
     * today.
     */
    public static final int RANGE_ALL = 0;
    public static final int RANGE_LAST_DAY = 1;
    public static final int RANGE_LAST_7_DAYS = 2;
    public static final int RANGE_LAST_MONTH = 3;

    /**
     * Numeric day value compared as an int in range queries; getRecordDateCalendar reads it back
     * with the yyyyMMdd pattern. Gson writes it under "1" and also accepts "date" when reading, as
     * with the other numbered names below.
     */
    @Expose
    @SerializedName(value = "1", alternate = {"date"})
    private int date;
    @Expose
    @SerializedName(value = "2", alternate = {"week"})
    private int week;
    /**
     * Taken from Calendar.MONTH in the constructor, so it is 0-based, and every query comparing it
     * must pass a 0-based month too.
     */
    @Expose
    @SerializedName(value = "3", alternate = {"month"})
    private int month;
    /**
     * Whole minutes; setMinuteBySecond rounds seconds into this field.
     */
    @Expose
    @SerializedName(value = "4", alternate = {"minute"})
    private int minute;
    /**
     * Milliseconds since the epoch, used by the week and last-seven-days queries.
     */
    @Expose
    @SerializedName(value = "5", alternate = {"timeStamp"})
    private long timeStamp;
    private int year;
    /**
     * NOTE: point to entry_id
     */
    private String entryId;
    /**
     * Built by generateId in the constructor and used as the key of getModelById.
     */
    private String id;
    @Expose
    @SerializedName(value = "6", alternate = {"isFocus"})
    private int isFocus;
    @Expose
    @SerializedName(value = "7", alternate = {"focusInterval"})
    private long focusInterval;
    @Expose
    @SerializedName(value = "8", alternate = {"pauseInterval"})
    private long pauseInterval;
    @Expose
    @SerializedName(value = "9", alternate = {"leaveInterval"})
    private long leaveInterval;
    private int dayOfYear;
    @Expose
    @SerializedName(value = "10", alternate = {"moodType"})
    private int moodType;
    @Expose
    @SerializedName(value = "11", alternate = {"moodWord"})
    private String moodWord;

    /**
     * Ids of the timelines attached to this record; may be null until one of the attach methods
     * creates it.
     */
    private RealmList<String> timeLineId;

    /**
     * 生成每条时光记录的唯一id
     */
    public static String generateId(String recordId, long timestamp, int date, int duration) {
        // The timestamp is shown in seconds with seven decimals, using the default locale for the
        // separator. Example: recordId "e1", timestamp 1500, date 7, duration 30 gives
        // "r_e1_1.5000000_7_30".
        String dateString = String.format("%.7f", timestamp / 1000d);
        return new StringBuilder("r_").append(recordId).append("_").append(dateString).append("_").append(date).append("_")
                .append(duration).toString();
    }

    /**
     * 生成时光记录的日期值
     */
    public static int generateDateValue(Calendar calendar) {
        // The result goes into the date column, so every range query on "date" depends on this
        // conversion staying the same.
        return Integer.parseInt(DateUtils2.formatDate(calendar, 20));
    }

    /**
     * Year 0 returns the ids of all entries. Otherwise it merges ids of entries with records in
     * that year with the ids RealmEntry.getAllModelsStartBeforeYear returns; the Set drops ids
     * found by both.
     */
    public static Set<String> getAllEntryIdsByYear(Realm realm, int year) {
        Set<String> result = new HashSet<>();
        if (year == 0) {
            List<RealmEntry> entries = RealmEntry.getAllModels(realm);
            for (RealmEntry entry : entries) {
                result.add(entry.getId());
            }
        } else {
            RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
            query.equalTo("year", year);
            query.distinct("entryId");
            RealmResults<RealmRecord> results = query.findAll();
            for (RealmRecord record : results) {
                result.add(record.getEntryId());
            }
            List<RealmEntry> entries = RealmEntry.getAllModelsStartBeforeYear(realm, year);
            for (RealmEntry entry : entries) {
                result.add(entry.getId());
            }
        }
        return result;
    }

    /**
     * Builds on getAllRecordsByEntryIdWithSubEntry and keeps only records whose isFocus flag is 1.
     */
    public static List<RealmRecord> getAllFocusRecordsByEntryIdWithSubEntry(Realm realm, String entryId) {
        List<RealmRecord> records = getAllRecordsByEntryIdWithSubEntry(realm, entryId);
        List<RealmRecord> result = new ArrayList<>();
        for (RealmRecord record : records) {
            if (record.isFocus()) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Month must be 0-based, as stored by the constructor; returns the record count as an int.
     */
    public static int getAllModelNumByEntryIdInMonth(Realm realm, String entryId, int year, int month) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.equalTo("year", year);
        query.equalTo("month", month);
        long count = query.count();
        return (int) count;
    }

    /**
     * Counts records whose timestamp lies between the week bounds DateUtils2 gives for that year
     * and week, both ends included, also requiring the stored year to match.
     */
    public static int getAllModelNumInWeek(Context context, Realm realm, int year, int week) {
        Calendar startCalendar = DateUtils2.getWeekStart(year, context, week);
        Calendar endCalendar = DateUtils2.getWeekEnd(year, context, week);
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("year", year);
        query.between("timeStamp", startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
        long count = query.count();
        return (int) count;
    }

    /**
     * Returns null, not an empty result, when the entry has no records, so callers must check for
     * null.
     */
    public static RealmResults<RealmRecord> getAllModelsByEntryId(Realm realm, String entryId) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        RealmResults<RealmRecord> results = query.findAll();
        // sort the results by timeStamp descending and load them
        Realm resultsRealm = results.baseRealm;
        OsKeyPathMapping keyPathMapping = resultsRealm.schema.keyPathMapping;
        OsResults osResults = results.osResults;
        String sortDescriptor = TableQuery.buildSortDescriptor(new String[]{"timeStamp"}, new Sort[]{Sort.DESCENDING});
        // Without a key path mapping the native call gets 0 as the mapping pointer.
        long mappingPointer = keyPathMapping != null ? keyPathMapping.mappingPointer : 0L;
        long sortedPointer = OsResults.h(osResults.nativePtr, mappingPointer, sortDescriptor);
        OsSharedRealm sharedRealm = osResults.sharedRealm;
        Table table = osResults.table;
        OsResults sortedOsResults = new OsResults(sharedRealm, table, sortedPointer);
        RealmResults<RealmRecord> realmResults2 = new RealmResults<>(resultsRealm, sortedOsResults, results.classSpec);
        // The new results are checked against their Realm and loaded at once, so size() below
        // reads loaded data.
        realmResults2.baseRealm.checkIfValid();
        realmResults2.osResults.load();
        if (realmResults2.size() > 0) {
            return realmResults2;
        } else {
            return null;
        }
    }

    /**
     * Year 0 means all years. Returns the newest records first, or null when nothing matches.
     */
    public static RealmResults<RealmRecord> getAllModelsByEntryIdByYear(Realm realm, String entryId, int year) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.sort("timeStamp", Sort.DESCENDING);
        if (year != 0) {
            query.equalTo("year", year);
        }
        RealmResults<RealmRecord> results2 = query.findAll();
        if (results2.size() > 0) {
            return results2;
        } else {
            return null;
        }
    }

    /**
     * Gives each entry id with records in that year and 0-based month once, in ascending id order.
     */
    public static List<String> getAllRecordEntryByMonth(Realm realm, int year, int month) {
        List<String> result = new ArrayList<>();
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("year", year);
        query.equalTo("month", month);
        query.distinct("entryId");
        query.realm.checkIfValid();
        query.sort("entryId", Sort.ASCENDING);
        RealmResults<RealmRecord> modelList = query.findAll();
        for (RealmRecord model : modelList) {
            result.add(model.getEntryId());
        }
        return result;
    }

    /**
     * Same as the monthly variant but over a whole year, or over all years when year is 0.
     */
    public static List<String> getAllRecordEntryByYear(Realm realm, int year) {
        List<String> result = new ArrayList<>();
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.distinct("entryId");
        query.realm.checkIfValid();
        query.sort("entryId", Sort.ASCENDING);
        if (year != 0) {
            query.equalTo("year", year);
        }
        RealmResults<RealmRecord> modelList = query.findAll();
        for (RealmRecord model : modelList) {
            result.add(model.getEntryId());
        }
        return result;
    }

    /**
     * A null entryId drops the filter and returns every record.
     */
    public static List<RealmRecord> getAllRecordsByEntryId(Realm realm, String entryId) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        return query.findAll();
    }

    /**
     * The result is a new ArrayList, so adding to it does not touch Realm. Records of each entry
     * from RealmEntry.getSubEntries are appended after the entry's own; this method does not look
     * below those entries.
     */
    public static List<RealmRecord> getAllRecordsByEntryIdWithSubEntry(Realm realm, String entryId) {
        List<RealmRecord> accountRecords = new ArrayList<>();
        accountRecords.addAll(getAllRecordsByEntryId(realm, entryId));
        // With a null entryId the first call already returned every record, so no sub entries are
        // fetched.
        if (entryId != null) {
            List<RealmEntry> childrenEntries = RealmEntry.getSubEntries(realm, entryId);
            for (RealmEntry childEntry : childrenEntries) {
                String childId = childEntry.getId();
                List<RealmRecord> childRecords = getAllRecordsByEntryId(realm, childId);
                accountRecords.addAll(childRecords);
            }
        }
        return accountRecords;
    }

    /**
     * Month is 0-based; a null entryId counts records of all entries.
     */
    public static List<RealmRecord> getAllRecordsByMonth(Realm realm, String entryId, int year, int month) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("year", year);
        query.equalTo("month", month);
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        return query.findAll();
    }

    /**
     * Both ends of the timestamp range are included; records of every entry are returned.
     */
    public static List<RealmRecord> getAllRecordsByWeek(Context context, Realm realm, int year, int week) {
        Calendar startCalendar = DateUtils2.getWeekStart(year, context, week);
        Calendar endCalendar = DateUtils2.getWeekEnd(year, context, week);
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.between("timeStamp", startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
        return query.findAll();
    }

    /**
     * Builds one status per day of the calendar's month, NORMAL by default and CHECKED where any
     * record exists. Example: for a 30-day month, a record on day 5 sets index 4; several records
     * on one day set the same slot.
     */
    public static List<CalendarGridStatus> getCalendarGridStatusByMonth(Realm realm, Calendar calendar) {
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("year", thisYear);
        query.equalTo("month", thisMonth);
        RealmResults<RealmRecord> results = query.findAll();
        CalendarGridStatus[] array = new CalendarGridStatus[days];
        Arrays.fill(array, CalendarGridStatus.NORMAL);
        for (RealmRecord model : results) {
            // The day is recomputed from the stored year and dayOfYear, not read from a column.
            int index = model.getDayOfMonth();
            array[index - 1] = CalendarGridStatus.CHECKED;
        }
        return Arrays.asList(array);
    }

    public static long getCountByEntryIdAndDate(Realm realm, String entryId, int year, int dayOfYear) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.equalTo("year", year);
        query.equalTo("dayOfYear", dayOfYear);
        return query.count();
    }

    /**
     * Turns year, 0-based month and day into a day of year through Calendar. Example: month 1, day
     * 3 gives day of year 34, which is then matched with year and month; a null entryId counts all
     * entries.
     */
    public static long getFinishedModelNumByDate(Realm realm, String entryId, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("year", year);
        query.equalTo("month", month);
        query.equalTo("dayOfYear", calendar.get(Calendar.DAY_OF_YEAR));
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        return query.count();
    }

    /**
     * Earliest record of the entry by date value, or null when it has none.
     */
    public static RealmRecord getFirstRecord(Realm realm, String entryId) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.sort("date", Sort.ASCENDING);
        return query.findFirst();
    }

    /**
     * Modes 2 and 3 change the caller's calendar: 2 moves it to the first day of its month, 3
     * moves it one day on. Mode 1 filters by year, 6 by the calendar's own day, and any other
     * value adds no filter, so the earliest record overall comes back.
     */
    public static RealmRecord getFirstRecordAfterDate(Realm realm, Calendar virtualCalendar, int lineType) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        switch (lineType) {
            case 2:
                virtualCalendar.set(Calendar.DAY_OF_MONTH, 1);
                query.greaterThanOrEqualTo("date", generateDateValue(virtualCalendar));
                break;
            case 3:
                virtualCalendar.add(Calendar.DAY_OF_MONTH, 1);
                query.greaterThanOrEqualTo("date", generateDateValue(virtualCalendar));
                break;
            case 1:
                int year = virtualCalendar.get(Calendar.YEAR);
                query.greaterThanOrEqualTo("year", year);
                break;
            case 6:
                query.greaterThanOrEqualTo("date", generateDateValue(virtualCalendar));
                break;
        }
        // Ascending date with findFirst picks the earliest record meeting the bound, or null.
        query.sort("date", Sort.ASCENDING);
        return query.findFirst();
    }

    /**
     * Mirrors getFirstRecordAfterDate: mode 2 moves the caller's calendar to the last day of its
     * month, mode 3 one day back, and the latest record at or before the bound is returned.
     */
    public static RealmRecord getFirstRecordBeforeDate(Realm realm, Calendar virtualCalendar, int lineType) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        switch (lineType) {
            case 2:
                virtualCalendar.set(Calendar.DAY_OF_MONTH, virtualCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                query.lessThanOrEqualTo("date", generateDateValue(virtualCalendar));
                break;
            case 3:
                virtualCalendar.add(Calendar.DAY_OF_MONTH, -1);
                query.lessThanOrEqualTo("date", generateDateValue(virtualCalendar));
                break;
            case 1:
                int year = virtualCalendar.get(Calendar.YEAR);
                query.lessThanOrEqualTo("year", year);
                break;
            case 6:
                query.lessThanOrEqualTo("date", generateDateValue(virtualCalendar));
                break;
        }
        query.sort("date", Sort.DESCENDING);
        return query.findFirst();
    }

    /**
     * Null when the entry has no records; otherwise the record's date value turned into a
     * Calendar.
     */
    public static Calendar getFirstRecordTime(Realm realm, String entryId) {
        RealmRecord record = getFirstRecord(realm, entryId);
        Calendar calendar = null;
        if (record != null) {
            calendar = record.getRecordDateCalendar();
        }
        return calendar;
    }

    /**
     * Keeps the earliest calendar among the entry and its sub entries; compareTo above 0 means the
     * current result is later. Returns null only when none of them has records.
     */
    public static Calendar getFirstRecordTimeWithSubEntries(Realm realm, String entryId) {
        Calendar result = getFirstRecordTime(realm, entryId);

        List<RealmEntry> childrenEntries = RealmEntry.getSubEntries(realm, entryId);
        if (childrenEntries.size() > 0) {
            for (RealmEntry entry : childrenEntries) {
                Calendar subCalendar = getFirstRecordTime(realm, entry.getId());
                if (subCalendar != null) {
                    if (result == null) {
                        result = subCalendar;
                    } else if (result.compareTo(subCalendar) > 0) {
                        result = subCalendar;
                    }
                }
            }
        }
        return result;
    }

    /**
     * For each (year, week) pair from getWeeksExistsRecords, finds the record with the smallest
     * timestamp whose date value lies in that week. distinctType is passed on as
     * getWeeksExistsRecords' recordType, which that method uses as a year filter when it is not 0.
     */
    public static List<RealmRecord> getFirstRecordsEveryWeek(Context context, Realm realm, String entryId, int distinctType) {
        List<RealmRecord> records = new ArrayList<>();
        List<Pair<Integer, Integer>> weeks = getWeeksExistsRecords(context, realm, entryId, distinctType);
        for (Pair<Integer, Integer> item : weeks) {
            int year = item.getFirst();
            Integer week = item.getSecond();
            Calendar startCalendar = DateUtils2.getWeekStart(year, context, week);
            Calendar endCalendar = DateUtils2.getWeekEnd(year, context, week);
            RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
            // The week bounds are turned into date values, so the range is inclusive at day level
            // on both ends.
            query.between("date", generateDateValue(startCalendar), generateDateValue(endCalendar));
            if (entryId != null) {
                query.equalTo("entryId", entryId);
            }
            query.sort("timeStamp", Sort.ASCENDING);
            RealmRecord record = query.findFirst();
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Sums minutes of the entry from the start of the day six days ago up to now, which covers
     * today and the six days before it.
     */
    public static int getLastWeeTotalMinutes(Realm realm, String entryId) {
        Calendar endCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_YEAR, -6);
        DateUtils2.clearTime(startCalendar);

        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.between("timeStamp", startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
        RealmResults<RealmRecord> results = query.findAll();

        int minutes = 0;
        for (RealmRecord model : results) {
            minutes = minutes + model.getMinute();
        }

        return minutes;
    }

    /**
     * Newest record of all entries by date value, or null when the table is empty.
     */
    public static RealmRecord getLatestRecord(Realm realm) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.sort("date", Sort.DESCENDING);
        return query.findFirst();
    }

    public static RealmRecord getLatestRecord(Realm realm, String entryId) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.sort("date", Sort.DESCENDING);
        return query.findFirst();
    }

    /**
     * Sorting by minute descending and taking the first gives the largest single record. Year 0
     * and a null entryId drop their filters; returns 0 when nothing matches.
     */
    public static long getLongestRecordedMinuetsByYear(Realm realm, String entryId, int year) {
        String fieldName = "minute";
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.sort(fieldName, Sort.DESCENDING);
        if (year != 0) {
            query.equalTo("year", year);
        }
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        RealmRecord model = query.findFirst();
        long result = 0;
        if (model != null) {
            result = model.getMinute();
        }
        return result;
    }

    public static RealmRecord getModelById(Realm realm, String id) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("id", id);
        return query.findFirst();
    }

    public static int getModelStatusByDateAndEntryId(Realm realm, int thisYear, int thisMonth, int dayOfMonth, String entryId) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.equalTo("year", thisYear);
        query.equalTo("month", thisMonth);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.set(thisYear, thisMonth, dayOfMonth, 0, 0, 0);
        query.equalTo("dayOfYear", dayCalendar.get(Calendar.DAY_OF_YEAR));
        query.findAll();

        int result;
        Calendar calendar = Calendar.getInstance();
        // Returns 2 when the given year, 0-based month and day are today by the device clock,
        // otherwise 1.
        if (calendar.get(Calendar.YEAR) == thisYear && calendar.get(Calendar.MONTH) == thisMonth && calendar.get(Calendar.DAY_OF_MONTH) == dayOfMonth) { //it's today
            result = 2;
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * Returns one value per day of the calendar's month: 1 where the entry has a record that day,
     * 0 elsewhere. Example: a record on day 12 sets index 11.
     */
    public static List<Integer> getModelStatusByMonthAndEntryId(Realm realm, Calendar calendar, String entryId) {
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryId);
        query.equalTo("year", thisYear);
        query.equalTo("month", thisMonth);
        RealmResults<RealmRecord> results2 = query.findAll();
        Integer[] integers = new Integer[days];
        Arrays.fill(integers, 0);
        for (RealmRecord model : results2) {
            int index = model.getDayOfMonth();
            integers[index - 1] = 1;
        }
        return Arrays.asList(integers);
    }

    /**
     * Counts distinct days of year with records in that year and 0-based month; a null entry id
     * counts across all entries.
     */
    public static int getMonthTotalDays(Realm realm, String entryRecordId, int year, int month) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("year", year);
        query.equalTo("month", month);
        query.distinct("dayOfYear");
        if (entryRecordId != null) {
            query.equalTo("entryId", entryRecordId);
        }
        return (int) query.count();
    }

    /**
     * Counts every record in the month, so two records on one day count twice, unlike
     * getMonthTotalDays.
     */
    public static int getMonthTotalTimes(Realm realm, String entryRecordId, int year, int month) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("year", year);
        query.equalTo("month", month);
        if (entryRecordId != null) {
            query.equalTo("entryId", entryRecordId);
        }
        return (int) query.count();
    }

    /**
     * Gives one (year, month) pair per month with records, newest first; the month is 0-based.
     */
    public static List<Pair<Integer, Integer>> getMonthsExistsRecords(Realm realm) {
        List<Pair<Integer, Integer>> monthYearList = new ArrayList<>();
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.realm.checkIfValid();
        query.sort(new String[]{"year", "month"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
        query.distinct("month", "year");
        RealmResults<RealmRecord> monthlyData = query.findAll();
        for (RealmRecord data : monthlyData) {
            Pair<Integer, Integer> pair = new Pair<>(data.getYear(), data.getMonth());
            monthYearList.add(pair);
        }
        return monthYearList;
    }

    /**
     * Returns the entry id with the most records in the given year (0 for all years).
     */
    public static String getMostRecordEntryIdByYear(Realm realm, int year) {
        int recordNum = 0;
        String result = null;
        List<String> list = getAllRecordEntryByYear(realm, year);
        for (String entryId : list) {
            int num = 0;
            RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
            query.equalTo("entryId", entryId);
            if (year != 0) {
                query.equalTo("year", year);
            }
            num = (int) query.count();
            // Using >= lets a later id in ascending order win a tie. Example: "a" and "b" both
            // with 3 records gives "b". Returns null when no entry has records.
            if (num >= recordNum) {
                result = entryId;
                recordNum = num;
            }
        }
        return result;
    }

    /**
     * A null or empty equalToFields array keeps all entries. The result keeps one record per day,
     * month or year depending on the switch, sorted by date descending; any ordinal not listed
     * applies no distinct step.
     */
    public static List<RealmRecord> getRecordsDistinct(Context context, Realm realm, String[] equalToFields, FilterType distinctType) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        if (equalToFields != null && equalToFields.length > 0) {
            query.in("entryId", equalToFields);
        }
        switch (distinctType.ordinal()) {
            case 4:
                query.distinct("dayOfYear", "year");
                break;
            case 3:
                // This branch ignores equalToFields and returns the first record of each week over
                // all entries and years.
                return getFirstRecordsEveryWeek(context, realm, null, 0);
            case 2:
                query.distinct("month", "year");
                break;
            case 1:
                query.distinct("year");
                break;
        }
        query.sort("date", Sort.DESCENDING);
        return query.findAll();
    }

    /**
     * Both calendars are turned into date values, and both ends are included; a null entryId
     * covers all entries.
     */
    public static List<RealmRecord> getRecordsInRange(Realm realm, String entryId, Calendar startCalendar, Calendar endCalendar) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        query.between("date", generateDateValue(startCalendar), generateDateValue(endCalendar));
        return query.findAll();
    }

    /**
     * Counts the distinct days with records of the entry (year 0 counts over all years).
     */
    public static int getTotalDaysByEntryId(Realm realm, String entryRecordId, int year) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.equalTo("entryId", entryRecordId);
        // Distinct on dayOfYear and year together, so the same day of year in two different years
        // counts twice.
        query.distinct("dayOfYear", "year");
        if (year != 0) {
            query.equalTo("year", year);
        }
        RealmResults<RealmRecord> list = query.findAll();
        return list.size();
    }

    /**
     * Sums minutes of focus records from the start of the current week, as given by DateUtils2 for
     * the current year and week, up to today.
     */
    public static int getTotalFocusMinutesThisWeek(Context context, Realm realm) {
        Calendar calendar = Calendar.getInstance();
        DateUtils2.clearTime(calendar);
        int thisYear = calendar.get(Calendar.YEAR);
        int thisWeek = DateUtils2.getWeekOfYear(context, calendar);
        Calendar startCalendar = DateUtils2.getWeekStart(thisYear, context, thisWeek);
        Calendar endCalendar = Calendar.getInstance();

        int totalMinutes = 0;
        List<RealmRecord> recordList = getRecordsInRange(realm, null, startCalendar, endCalendar);
        for (RealmRecord record : recordList) {
            if (record.isFocus()) {
                totalMinutes = totalMinutes + record.getMinute();
            }
        }

        return totalMinutes;
    }

    /**
     * RANGE_ALL sums every record of the entry; other types step back from now, clear the time and
     * sum records from that day to today. Example: RANGE_LAST_7_DAYS starts at the beginning of
     * the day seven days back.
     */
    public static int getTotalMinutes(Realm realm, String entryId, int type) {
        Calendar calendar = Calendar.getInstance();
        switch (type) {
            case RANGE_ALL:
                break;
            case RANGE_LAST_DAY:
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                break;
            case RANGE_LAST_7_DAYS:
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                break;
            case RANGE_LAST_MONTH:
                calendar.add(Calendar.MONTH, -1);
                break;
        }

        List<RealmRecord> recordList;
        if (type == RANGE_ALL) {
            recordList = getAllRecordsByEntryId(realm, entryId);
        } else {
            DateUtils2.clearTime(calendar);
            recordList = getRecordsInRange(realm, entryId, calendar, Calendar.getInstance());
        }
        int minutes = 0;
        for (RealmRecord record : recordList) {
            minutes = minutes + record.getMinute();
        }
        return minutes;
    }

    /**
     * Counts distinct (dayOfYear, month, year) combinations, so each calendar day with records
     * counts once; year 0 covers all years.
     */
    public static int getTotalRecordedDaysByYear(Realm realm, int year) {
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.distinct("dayOfYear", "month", "year");
        if (year != 0) {
            query.equalTo("year", year);
        }
        return (int) query.count();
    }

    /**
     * Sums the minute column through the query's TableQuery, with the sum call picked by the
     * column type's ordinal; any other type throws IllegalArgumentException.
     */
    public static long getTotalRecordedMinuetsByYear(Realm realm, int year, String entryId) {
        String fieldName = "minute";
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.distinct("dayOfYear", "month", "year");
        if (year != 0) {
            query.equalTo("year", year);
        }
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        // sum of the minute column, computed according to the column type
        BaseRealm baseRealm = query.realm;
        baseRealm.checkIfValid();
        // Realm throws here when queries on the UI thread are not allowed by the configuration.
        baseRealm.checkAllowQueriesOnUiThread();
        long columnKey = query.d.getColumnKey(fieldName);
        int columnType = query.table.getColumnType(columnKey).ordinal();
        TableQuery tableQuery = query.query;
        Number number;
        switch (columnType) {
            case 0:
                number = tableQuery.sumInt(columnKey);
                break;
            case 5:
                number = tableQuery.sumFloat(columnKey);
                break;
            case 6:
                number = tableQuery.sumDouble(columnKey);
                break;
            case 8:
                number = tableQuery.p(columnKey);
                break;
            case 11:
                number = tableQuery.t(columnKey);
                break;
            default:
                throw new IllegalArgumentException("Field 'minute': type mismatch - int, float or double expected.");
        }
        return (Long) number;
    }

    /**
     * A non-zero recordType is used as a year filter. The week of each record is computed from
     * getRecordTimeStamp, so it follows DateUtils2's week rules, not the stored week column.
     */
    public static List<Pair<Integer, Integer>> getWeeksExistsRecords(Context context, Realm realm, String entryId, int recordType) {
        List<Pair<Integer, Integer>> weekList = new ArrayList<>();
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        if (recordType != 0) {
            query.equalTo("year", recordType);
        }
        Sort descending = Sort.DESCENDING;
        query.sort(new String[]{"year", "month", "dayOfYear"}, new Sort[]{descending, descending, descending});
        query.distinct("dayOfYear", "month", "dayOfYear");
        RealmResults<RealmRecord> dailyData = query.findAll();
        for (RealmRecord data : dailyData) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(data.getRecordTimeStamp());
            int week = DateUtils2.getWeekOfYear(context, calendar);
            Pair<Integer, Integer> pair = new Pair<>(data.getYear(), week);
            weekList.add(pair);
        }

        // Kotlin Pair compares by value, so distinct() drops repeated (year, week) pairs and keeps
        // the first, which leaves the list newest first.
        List<Pair<Integer, Integer>> list = (List<Pair<Integer, Integer>>) weekList.stream().distinct()
                .collect(Collectors.toList());

        return list;
    }

    /**
     * Gives each year with records once, newest first; a null entryId covers all entries.
     */
    public static List<Integer> getYearsExistsRecords(Realm realm, String entryId) {
        List<Integer> result = new ArrayList<>();
        RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
        query.sort("year", Sort.DESCENDING);
        query.distinct("year");
        if (entryId != null) {
            query.equalTo("entryId", entryId);
        }
        RealmResults<RealmRecord> list = query.findAll();
        for (RealmRecord record : list) {
            result.add(record.getYear());
        }
        return result;
    }

    /**
     * Does nothing when no record has that id.
     */
    public static void attachRecordTimelineInTrans(Realm realm, String entryRecordId, RealmRecordTimeline timeline) {
        RealmRecord record = getModelById(realm, entryRecordId);
        if (record != null) {
            record.attachRecordTimelineInTrans(timeline);
        }
    }

    public RealmRecord() {

    }

    /**
     * All date fields come from one Calendar in the default time zone; month is 0-based and week
     * is Calendar.WEEK_OF_YEAR.
     */
    public RealmRecord(String entryId, int minute, long timeStamp) {
        setMinute(minute);
        setEntryId(entryId);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        setYear(calendar.get(Calendar.YEAR));
        setDayOfYear(calendar.get(Calendar.DAY_OF_YEAR));
        setMonth(calendar.get(Calendar.MONTH));
        setWeek(calendar.get(Calendar.WEEK_OF_YEAR));
        int date = generateDateValue(calendar);
        setDate(date);
        // The id below reads getTimeStamp() and getDate(), so it must be built after both setters run.
        setTimeStamp(timeStamp);
        setId(generateId(entryId, getTimeStamp(), getDate(), minute));
    }

    /**
     * Appends the ids of every timeline RealmRecordTimeline finds for this record's id, creating
     * the list first when it is null. Ids are added without checking the list, so a second call
     * adds them again.
     */
    public void attachAllRecordTimelinesInTrans(Realm realm) {
        List<RealmRecordTimeline> timelines = RealmRecordTimeline.Companion.getAllModelByRecordId(realm, this.getId());
        if (getTimeLineId() == null) {
            setTimeLineId(new RealmList<>());
        }
        if (timelines != null) {
            for (RealmRecordTimeline timeline : timelines) {
                getTimeLineId().add(timeline.getId());
            }
        }
    }

    /**
     * Creates the list when needed, then appends the timeline's id; the same id can be added more
     * than once.
     */
    public void attachRecordTimelineInTrans(RealmRecordTimeline timeline) {
        if (getTimeLineId() == null) {
            setTimeLineId(new RealmList<>());
        }
        getTimeLineId().add(timeline.getId());
    }

    //NOTE: 把每条记录也放一份到精力的记录列表里，两份拷贝。
    public void attachToEntry(Realm realm) {
        String entryId = this.getEntryId();
        // Records without an entry id are not attached anywhere.
        if (entryId != null) {
            RealmEntry.attachRecordInTrans(realm, entryId, this);
        }
    }

    /**
     * Starts from now and sets year and day of year, so hour, minute and second keep the current
     * time of day; month and day of month follow from the day of year.
     */
    public Calendar generateRecordCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, getYear());
        calendar.set(Calendar.DAY_OF_YEAR, getDayOfYear());
        return calendar;
    }

    @Override
    public int getAttributeType() {
        return 2002;
    }

    public int getDate() {
        return realmGet$date();
    }

    /**
     * Derived from year and dayOfYear, not from the stored month or date fields.
     */
    public int getDayOfMonth() {
        Calendar calendar = generateRecordCalendar();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek() {
        Calendar calendar = generateRecordCalendar();
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getDayOfYear() {
        return realmGet$dayOfYear();
    }

    public String getEntryId() {
        return realmGet$entryId();
    }

    public long getFocusInterval() {
        return realmGet$focusInterval();
    }

    public String getId() {
        return realmGet$id();
    }

    public int getIsFocus() {
        return realmGet$isFocus();
    }

    public long getLeaveInterval() {
        return realmGet$leaveInterval();
    }

    public int getMinute() {
        return realmGet$minute();
    }

    public int getMonth() {
        return realmGet$month();
    }

    public int getMoodType() {
        return realmGet$moodType();
    }

    public String getMoodWord() {
        return realmGet$moodWord();
    }

    public long getPauseInterval() {
        return realmGet$pauseInterval();
    }

    /**
     * Parses the date value as yyyyMMdd, giving midnight of that day. On a parse failure the stack
     * trace is printed and the current time is returned.
     */
    public Calendar getRecordDateCalendar() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar date = Calendar.getInstance();
        try {
            String dateString = String.valueOf(getDate());
            date.setTime(dateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Gives the record's day at the current time of day, not the stored timeStamp.
     */
    public long getRecordTimeStamp() {
        Calendar calendar = generateRecordCalendar();
        return calendar.getTimeInMillis();
    }

    public RealmList<String> getTimeLineId() {
        return realmGet$timeLineId();
    }

    public long getTimeStamp() {
        return realmGet$timeStamp();
    }

    @Deprecated
    public int getWeek() {
        return realmGet$week();
    }

    public int getYear() {
        return realmGet$year();
    }

    /**
     * True only when the stored flag is exactly 1.
     */
    public boolean isFocus() {
        return realmGet$isFocus() == 1;
    }

    /**
     * The realmGet$ and realmSet$ methods read and write the backing fields directly; each public
     * getter and setter of a stored field calls them.
     */
    @Override
    public int realmGet$date() {
        return this.date;
    }

    @Override
    public int realmGet$dayOfYear() {
        return this.dayOfYear;
    }

    @Override
    public String realmGet$entryId() {
        return this.entryId;
    }

    @Override
    public long realmGet$focusInterval() {
        return this.focusInterval;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$isFocus() {
        return this.isFocus;
    }

    @Override
    public long realmGet$leaveInterval() {
        return this.leaveInterval;
    }

    @Override
    public int realmGet$minute() {
        return this.minute;
    }

    @Override
    public int realmGet$month() {
        return this.month;
    }

    @Override
    public int realmGet$moodType() {
        return this.moodType;
    }

    @Override
    public String realmGet$moodWord() {
        return this.moodWord;
    }

    @Override
    public long realmGet$pauseInterval() {
        return this.pauseInterval;
    }

    @Override
    public RealmList realmGet$timeLineId() {
        return this.timeLineId;
    }

    @Override
    public long realmGet$timeStamp() {
        return this.timeStamp;
    }

    @Override
    public int realmGet$week() {
        return this.week;
    }

    @Override
    public int realmGet$year() {
        return this.year;
    }

    @Override
    public void realmSet$date(int date) {
        this.date = date;
    }

    @Override
    public void realmSet$dayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    @Override
    public void realmSet$entryId(String entryId) {
        this.entryId = entryId;
    }

    @Override
    public void realmSet$focusInterval(long focusInterval) {
        this.focusInterval = focusInterval;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    @Override
    public void realmSet$leaveInterval(long leaveInterval) {
        this.leaveInterval = leaveInterval;
    }

    @Override
    public void realmSet$minute(int minute) {
        this.minute = minute;
    }

    @Override
    public void realmSet$month(int month) {
        this.month = month;
    }

    @Override
    public void realmSet$moodType(int moodType) {
        this.moodType = moodType;
    }

    @Override
    public void realmSet$moodWord(String moodWord) {
        this.moodWord = moodWord;
    }

    @Override
    public void realmSet$pauseInterval(long pauseInterval) {
        this.pauseInterval = pauseInterval;
    }

    @Override
    public void realmSet$timeLineId(RealmList realmStringList) {
        this.timeLineId = realmStringList;
    }

    @Override
    public void realmSet$timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void realmSet$week(int week) {
        this.week = week;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    /**
     * Sets only the date value; year, month, week and dayOfYear are not updated, so callers
     * changing the day must set those too.
     */
    public void setDate(int date) {
        realmSet$date(date);
    }

    public RealmRecord setDayOfYear(int dayOfYear) {
        realmSet$dayOfYear(dayOfYear);
        return this;
    }

    public RealmRecord setEntryId(String entryId) {
        realmSet$entryId(entryId);
        return this;
    }

    public RealmRecord setFocusInterval(long focusInterval) {
        realmSet$focusInterval(focusInterval);
        return this;
    }

    public RealmRecord setId(String id) {
        realmSet$id(id);
        return this;
    }

    public RealmRecord setIsFocus(int isFocus) {
        realmSet$isFocus(isFocus);
        return this;
    }

    public RealmRecord setLeaveInterval(long leaveInterval) {
        realmSet$leaveInterval(leaveInterval);
        return this;
    }

    public RealmRecord setMinute(int minute) {
        realmSet$minute(minute);
        return this;
    }

    /**
     * Rounds to the nearest minute. Example: 89 seconds gives 1, 90 gives 2, 29 gives 0.
     */
    public void setMinuteBySecond(int seconds) {
        realmSet$minute(Math.round(seconds / 60f));
    }

    public void setMonth(int month) {
        realmSet$month(month);
    }

    public RealmRecord setMoodType(int moodType) {
        realmSet$moodType(moodType);
        return this;
    }

    public RealmRecord setMoodWord(String moodWord) {
        realmSet$moodWord(moodWord);
        return this;
    }

    public RealmRecord setPauseInterval(long pauseInterval) {
        realmSet$pauseInterval(pauseInterval);
        return this;
    }

    public RealmRecord setTimeLineId(RealmList<String> timeLineId) {
        realmSet$timeLineId(timeLineId);
        return this;
    }

    public void setTimeStamp(long timeStamp) {
        realmSet$timeStamp(timeStamp);
    }

    public void setWeek(int week) {
        realmSet$week(week);
    }

    public RealmRecord setYear(int year) {
        realmSet$year(year);
        return this;
    }

}
