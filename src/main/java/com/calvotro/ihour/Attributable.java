/*
 * Declares a getter and a setter for each stored field of a record, named with Realm's realmGet$
 * and realmSet$ prefixes: calendar parts (year, month, week, date, dayOfYear, minute), a
 * timestamp, focus, leave and pause intervals, mood type and word, ids and a timeline list.
 */
package com.calvotro.ihour;

import io.realm.RealmList;

/** The field accessors of RealmRecord, as a Realm model proxy reaches them. */
public interface Attributable {
    int realmGet$date();

    int realmGet$dayOfYear();

    String realmGet$entryId();

    long realmGet$focusInterval();

    String realmGet$id();

    int realmGet$isFocus();

    long realmGet$leaveInterval();

    int realmGet$minute();

    int realmGet$month();

    int realmGet$moodType();

    String realmGet$moodWord();

    long realmGet$pauseInterval();

    /**
     * Raw RealmList, so the element type is left unchecked here.
     */
    RealmList realmGet$timeLineId();

    long realmGet$timeStamp();

    int realmGet$week();

    int realmGet$year();

    void realmSet$date(int date);

    void realmSet$dayOfYear(int dayOfYear);

    void realmSet$entryId(String entryId);

    void realmSet$focusInterval(long focusInterval);

    void realmSet$id(String id);

    void realmSet$isFocus(int isFocus);

    void realmSet$leaveInterval(long leaveInterval);

    void realmSet$minute(int minute);

    void realmSet$month(int month);

    void realmSet$moodType(int moodType);

    void realmSet$moodWord(String moodWord);

    void realmSet$pauseInterval(long pauseInterval);

    void realmSet$timeLineId(RealmList realmStringList);

    void realmSet$timeStamp(long timeStamp);

    void realmSet$week(int week);

    void realmSet$year(int year);
}
