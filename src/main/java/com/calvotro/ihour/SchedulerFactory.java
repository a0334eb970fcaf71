/*
 * Each get() call builds a new single-thread scheduled executor whose thread factory is a
 * NamedThreadFactory named "Firebase Scheduler".
 */
package com.calvotro.ihour;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory implements Supplier2 {
    @Override
    public final Object get() {
        LazyValue<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
    }
}
