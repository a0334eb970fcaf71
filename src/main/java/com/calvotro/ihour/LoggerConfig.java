package com.calvotro.ihour;

import android.content.Context;

/** Settings for {@link AppLogger}: the context it was made with and whether debug lines print. */
public final class LoggerConfig {

    public final Context context;
    public final boolean debug;

    public LoggerConfig(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }
}
