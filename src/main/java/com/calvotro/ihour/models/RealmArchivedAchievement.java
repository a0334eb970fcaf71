/*
 * Models an archived achievement stored in Realm and serialized with Gson, and gathers the static
 * queries that count or list these rows by achievement, entry, value and time range. Each row
 * holds a string achievementId, an int value, a timeStamp, an entryId, an optional prizeId and a
 * string id. generateId builds that id from achievementId, value and entryId, the same rule
 * Migration uses when it rebuilds old rows. Getters and setters go through the realmGet$ and
 * realmSet$ accessors rather than touching the fields directly.
 */
package com.calvotro.ihour.models;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import android.content.Context;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.ihour.DateUtils2;
import com.calvotro.ihour.RealmProxyInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

public class RealmArchivedAchievement extends RealmObject implements CSBaseSyncAttribute {

  /**
   * Gson writes this field under the key "1" and, on reading, also accepts "achievementId". value
   * and timeStamp follow the same pattern with "2" and "3".
   */
  @Expose(deserialize = true, serialize = true)
  @SerializedName(value = "1", alternate = "achievementId")
  private String achievementId;

  @Expose(deserialize = true, serialize = true)
  @SerializedName(value = "2", alternate = "value")
  private int value;

  @Expose(deserialize = true, serialize = true)
  @SerializedName(value = "3", alternate = "timeStamp")
  private long timeStamp;

  private String entryId;

  private String id;

  private String prizeId;

  public RealmArchivedAchievement() {
    if (this instanceof RealmProxyInterface) {
      ((RealmProxyInterface) this).injectObjectContext();
    }
  }

  /**
   * The id is computed once, here. Later calls to setValue or setEntryId do not update it.
   */
  public RealmArchivedAchievement(String achievementId, int value, String entryId) {
    if (this instanceof RealmProxyInterface) {
      ((RealmProxyInterface) this).injectObjectContext();
    }
    realmSet$achievementId(achievementId);
    realmSet$value(value);
    realmSet$entryId(entryId);
    realmSet$id(generateId(achievementId, entryId, value));
  }

  /**
   * With achievementId "run", value 3 and entryId "e1" the result is "a_run_3_e1". A null or empty
   * entryId drops the last part, giving "a_run_3". A null achievementId is concatenated as the
   * text "null".
   */
  public static String generateId(String achievementId, String entryId, int value) {
    if (entryId != null && !entryId.equals("")) {
      return "a_" + achievementId + "_" + value + "_" + entryId;
    }
    return "a_" + achievementId + "_" + value;
  }

  public static List<RealmArchivedAchievement> getAllArchivedAchievementById(
      Realm database, String achievementId) {

    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    query.equalTo("achievementId", achievementId);
    return query.findAll();
  }

  public static List<RealmArchivedAchievement> getAllModelsByEntryId(
      Realm database, String entryId, String achievementId) {
    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    query.equalTo("entryId", entryId);
    query.equalTo("achievementId", achievementId);
    return query.findAll();
  }

  /**
   * Counts distinct (achievementId, value) pairs, so the same achievement and value archived for
   * several entries counts once.
   */
  public static long getArchivedAchievementCount(Realm database) {
    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    query.distinct("achievementId", "value");
    return query.count();
  }

  public static long getArchivedAchievementCountByValue(
      Realm database, String achievementId, int value) {
    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    query.equalTo("achievementId", achievementId);
    query.equalTo("value", value);
    return query.count();
  }

  public static RealmResults<RealmArchivedAchievement> getArchivedAchievementModels(
      Realm database) {
    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    // The result keeps one row per (achievementId, value) pair and is then sorted newest first by
    // timeStamp.
    query.distinct("achievementId", "value");
    query.sort("timeStamp", Sort.DESCENDING);
    return query.findAll();
  }

  /**
   * month is zero-based, as in Calendar.MONTH. The range runs from the first of that month at
   * 00:00:00 to the first of the next month, so month 11 rolls over into January of year + 1.
   * Calendar.set leaves the milliseconds of the current time in both bounds. A null entryID counts
   * rows across all entries.
   */
  public static int getModelNumByMonth(Realm database, String entryID, int year, int month) {
    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    Calendar calRecord = Calendar.getInstance();
    calRecord.set(year, month, 1, 0, 0, 0);
    Calendar calStart = (Calendar) calRecord.clone();
    calRecord.add(Calendar.MONTH, 1);
    Calendar calEnd = (Calendar) calRecord.clone();
    // Realm's between includes both ends, so a row stamped exactly at the start of the next month
    // is counted too.
    query.between("timeStamp", calStart.getTimeInMillis(), calEnd.getTimeInMillis());
    if (entryID != null) {
      query.equalTo("entryId", entryID);
    }
    return (int) query.count();
  }

  /**
   * A year of 0 removes the time filter. If entryID is also null, the result is the count of every
   * row.
   */
  public static int getModelNumByYear(Realm database, String entryID, int year) {
    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    if (year != 0) {
      Calendar calRecord = Calendar.getInstance();
      calRecord.set(year, 0, 1, 0, 0, 0);
      Calendar calStart = (Calendar) calRecord.clone();
      calRecord.set(year + 1, 0, 1, 0, 0, 0);
      Calendar calEnd = (Calendar) calRecord.clone();
      query.between("timeStamp", calStart.getTimeInMillis(), calEnd.getTimeInMillis());
    }
    if (entryID != null) {
      query.equalTo("entryId", entryID);
    }
    return (int) query.count();
  }

  /**
   * Both bounds come from DateUtils2 for the given week and year. No entry filter is applied, so
   * rows from all entries are returned.
   */
  public static List<RealmArchivedAchievement> getModelsByWeek(
      Context context, Realm database, int week, int year) {
    Calendar startCal = DateUtils2.getWeekStart(week, context, year);
    Calendar endCal = DateUtils2.getWeekEnd(week, context, year);
    RealmQuery<RealmArchivedAchievement> query =
        database.where(RealmArchivedAchievement.class);
    query.between("timeStamp", startCal.getTimeInMillis(), endCal.getTimeInMillis());
    return query.findAll();
  }

  public String getAchievementId() {
    return realmGet$achievementId();
  }

  @Override
  public int getAttributeType() {
    return 2004;
  }

  public String getEntryId() {
    return realmGet$entryId();
  }

  public String getId() {
    return realmGet$id();
  }

  public String getPrizeId() {
    return realmGet$prizeId();
  }

  public long getTimeStamp() {
    return realmGet$timeStamp();
  }

  public int getValue() {
    return realmGet$value();
  }

  public String realmGet$achievementId() {
    return achievementId;
  }

  public String realmGet$entryId() {
    return entryId;
  }

  public String realmGet$id() {
    return id;
  }

  public String realmGet$prizeId() {
    return prizeId;
  }

  public long realmGet$timeStamp() {
    return timeStamp;
  }

  public int realmGet$value() {
    return value;
  }

  public void realmSet$achievementId(String value) {
    achievementId = value;
  }

  public void realmSet$entryId(String value) {
    entryId = value;
  }

  public void realmSet$id(String value) {
    id = value;
  }

  public void realmSet$prizeId(String value) {
    prizeId = value;
  }

  public void realmSet$timeStamp(long value) {
    timeStamp = value;
  }

  public void realmSet$value(int value) {
    this.value = value;
  }

  /**
   * This setter and the other String setters return this so calls can be chained. setTimeStamp and
   * setValue return void.
   */
  public RealmArchivedAchievement setAchievementId(String achievementId) {
    realmSet$achievementId(achievementId);
    return this;
  }

  public RealmArchivedAchievement setEntryId(String entryId) {
    realmSet$entryId(entryId);
    return this;
  }

  public RealmArchivedAchievement setId(String id) {
    realmSet$id(id);
    return this;
  }

  public RealmArchivedAchievement setPrizeId(String prizeId) {
    realmSet$prizeId(prizeId);
    return this;
  }

  public void setTimeStamp(long timeStamp) {
    realmSet$timeStamp(timeStamp);
  }

  public void setValue(int value) {
    realmSet$value(value);
  }
}
