/*
 * Each execute starts a new Thread running a WorkerThreadRunnable for the worker's current()
 * value, so every call creates its own thread.
 */
package com.calvotro.ihour;

public final class WorkerThreadTask extends BaseTask {

    public final RunnableWorker owner;

    public WorkerThreadTask(RunnableWorker worker, TaskContext context) {
        super(context);
        this.owner = worker;
    }

    @Override
    public final void execute() {
        RunnableWorker current = this.owner.current();
        WorkerThreadRunnable runnable = new WorkerThreadRunnable();
        runnable.worker = current;
        new Thread(runnable).start();
    }
}
