package com.calvotro.ihour;

import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

/** The entries the focus tab offers: one row per entry and the list event posted on the EventBus. */
public final class FocusEntryList {

    private FocusEntryList() {
    }

    /** One selectable row: an unpaused entry, flagged when it is a sub-entry of another. */
    public static final class EntryItem {
        public RealmEntry entry;
        public boolean isSubEntry;
    }

    /** Posted once the list is built: the rows, the last selected entry (or null) and this week's focus minutes. */
    public static final class EntryListResult {
        public ArrayList<EntryItem> entries = new ArrayList<>();
        public RealmEntry selectedEntry;
        public int totalFocusMinutes;
    }
}
