/*
 * Defines a two-method logging sink, one variant taking a throwable, and a console implementation
 * that writes to standard output.
 */
package com.calvotro.ihour;

import androidx.annotation.NonNull;

import java.io.PrintStream;
import java.util.logging.Level;

public interface LogHandler {
    void log(@NonNull final Level level, @NonNull final String message);
    void logWithThrowable(@NonNull final Level level, @NonNull final String message, @NonNull final Throwable throwable);

    final class ConsoleLogHandler implements LogHandler {
        @Override public void log(@NonNull final Level level, @NonNull final String message) { System.out.println("[" + level + "] " + message); }
        /**
         * The message line is printed before the stack trace, both on System.out, so they appear
         * together with the message first.
         */
        @Override public void logWithThrowable(@NonNull final Level level, @NonNull final String message, @NonNull final Throwable throwable) { PrintStream out = System.out; out.println("[" + level + "] " + message); throwable.printStackTrace(out); }
    }
}
