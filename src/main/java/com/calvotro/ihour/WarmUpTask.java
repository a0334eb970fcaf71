package com.calvotro.ihour;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Loads the time zone and calendar data off the main thread at start-up, so the first date shown
 * on screen does not pay for it.
 */
public final class WarmUpTask implements Runnable {

    @Override
    public void run() {
        TimeZone.getDefault();
        Calendar.getInstance();
        DateFormat.getDateTimeInstance();
    }
}
