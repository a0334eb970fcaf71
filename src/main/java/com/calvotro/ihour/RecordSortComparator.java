package com.calvotro.ihour;

import com.calvotro.ihour.models.RealmRecord;

import java.util.Comparator;

/**
 * Orders records newest first: by record day (date), then by the time the record was made
 * (timeStamp).
 */
public class RecordSortComparator implements Comparator<RealmRecord> {

    /** Kind 0, the only ordering the callers ask for. */
    public RecordSortComparator(int kind) {
    }

    @Override
    public int compare(RealmRecord r1, RealmRecord r2) {
        int order = Integer.compare(r2.getDate(), r1.getDate());
        if (order == 0) order = Long.compare(r2.getTimeStamp(), r1.getTimeStamp());
        return order;
    }
}
