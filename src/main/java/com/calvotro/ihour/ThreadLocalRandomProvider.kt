/*
 * Supplies RandomBase with the calling thread's ThreadLocalRandom; nextIntBounded returns 0 up to
 * bound, exclusive, and throws when bound is not positive.
 */
package com.calvotro.ihour

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomBase() {
  override val random: Random
    get() = ThreadLocalRandom.current()
  override fun nextIntBounded(bound: Int): Int {
    return ThreadLocalRandom.current().nextInt(0, bound)
  }
}
