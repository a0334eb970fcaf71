/*
 * Creates a fixed-size thread pool whose thread factory gets a StrictMode policy that detects all
 * violations and only logs them, and wraps the pool in a BackgroundExecutor together with
 * ExecutorsRegistrar.d.get().
 */
package com.calvotro.ihour;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsProvider implements Supplier {

    @Override
    public final Object get() {
        LazyProvider<ScheduledExecutorService> lazyProvider = ExecutorsRegistrar.a;
        // At least two threads: one core gives 2, eight cores give 8.
        int max = Math.max(2, Runtime.getRuntime().availableProcessors());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        ExecutorService executor = Executors.newFixedThreadPool(max, new NamedThreadFactory("Firebase Lite", 0, policy));
        return new BackgroundExecutor(executor, ExecutorsRegistrar.d.get());
    }
}
