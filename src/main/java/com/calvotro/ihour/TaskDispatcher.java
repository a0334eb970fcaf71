package com.calvotro.ihour;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread, each posted after the same delay. */
public final class TaskDispatcher implements Executor {

    /** Milliseconds each task waits before it runs; 0 runs it on the next turn of the main loop. */
    public final long delayMillis;

    public TaskDispatcher(int delayMillis) {
        this.delayMillis = Math.max(0, delayMillis);
    }

    /** Posts the task to the main thread. */
    @Override
    public void execute(Runnable task) {
        ExecutorHub.mainHandler().postDelayed(task, delayMillis);
    }
}
