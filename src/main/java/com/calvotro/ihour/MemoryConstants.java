package com.calvotro.ihour;

import libcore.io.Memory;

public final class MemoryConstants {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    // References libcore.io.Memory so that the class has to be resolvable.
    Class<Memory> memoryClass = Memory.class;
  }
}
