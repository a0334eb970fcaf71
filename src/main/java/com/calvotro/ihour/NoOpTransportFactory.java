/*
 * Provides one shared EventClient, INSTANCE, whose event, envelope and transaction capture methods
 * return the same constant and whose remaining methods do nothing or report fixed values.
 */
package com.calvotro.ihour;

/**
 * Client that ignores everything passed to it and reports itself as disabled.
 */
public final class NoOpTransportFactory implements EventClient {

  public static final NoOpTransportFactory INSTANCE = new NoOpTransportFactory();

  @Override
  public io.sentry.transport.l getRateLimiter() {
    // No rate limiter is provided; callers get null.
    return null;
  }

  @Override
  public io.sentry.protocol.r captureEvent(io.sentry.r sentryEnvelope, io.sentry.e scope, EventHint hint) {
    // Every value-returning capture method hands back this same constant, so callers never get
    // null from them.
    return io.sentry.protocol.r.q;
  }

  @Override
  public void captureSession(io.sentry.y envelope, EventHint hint) {}

  @Override
  public io.sentry.protocol.r captureEnvelope(EventEnvelope envelope, EventHint hint) {
    return io.sentry.protocol.r.q;
  }

  @Override
  public io.sentry.protocol.r captureTransaction(io.sentry.protocol.y envelope, io.sentry.C context, io.sentry.e scope, EventHint hint, io.sentry.h breadcrumb) {
    return io.sentry.protocol.r.q;
  }

  @Override
  public void flush(long timeoutMillis) {
    // no-op
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void close(boolean enabled) {
    // no-op
  }

  @Override
  public boolean isHealthy() {
    // Reports healthy even though isEnabled reports false.
    return true;
  }
}
