/*
 * Executor that runs each task asynchronously on the main thread by posting it to a Handler bound
 * to the main Looper.
 */
package com.calvotro.ihour;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler;

    public MainThreadExecutor() {
        this.handler = new Handler(Looper.getMainLooper());
        Looper.getMainLooper();
    }

    @Override
    public final void execute(Runnable runnable) {
         // Tasks run in posting order, and execute returns before the task runs, even when it is
         // called on the main thread.
         handler.post(runnable);
    }
}
