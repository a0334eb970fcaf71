/*
 * Holds one row's title, path and int type flag. The type stays TYPE_TEXT unless the
 * three-argument constructor or setType changes it, and each setter returns this for chaining.
 */
package com.calvotro.ihour.models;

/**
 * Backup list item.
 */

public class BackupListItem {

    /**
     * Only these two values are declared, but the constructor and setType take any int unchecked.
     */
    public static final int TYPE_BUTTON = 1;
    public static final int TYPE_TEXT   = 0;

    private String mPath;
    private String mTitle;
    private int    mType = TYPE_TEXT;

    public BackupListItem() {
        //do nothing
    }

    /**
     * Leaves mType at its initializer value, TYPE_TEXT.
     */
    public BackupListItem(String title, String path) {
        this();

        mTitle = title;
        mPath = path;
    }

    public BackupListItem(String title, String path, int type) {
        this();

        mTitle = title;
        mPath = path;
        mType = type;
    }

    public String getPath() {
        return mPath;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public BackupListItem setPath(String path) {
        mPath = path;

        return this;
    }

    public BackupListItem setTitle(String title) {
        mTitle = title;

        return this;
    }

    public BackupListItem setType(int type) {
        mType = type;

        return this;
    }
}
