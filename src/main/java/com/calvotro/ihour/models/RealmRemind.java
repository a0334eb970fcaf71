/*
 * Stores one reminder for an entry as a Realm object, with Gson keys "1" and "2" for the time and
 * repeat type and the old names accepted as alternates. The static helpers find reminders by
 * entryId or requestId, and delete them one at a time. setTimeStamp reduces a time to milliseconds
 * since local midnight and rebuilds the id from the current entryId and mapped repeat type, so set
 * those two first. getTimeStamp turns such a value back into that time on today's date.
 */
package com.calvotro.ihour.models;

import io.realm.RealmObject;
import io.realm.RealmResults;
import android.content.Context;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.ihour.AppUtils2;
import com.calvotro.ihour.EntryDeleter;
import com.calvotro.ihour.RealmProxyInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class RealmRemind extends RealmObject implements CSBaseSyncAttribute {

    private String id;
    @Expose
    @SerializedName(value = "1", alternate = "timeStamp")
    private long timeStamp;
    @Expose
    @SerializedName(value = "2", alternate = "repeatType")
    private int repeatType;

    /**
     * The query names the field as a string, so that string must stay in step with the entryId
     * field.
     */
    public static List<RealmRemind> getAllRemindsByEntryId(Realm realm, String entryId){
        RealmQuery query = realm.where(RealmRemind.class);
        query.equalTo("entryId", entryId);
        return query.findAll();
    }

    /**
     * Each match is removed by its id through EntryDeleter.deleteById, not directly from the
     * results.
     */
    public static void deleteAllRemindsByEntryId(Context context, Realm realm, String entryId){
        RealmQuery query = realm.where(RealmRemind.class);
        query.equalTo("entryId", entryId);
        RealmResults<RealmRemind> result = query.findAll();
        for (RealmRemind tmp : result)
            EntryDeleter.deleteById(context, realm, tmp.getId(), RealmRemind.class);
    }

    /**
     * Example: entry "e1", 34200 seconds and mapped repeat type 3 give "m_e1_34200_3". A null
     * entryId appears as the text null.
     */
    public static String generateId(String entryId, long timeStamp, int repeatType) {
        return "m_" + entryId + "_" + timeStamp + "_" + repeatType;
    }

    public static boolean isRemindExistByRequestId(Realm realm, int requestId){
        RealmQuery query = realm.where(RealmRemind.class);
        query.equalTo("requestId", requestId);
        return !(query.count() == 0);
    }

    private String entryId;
    private int requestId;

    /**
     * Each new instance gets a random requestId here.
     */
    public RealmRemind() {
        if (this instanceof RealmProxyInterface) {
            ((RealmProxyInterface) this).injectObjectContext();
        }
        this.generateRequestId();
    }

    public RealmRemind setEntryId(String entryId) {
        this.realmSet$entryId(entryId);
        return this;
    }

    public RealmRemind setRepeatType(int repeatType) {
        this.realmSet$repeatType(repeatType);
        return this;
    }

    public RealmRemind setRequestId(int requestId) {
        this.realmSet$requestId(requestId);
        return this;
    }

    /**
     * Only replaces a zero requestId, so an id already set is kept. nextInt can return any int,
     * including negative values.
     */
    public void generateRequestId() {
        if (this.getRequestId() == 0)
            this.setRequestId((new Random()).nextInt());
    }

    public int getRequestId() {
        return this.realmGet$requestId();
    }

    public RealmRemind setId(String id) {
        this.realmSet$id(id);
        return this;
    }

    public String getId() {
        return this.realmGet$id();
    }

    /**
     * Does nothing when entryId is null; otherwise hands this reminder and the given realm to
     * RealmEntry.attachRemindInTrans.
     */
    public void attachToEntry(Realm realm) {
        if (this.getEntryId() != null)
            RealmEntry.attachRemindInTrans(realm, this.getEntryId(), this);
    }

    public String getEntryId() {
        return this.realmGet$entryId();
    }

    /**
     * Example: 09:30:45 local gives 9*3600000 + 30*60000 = 34200000. Seconds and milliseconds are
     * dropped, and the id is built from 34200.
     */
    public RealmRemind setTimeStamp(long timeStamp) {
        // Keep only the time of day, in milliseconds since local midnight
        Calendar utc = Calendar.getInstance();
        utc.setTimeInMillis(timeStamp);
        long fixedTimestamp = utc.get(Calendar.HOUR_OF_DAY)*3600000+utc.get(Calendar.MINUTE)*60000;
        this.realmSet$timeStamp(fixedTimestamp);
        this.setId(generateId(this.getEntryId(), this.realmGet$timeStamp()/1000, this.getSyncRepeatType()));
        return this;
    }

    /**
     * Values above one day (86400000) are treated as full epoch milliseconds and returned
     * unchanged. Smaller values are placed on today's date: 34200000 gives hour 9 and minute 570 %
     * 60 = 30, with zero seconds.
     */
    public long getTimeStamp() {
        if (this.realmGet$timeStamp() > 24L*3600L*1000L)
            return this.realmGet$timeStamp();
        else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, (int)(this.realmGet$timeStamp()/3600000));
            calendar.set(Calendar.MINUTE, (int)(this.realmGet$timeStamp()/60000)%60);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }
    }

    /**
     * Stores the value as given, without the midnight reduction or id rebuild that setTimeStamp
     * does.
     */
    public RealmRemind setTime(long time) {
        this.realmSet$timeStamp(time);
        return this;
    }

    public long getTime() {
        return this.realmGet$timeStamp();
    }

    public long getCloudTime() {
        return this.realmGet$timeStamp() * 1000L;
    }

    public int getRepeatType() {
        return this.realmGet$repeatType();
    }

    /**
     * This mapped value, not the raw repeat type, is the one used in the id.
     */
    public int getSyncRepeatType() {
        return AppUtils2.mapWeekDay(this.getRepeatType());
    }

    @Override
    public int getAttributeType() {
        return 2003;
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public long realmGet$timeStamp() {
        return timeStamp;
    }

    public void realmSet$timeStamp(long value) {
        timeStamp = value;
    }

    public int realmGet$repeatType() {
        return repeatType;
    }

    public void realmSet$repeatType(int value) {
        repeatType = value;
    }

    public String realmGet$entryId() {
        return entryId;
    }

    public void realmSet$entryId(String value) {
        entryId = value;
    }

    public int realmGet$requestId() {
        return requestId;
    }

    public void realmSet$requestId(int value) {
        requestId = value;
    }
}
