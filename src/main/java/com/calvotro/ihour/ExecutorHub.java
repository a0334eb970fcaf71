package com.calvotro.ihour;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * The app's executors: one shared background pool for loading and sharing jobs, and executors
 * that hand work back to the main thread.
 *
 * <p>The background pool is {@link ExecutorHolder#SHARED_EXECUTOR}, a cached pool: a job and the
 * watcher that sleeps before showing its loading dialog always run side by side, so the pool must
 * never make one wait for the other. The hub itself is an {@link Executor} for that pool.
 */
public final class ExecutorHub implements Executor {

    private static final ExecutorHub INSTANCE = new ExecutorHub();

    private ExecutorHub() {
    }

    /** Returns the hub, whose {@link #execute} runs tasks on the background pool. */
    public static ExecutorHub getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the background pool. */
    @Override
    public void execute(Runnable task) {
        backgroundExecutor().execute(task);
    }

    /** Returns the shared background pool. */
    public static ExecutorService backgroundExecutor() {
        return ExecutorHolder.SHARED_EXECUTOR;
    }

    /** Same as {@link #backgroundExecutor()}. */
    public static ExecutorService executor() {
        return backgroundExecutor();
    }

    /** Same as {@link #backgroundExecutor()}. */
    public static ExecutorService getExecutor() {
        return backgroundExecutor();
    }

    /** Same as {@link #backgroundExecutor()}. */
    public static ExecutorService background() {
        return backgroundExecutor();
    }

    /** Same as {@link #backgroundExecutor()}. */
    public static ExecutorService a() {
        return backgroundExecutor();
    }

    /** Returns the Handler of the main Looper. */
    public static Handler mainHandler() {
        return MainThread.HANDLER;
    }

    /** Returns the shared main-thread executor. */
    public static MainExecutor getMainExecutor() {
        return MainThread.EXECUTOR;
    }

    /** Returns a main-thread executor for a biometric prompt's callbacks. */
    public static MainThreadExecutor mainThreadExecutor() {
        return new MainThreadExecutor();
    }

    /** Returns a main-thread executor through which a job hands its results back. */
    public static Dispatcher dispatcher() {
        return new Dispatcher();
    }

    /** Returns a new main-thread executor for one job and its dialog watcher. */
    public static JobHandle newJobHandle() {
        return new JobHandle();
    }

    /** Returns a new main-thread executor for one job and its dialog watcher. */
    public static TaskToken newTaskToken() {
        return new TaskToken();
    }

    /** Holds the main-thread Handler and executor, created on first use. */
    private static final class MainThread {
        static final Handler HANDLER = new Handler(Looper.getMainLooper());
        static final MainExecutor EXECUTOR = new MainExecutor();
    }

    /**
     * Posts every task to the main Looper, also when called on the main thread, so tasks run in
     * the order they were handed over. All instances share the one main-thread Handler.
     */
    public static class MainExecutor implements Executor {

        /** Posts the task to the main thread; throws if the main Looper is quitting. */
        @Override
        public void execute(Runnable task) {
            if (task == null) {
                throw new NullPointerException("task == null");
            }
            if (!MainThread.HANDLER.post(task)) {
                throw new RejectedExecutionException(MainThread.HANDLER + " is shutting down");
            }
        }
    }

    /** A {@link MainExecutor} under the name the biometric prompt code uses. */
    public static final class MainThreadExecutor extends MainExecutor {
    }

    /** A {@link MainExecutor} under the name the loading-job code of FocusAchievementActivity uses. */
    public static final class Dispatcher extends MainExecutor {
    }

    /** A {@link MainExecutor} under the name the share job of AchievementActivity uses. */
    public static final class JobHandle extends MainExecutor {
    }

    /** A {@link MainExecutor} under the name the loading job of AnalystRecordActivity uses. */
    public static final class TaskToken extends MainExecutor {
    }
}
