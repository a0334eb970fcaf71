package com.calvotro.ihour;

/** Widget event logging and the timestamp order used when sorting monsters. */
public final class EventRecord {

    private EventRecord() {
    }

    /** Records a widget event in the local event log, as the other widget providers do. */
    public static void trackEvent(String category, String action, String label) {
        DateUtils2.trackEvent(category, action, label);
    }

    /** Order of two timestamps: negative, zero or positive as first is smaller, equal or larger. */
    public static int compareTimestamps(long first, long second) {
        return Long.compare(first, second);
    }
}
