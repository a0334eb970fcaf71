/*
 * Exposes a ResolvableFuture as a ListenableFuture and holds its Completer only through a weak
 * reference, so the completer can be garbage collected independently of this future. Result,
 * completion and listener calls all pass straight to the inner TagFuture. While pending, that
 * future's description shows the completer's tag, or notes that the completer is gone.
 */
package com.calvotro.ihour;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CompleterFuture<T> implements ListenableFuture<T> {

    public final TagFuture future = new TagFuture();

    public final WeakReference<Completer<T>> completerRef;

    public CompleterFuture(Completer<T> completer) {
        completerRef = new WeakReference<>(completer);
    }

    class TagFuture extends ResolvableFuture<T> {

        @Override
        public final String pendingToString() {
            Completer<T> completer = completerRef.get();
            if (completer == null) {
                return "Completer object has been garbage collected, future will fail soon";
            } else {
                return "tag=[" + completer.tag + "]";
            }
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        Completer<T> completer = completerRef.get();
        // The inner future is cancelled first. The completer's tag, resolver and result are
        // cleared only if this call actually performed the cancellation and the completer still
        // exists.
        boolean cancelled = future.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.tag = null;
            completer.resolver = null;
            completer.result.set(null);
        }
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        return future.isDone();
    }

    @Override
    public final boolean isCancelled() {
        // Reads the inner state directly, so this is true only once that state holds a
        // CancelledState.
        return future.state instanceof ResolvableFuture.CancelledState;
    }

    @Override
    public final T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public final T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    @Override
    public final void addListener(ListenerSupport.Listener listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public final String toString() {
        return future.toString();
    }
}
