package com.calvotro.ihour;

import android.content.Context;
import android.util.Log;

/** The app's debug log: set up at start-up, it prints only while the config's debug flag is on. */
public final class AppLogger {

    /** The application context, set at start-up. */
    public static Context context;

    /** Decides whether anything is printed; nothing is while it is null. */
    public static LoggerConfig config;

    /** Where lines are written. */
    public static LogPrinter printer;

    private AppLogger() {
    }

    /** Prints the message at debug level when the config's debug flag is on. */
    public static void log(String tag, String message) {
        LoggerConfig current = config;
        LogPrinter out = printer;
        if (current != null && current.debug && out != null) {
            out.print(Log.DEBUG, tag, message);
        }
    }
}
