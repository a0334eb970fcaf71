/*
 * Reports whether system tracing is on. From API 29 it asks Trace directly, while older releases
 * call a looked-up isTagEnabled method with the app trace tag.
 */
package com.calvotro.ihour;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Method;

@Deprecated
public final class TraceCompat {
    public static final long traceTagApp;
    public static final Method isTagEnabledMethod;

    static {
        long tag = 0;
        Method method = null;
        // These lookups run once, when the class loads. If the tag or method lookup fails, the tag
        // stays 0 or the method stays null for the life of the process.
        if (Build.VERSION.SDK_INT < 29) {
            try {
                tag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                method = Trace.class.getMethod("isTagEnabled", Long.TYPE);
                Trace.class.getMethod("asyncTraceBegin", Long.TYPE, String.class, Integer.TYPE);
                Trace.class.getMethod("asyncTraceEnd", Long.TYPE, String.class, Integer.TYPE);
                Trace.class.getMethod("traceCounter", Long.TYPE, String.class, Integer.TYPE);
            } catch (Exception e) {
            }
        }
        traceTagApp = tag;
        isTagEnabledMethod = method;
    }

    public static final class Api29 {
        public static boolean isEnabled() {
            return Trace.isEnabled();
        }
    }

    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Api29.isEnabled();
        }
        try {
            // A null method makes invoke throw, and the catch turns that into false, so a failed
            // lookup reads as tracing off.
            return ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }
}
