/*
 * Implements Hub with methods that do nothing. Capture calls return the shared
 * io.sentry.protocol.r.q value without doing any work. Listener, session, flush and close calls
 * are empty. Transaction and copy calls return idle placeholder objects. isActive and isHealthy
 * report true while isEnabled reports false. INSTANCE is a shared instance, and fork returns it,
 * so forking never creates another hub.
 */
package com.calvotro.ihour;

public final class NoOpHub implements Hub {
    public static final NoOpHub INSTANCE = new NoOpHub();
    /**
     * The scope is built once per instance and returned by getScope, so repeated calls give the
     * same object.
     */
    public final io.sentry.v scope = io.sentry.v.empty();

    @Override // com.calvotro.ihour.Hub
    public final boolean isActive() {
        return true;
    }

    @Override // com.calvotro.ihour.Hub
    public final boolean isEnabled() {
        return false;
    }

    @Override // com.calvotro.ihour.Hub
    public final io.sentry.protocol.r captureEnvelope(TodayBinding envelope, CaptureHint hint) {
        return io.sentry.protocol.r.q;
    }

    @Override // com.calvotro.ihour.Hub
    public final boolean isHealthy() {
        return true;
    }

    @Override // com.calvotro.ihour.Hub
    public final void close() {
    }

    @Override // com.calvotro.ihour.Hub
    public final void endSession() {
    }

    @Override // com.calvotro.ihour.Hub
    public final void flush(long j) {
    }

    @Override // com.calvotro.ihour.Hub
    public final void setBound(boolean z) {
    }

    @Override // com.calvotro.ihour.Hub
    public final io.sentry.transport.l getTransport() {
        // Returns null, so callers must handle a missing transport.
        return null;
    }

    @Override // com.calvotro.ihour.Hub
    public final void addListener(EventConsumer eventConsumer) {
    }

    @Override // com.calvotro.ihour.Hub
    public final void captureBreadcrumb(io.sentry.a breadcrumb, CaptureHint hint) {
    }

    @Override // com.calvotro.ihour.Hub
    public final io.sentry.protocol.r captureCheckIn(io.sentry.protocol.y checkIn, io.sentry.C c, CaptureHint hint, io.sentry.h h) {
        return io.sentry.protocol.r.q;
    }

    @Override // com.calvotro.ihour.Hub
    public final io.sentry.protocol.r captureTransaction(io.sentry.r transaction, CaptureHint hint) {
        return io.sentry.protocol.r.q;
    }

    @Override // com.calvotro.ihour.Hub
    @Deprecated
    public final ScopeHandle copy() {
        return IdleScopeHandle.INSTANCE;
    }

    @Override // com.calvotro.ihour.Hub
    public final Hub fork(String activityName) {
        return INSTANCE;
    }

    @Override // com.calvotro.ihour.Hub
    public final io.sentry.v getScope() {
        return this.scope;
    }

    @Override // com.calvotro.ihour.Hub
    public final RecordQuery getSpan() {
        // getSpan returns null, while startTransaction returns IdleSpan.INSTANCE; the two differ
        // in how callers must treat the result.
        return null;
    }

    @Override // com.calvotro.ihour.Hub
    public final void removeListener(EventConsumer eventConsumer) {
    }

    @Override // com.calvotro.ihour.Hub
    public final RecordQuery startTransaction(TransactionSpec activity, UploadState uploadStateSettings) {
        return IdleSpan.INSTANCE;
    }

    @Override // com.calvotro.ihour.Hub
    @Deprecated
    public final Object clone() throws CloneNotSupportedException {
        // Like copy, clone returns IdleScopeHandle.INSTANCE rather than a NoOpHub, and it never
        // throws CloneNotSupportedException.
        return IdleScopeHandle.INSTANCE;
    }
}
