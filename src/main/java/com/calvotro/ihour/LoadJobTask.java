package com.calvotro.ihour;

import android.app.Activity;
import android.widget.Toast;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

/**
 * A background job run under a loading popup (the popup itself is shown by a DialogDelayJob
 * sharing the same start time, flags and holders). Runs the job, posting the failure text as a
 * toast if it throws; then keeps a shown popup up for at least one second from the start time and
 * dismisses it on the main thread, unless the user already dismissed it.
 */
public final class LoadJobTask implements Runnable {

    private final DialogHolder<Object> result;
    private final ExecutorHub.MainExecutor executor;
    private final Ref.LongRef startTime;
    private final String failText;
    private final Activity activity;
    private final Ref.BooleanRef isShowing;
    private final Ref.BooleanRef isCanceled;
    private final DialogHolder<Object> popup;
    private final Callable<?> job;

    public LoadJobTask(DialogHolder<Object> result, ExecutorHub.MainExecutor executor, Ref.LongRef startTime,
            String failText, Activity activity, Ref.BooleanRef isShowing, Ref.BooleanRef isCanceled,
            DialogHolder<Object> popup, Callable<?> job) {
        this.result = result;
        this.executor = executor;
        this.startTime = startTime;
        this.failText = failText;
        this.activity = activity;
        this.isShowing = isShowing;
        this.isCanceled = isCanceled;
        this.popup = popup;
        this.job = job;
    }

    @Override
    public void run() {
        try {
            Object value = job.call();
            result.value = value != null ? value : kotlin.Unit.INSTANCE;
        } catch (Exception e) {
            result.value = null;
            // A toast can only be shown on the main thread.
            if (failText != null) {
                executor.execute(() -> Toast.makeText(activity, failText, Toast.LENGTH_SHORT).show());
            }
        } finally {
            // A popup that is up stays for at least one second, so it does not flash.
            long rest = 1000L - (System.currentTimeMillis() - startTime.element);
            if (isShowing.element && rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
            executor.execute(() -> {
                // A popup not shown yet is marked finished, so the delay job does not show it.
                if (popup.value == null) {
                    popup.value = kotlin.Unit.INSTANCE;
                }
                if (!isCanceled.element && popup.value instanceof LoadingDialog) {
                    LoadingDialog dialog = (LoadingDialog) popup.value;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
