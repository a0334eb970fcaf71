package com.calvotro.ihour;

/** Look of one row on the Today tab (TodayChildItemView.bindItem). */
public enum ItemStyle {
    /** A top-level entry on its own: full-height card. */
    STYLE_SINGLE,
    /** The first row of a group: the entry's colour indicator on its border. */
    STYLE_HEAD,
    /** A following row of a group: smaller, inset card. */
    STYLE_FOOT;

    /** The parent entry heading its sub-entries: drawn as {@link #STYLE_HEAD}. */
    public static final ItemStyle STYLE_SUB_PARENT = STYLE_HEAD;

    /** A sub-entry under its parent: drawn as {@link #STYLE_FOOT}. */
    public static final ItemStyle STYLE_SUB_CHILD = STYLE_FOOT;
}
