package com.calvotro.ihour;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * String joins used across the app, and the app's own Sentry options step (the configuration
 * handed to SentryAndroid.init after the manifest settings are read).
 */
public final class HashCombiner implements Sentry.OptionsConfiguration<SentryAndroidOptions> {

    /** Leaves Sentry off unless the manifest gives a DSN (io.sentry.dsn); no DSN would make init throw. */
    @Override
    public void configure(SentryAndroidOptions options) {
        if (options.getDsn() == null) {
            options.setDsn("");
        }
    }

    /** first + second + third; a null part reads "null". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Same as {@link #join(String, String, String)}. */
    public static String concat(String first, String second, String third) {
        return join(first, second, third);
    }

    /** first + second; a null part reads "null". */
    public static String combine(String first, String second) {
        return first + second;
    }
}
