/*
 * Stores one prize as a Realm object and serialises most of its fields through Gson under short
 * numeric keys. The amount constructor fills in the creation time, the device's raw timezone
 * offset in seconds, and new values for id and trace. The no-argument constructor only creates an
 * empty entries list. Start and end dates are kept as separate year, month, day and seconds ints.
 * Every public accessor reads and writes through a realmGet$/realmSet$ pair, and equality and
 * hashing follow the id alone.
 */
package com.calvotro.ihour.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.RealmProxyInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class RealmPrize extends RealmObject implements CSBaseSyncAttribute {
    private String id;

    /**
     * The serialized names are the strings "2" to "19". Renaming a Java field keeps the JSON the
     * same, but changing a key means JSON written under the old key no longer matches this field.
     */
    @Expose
    @SerializedName("2")
    private String trace;

    @Expose
    @SerializedName("3")
    private String name;

    @Expose
    @SerializedName("4")
    private String icon;

    @Expose
    @SerializedName("5")
    private long createAt;

    @Expose
    @SerializedName("6")
    private int startYear;

    /**
     * When filled by setStartTime, this holds Calendar.MONTH, which is zero-based, with January as
     * 0.
     */
    @Expose
    @SerializedName("7")
    private int startMonth;

    @Expose
    @SerializedName("8")
    private int startDay;

    @Expose
    @SerializedName("9")
    private int startSeconds;

    @Expose
    @SerializedName("10")
    private int endYear;

    @Expose
    @SerializedName("11")
    private int endMonth;

    @Expose
    @SerializedName("12")
    private int endDay;

    @Expose
    @SerializedName("13")
    private int endSeconds;

    /**
     * Seconds east of UTC as set by the amount constructor. It comes from the raw offset, so
     * daylight saving is not included.
     */
    @Expose
    @SerializedName("14")
    private int timezoneOffset;

    @Expose
    @SerializedName("15")
    private int amount;

    @Expose
    @SerializedName("16")
    private int pattern;

    @Expose
    @SerializedName("17")
    private int patternValue;

    @Expose
    @SerializedName("18")
    private boolean repeatable;

    @Expose
    @SerializedName("19")
    private boolean enableEndDate;

    private String achievementId;

    /**
     * Never null after either constructor, because both assign a new empty list before anything
     * else is set.
     */
    private RealmList<String> entries;

    /**
     * Leaves id, trace and createAt unset. With a null id, equals matches only this same instance
     * until setId is called.
     */
    public RealmPrize() {
        // Runs only when this instance is a RealmProxyInterface subclass, and before any field is
        // written.
        if (this instanceof RealmProxyInterface) {
            ((RealmProxyInterface) this).injectObjectContext();
        }
        this.realmSet$entries(new RealmList<>());
    }

    /**
     * Returns this so that setId, setCreateAt and setAmount can be chained; the other setters
     * return void.
     */
    public RealmPrize setId(String id) {
        this.realmSet$id(id);
        return this;
    }

    public String getId() {
        return this.realmGet$id();
    }

    public void setTrace(String trace) {
        this.realmSet$trace(trace);
    }

    public String getTrace() {
        return this.realmGet$trace();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getName() {
        return this.realmGet$name();
    }

    public void setIcon(String icon) {
        this.realmSet$icon(icon);
    }

    public String getIcon() {
        return this.realmGet$icon();
    }

    public RealmPrize setCreateAt(long createAt) {
        this.realmSet$createAt(createAt);
        return this;
    }

    public long getCreateAt() {
        return this.realmGet$createAt();
    }

    /**
     * Copies only the calendar date. For a calendar on the fifth day of the third month,
     * startMonth becomes 2 and startDay 5, and the time of day is dropped. The end fields are left
     * as they were.
     */
    public void setStartTime(Calendar calendar) {
        this.realmSet$startYear(calendar.get(Calendar.YEAR));
        this.realmSet$startMonth(calendar.get(Calendar.MONTH));
        this.realmSet$startDay(calendar.get(Calendar.DAY_OF_MONTH));
        // Start second is always 00:00 here
        this.realmSet$startSeconds(0);
    }

    public void setStartYear(int startYear) {
        this.realmSet$startYear(startYear);
    }

    public int getStartYear() {
        return this.realmGet$startYear();
    }

    public void setStartMonth(int startMonth) {
        this.realmSet$startMonth(startMonth);
    }

    public int getStartMonth() {
        return this.realmGet$startMonth();
    }

    public void setStartDay(int startDay) {
        this.realmSet$startDay(startDay);
    }

    public int getStartDay() {
        return this.realmGet$startDay();
    }

    public void setStartSeconds(int startSeconds) {
        this.realmSet$startSeconds(startSeconds);
    }

    public long getStartSeconds() {
        return this.realmGet$startSeconds();
    }

    public void setEndYear(int endYear) {
        this.realmSet$endYear(endYear);
    }

    public int getEndYear() {
        return this.realmGet$endYear();
    }

    public void setEndMonth(int endMonth) {
        this.realmSet$endMonth(endMonth);
    }

    public int getEndMonth() {
        return this.realmGet$endMonth();
    }

    public void setEndDay(int endDay) {
        this.realmSet$endDay(endDay);
    }

    public int getEndDay() {
        return this.realmGet$endDay();
    }

    public void setEndSeconds(int endSeconds) {
        this.realmSet$endSeconds(endSeconds);
    }

    public int getEndSeconds() {
        return this.realmGet$endSeconds();
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.realmSet$timezoneOffset(timezoneOffset);
    }

    public int getTimezoneOffset() {
        return this.realmGet$timezoneOffset();
    }

    public RealmPrize setAmount(int amount) {
        this.realmSet$amount(amount);
        return this;
    }

    public int getAmount() {
        return this.realmGet$amount();
    }

    public void setPattern(int pattern) {
        this.realmSet$pattern(pattern);
    }

    public int getPattern() {
        return this.realmGet$pattern();
    }

    public void setPatternValue(int patternValue) {
        this.realmSet$patternValue(patternValue);
    }

    public int getPatternValue() {
        return this.realmGet$patternValue();
    }

    public void setRepeatable(boolean repeatable) {
        this.realmSet$repeatable(repeatable);
    }

    public boolean isRepeatable() {
        return this.realmGet$repeatable();
    }

    public void setEnableEndDate(boolean enableEndDate) {
        this.realmSet$enableEndDate(enableEndDate);
    }

    public boolean isEnableEndDate() {
        return this.realmGet$enableEndDate();
    }

    public void setAchievementId(String achievementId) {
        this.realmSet$achievementId(achievementId);
    }

    public String getAchievementId() {
        return this.realmGet$achievementId();
    }

    /**
     * Swaps in a new list instead of clearing the old one, then copies each id in order, keeping
     * duplicates. Later changes to the caller's list do not reach this prize.
     */
    public void setEntries(List<String> entries) {
        this.realmSet$entries(new RealmList<>());
        this.realmGet$entries().addAll(entries);
    }

    /**
     * Returns the stored list itself, so adding to it changes the prize's entries.
     */
    public RealmList<String> getEntries() {
        return this.realmGet$entries();
    }

    /**
     * A fixed code that every prize reports through CSBaseSyncAttribute; RealmRemind reports 2003
     * instead.
     */
    @Override
    public int getAttributeType() {
        return 2008;
    }

    /**
     * Creates a prize ready to store. createAt is set to the current epoch milliseconds, and id
     * and trace each come from a separate generateUuid call.
     */
    public RealmPrize(int amount) {
        if (this instanceof RealmProxyInterface) {
            ((RealmProxyInterface) this).injectObjectContext();
        }
        this.realmSet$entries(new RealmList<>());
        this.setCreateAt(System.currentTimeMillis());
        // Get timezone offset
        this.setTimezoneOffset(TimeZone.getDefault().getRawOffset() / 1000);
        this.setAmount(amount);
        this.setId(YearQueries.generateUuid());
        this.setTrace(YearQueries.generateUuid());
    }

    /**
     * Two prizes are equal only when this one has a non-null id equal to the other's. A prize with
     * a null id equals only itself, even when the other prize's id is also null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof RealmPrize) {
            RealmPrize testObj = (RealmPrize) obj;
            return this.getId() != null && this.getId().equals(testObj.getId());
        }
        return false;
    }

    /**
     * Matches equals: prizes with the same id get the same hash, and a null id falls back to the
     * identity hash. The hash therefore changes when setId is first called, which matters while
     * the prize is a key in a hash set or map.
     */
    @Override
    public int hashCode() {
        if (this.getId() == null)
            return super.hashCode();
        return this.getId().hashCode();
    }

    /**
     * Plain field access. Both constructors and every public getter and setter above go through
     * these pairs instead of touching the fields directly.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public String realmGet$trace() {
        return trace;
    }

    public void realmSet$trace(String value) {
        trace = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public String realmGet$icon() {
        return icon;
    }

    public void realmSet$icon(String value) {
        icon = value;
    }

    public long realmGet$createAt() {
        return createAt;
    }

    public void realmSet$createAt(long value) {
        createAt = value;
    }

    public int realmGet$startYear() {
        return startYear;
    }

    public void realmSet$startYear(int value) {
        startYear = value;
    }

    public int realmGet$startMonth() {
        return startMonth;
    }

    public void realmSet$startMonth(int value) {
        startMonth = value;
    }

    public int realmGet$startDay() {
        return startDay;
    }

    public void realmSet$startDay(int value) {
        startDay = value;
    }

    public int realmGet$startSeconds() {
        return startSeconds;
    }

    public void realmSet$startSeconds(int value) {
        startSeconds = value;
    }

    public int realmGet$endYear() {
        return endYear;
    }

    public void realmSet$endYear(int value) {
        endYear = value;
    }

    public int realmGet$endMonth() {
        return endMonth;
    }

    public void realmSet$endMonth(int value) {
        endMonth = value;
    }

    public int realmGet$endDay() {
        return endDay;
    }

    public void realmSet$endDay(int value) {
        endDay = value;
    }

    public int realmGet$endSeconds() {
        return endSeconds;
    }

    public void realmSet$endSeconds(int value) {
        endSeconds = value;
    }

    public int realmGet$timezoneOffset() {
        return timezoneOffset;
    }

    public void realmSet$timezoneOffset(int value) {
        timezoneOffset = value;
    }

    public int realmGet$amount() {
        return amount;
    }

    public void realmSet$amount(int value) {
        amount = value;
    }

    public int realmGet$pattern() {
        return pattern;
    }

    public void realmSet$pattern(int value) {
        pattern = value;
    }

    public int realmGet$patternValue() {
        return patternValue;
    }

    public void realmSet$patternValue(int value) {
        patternValue = value;
    }

    public boolean realmGet$repeatable() {
        return repeatable;
    }

    public void realmSet$repeatable(boolean value) {
        repeatable = value;
    }

    public boolean realmGet$enableEndDate() {
        return enableEndDate;
    }

    public void realmSet$enableEndDate(boolean value) {
        enableEndDate = value;
    }

    public String realmGet$achievementId() {
        return achievementId;
    }

    public void realmSet$achievementId(String value) {
        achievementId = value;
    }

    public RealmList realmGet$entries() {
        return entries;
    }

    public void realmSet$entries(RealmList value) {
        entries = value;
    }
}
