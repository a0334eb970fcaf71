/*
 * Declares record queries by RecordQuery, observer registration, closing, and event capture.
 */
package com.calvotro.ihour;

import java.util.List;

public interface RecordStore {
    List<FocusRecord> queryRecords(RecordQuery query);

    void addObserver(RecordObserver observer);
    void removeObserver(RecordObserver observer);

    void close();

    void captureEvent(io.sentry.x event);
}
