/*
 * Writes one value using a context object; may throw IOException.
 */
package com.calvotro.ihour;

import java.io.IOException;

public interface Writer<TValue, TContext> {
  void write(TValue value, TContext context) throws IOException;
}
