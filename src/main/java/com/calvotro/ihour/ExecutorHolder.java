/*
 * Holds one process-wide cached thread pool in a static field, plus an unset per-instance executor
 * field.
 */
package com.calvotro.ihour;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService SHARED_EXECUTOR = Executors.newCachedThreadPool();

    public ExecutorService executor;
}
