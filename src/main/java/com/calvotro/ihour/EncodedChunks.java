/*
 * AutoValue value type pairing a sequence of chunks with a byte payload.
 */
package com.calvotro.ihour;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EncodedChunks {

  public abstract Iterable<Chunk> chunks();

  public abstract byte[] payload();
}
