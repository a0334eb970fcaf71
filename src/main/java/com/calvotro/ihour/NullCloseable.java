/*
 * Implements Closeable; its close method ends by throwing, never returning normally.
 */
package com.calvotro.ihour;

import java.io.Closeable;

public final class NullCloseable implements Closeable {
  @Override
  public final void close() {
    throw null;
  }
}
