package com.calvotro.ihour;

/**
 * Logs app events to analytics (see {@link Analytics#logEvent}); with {@link #initialized} on,
 * each event is also written to the local event log.
 */
public final class EventLogger {

    /** Set at start-up from the IdB flag (PREFERENCE_IdB); while true, events also go to logcat. */
    public static boolean initialized;

    private EventLogger() {
    }

    /** Logs one event with an optional label. */
    public static void logEvent(String category, String action, String label) {
        Analytics.logEvent(category, action, label, null);
        if (initialized) {
            DateUtils2.logEvent(category, action, label);
        }
    }

    /** Logs one event without a label. */
    public static void logEvent(String category, String action) {
        logEvent(category, action, null);
    }
}
