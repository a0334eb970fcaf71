package com.calvotro.ihour;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public final class CharSequenceStreams {
   // Wraps the platform char stream into the desugared stream type.
   public static IntStream charStream(CharSequence s) {
      // Each char becomes one int element, in sequence order.
      return IntStream$VivifiedWrapper.convert(s
         .chars());
   }
}
