/*
 * Entry point that hands each transport event to background work. accept wraps the target, the
 * event and the schedule callback in a ScheduleTask that also holds this dispatcher and its
 * collaborators, then runs it on the executor. accept therefore returns without waiting for the
 * work.
 */
package com.calvotro.ihour;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventDispatcher implements TriConsumer {
    public static final Logger LOGGER = Logger.getLogger(TransportHub.class.getName());
    public final Executor executor;
    public final BackendLookup uploader;
    public final WorkPlanner encoder;
    public final EventRecordStore clock;
    public final SyncGuard guard;

    public EventDispatcher(Executor executor, BackendLookup backendRegistry, WorkPlanner encoder, EventRecordStore clock, SyncGuard guard) {
        this.executor = executor;
        this.uploader = backendRegistry;
        this.encoder = encoder;
        this.clock = clock;
        this.guard = guard;
    }

    @Override
    public final void accept(final TransportTarget transportContext, TransportEvent eventInternal, final ScheduleCallback transportScheduleCallback) {
        ScheduleTask task = new ScheduleTask(this, transportContext, transportScheduleCallback, eventInternal);
        // Which thread runs the task, and when, depends entirely on the injected executor; the
        // callback is reached only through the task.
        this.executor.execute(task);
    }
}
