/*
 * Records a memory sample in a FocusRecord: the current time in milliseconds, heap in use as total
 * minus free JVM memory, and -1 as the third value. release does nothing.
 */
package com.calvotro.ihour;

public final class MemoryInfoProvider implements RecordSampler {
  public final Runtime runtime;

  public MemoryInfoProvider() { this.runtime = Runtime.getRuntime(); }

  @Override
  public final void sampleMemory(FocusRecord record) {
    final long currentTimeMillis = System.currentTimeMillis();
    final Runtime runtime = this.runtime;
    record.sample = new MemorySample(currentTimeMillis, runtime.totalMemory() - runtime.freeMemory(), -1L);
  }

  @Override
  public final void release() {}
}
