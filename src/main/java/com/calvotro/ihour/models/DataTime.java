/*
 * Holds a title, a subtitle, a minute count and a repeat type. The two constructors differ only in
 * whether repeatType is given, and each setter returns this for chaining.
 */
package com.calvotro.ihour.models;

public class DataTime {

    /**
     * Fields are package-private, so classes in this package can read and write them directly,
     * bypassing the accessors.
     */
    int minutes;
    String textSubTitle;
    String textTitle;
    /**
     * Stays 0 when the three-argument constructor is used; nothing here limits it to particular
     * values.
     */
    int repeatType;

    public DataTime(String textTitle, String textSubTitle, int minutes) {
        this.textTitle = textTitle;
        this.textSubTitle = textSubTitle;
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public String getTextSubTitle() {
        return textSubTitle;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public DataTime setMinutes(int minutes) {
        this.minutes = minutes;
        return this;
    }

    public DataTime setRepeatType(int repeatType) {
        this.repeatType = repeatType;
        return this;
    }

    public DataTime setTextSubTitle(String textSubTitle) {
        this.textSubTitle = textSubTitle;
        return this;
    }

    public DataTime setTextTitle(String textTitle) {
        this.textTitle = textTitle;
        return this;
    }

    /**
     * Same as the three-argument constructor plus repeatType; it repeats the assignments instead
     * of delegating with this(...).
     */
    public DataTime(String textTitle, String textSubTitle, int minutes, int repeatType) {
        this.textTitle = textTitle;
        this.textSubTitle = textSubTitle;
        this.minutes = minutes;
        this.repeatType = repeatType;
    }
}
