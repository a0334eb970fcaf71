package com.calvotro.ihour;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final LooperHandler handler;

    public MainThreadExecutor() {
        this.handler = new LooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
    }

    @Override
    public final void execute(Runnable runnable) {
         handler.post(runnable);
    }
}
