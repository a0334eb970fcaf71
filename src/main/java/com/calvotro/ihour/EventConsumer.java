/*
 * Callback that accepts a single event argument and returns nothing.
 */
package com.calvotro.ihour;

public interface EventConsumer {
  void accept(io.sentry.e event);
}
