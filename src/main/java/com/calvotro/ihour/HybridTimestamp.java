/*
 * A time mark pairing a monotonic nanosecond reading with a wall-clock Date. It uses its own
 * fields only when the other mark is also of this type and defers to TimeMark otherwise. Ordering
 * is by wall-clock milliseconds, with the nanosecond reading breaking ties; differences come from
 * the nanosecond readings.
 */
package com.calvotro.ihour;

import java.util.Date;

public final class HybridTimestamp extends TimeMark {

   @Override
   public final int compareTo(TimeMark other) {
      if (other instanceof HybridTimestamp) {

         HybridTimestamp external = (HybridTimestamp) other;
         // The difference is only tested against zero; the sign comes from Long.compareTo, which a
         // subtraction can get wrong on overflow.
         long millisCompare = date.getTime() - external.date.getTime();
         if (millisCompare == 0) {

            return Long.valueOf(nanos).compareTo(external.nanos);
         } else {

            return Long.valueOf(date.getTime())
               .compareTo(Long.valueOf(external.date.getTime()));
         }
      }

      return super.compareTo(other);
   }

   @Override
   public final long nanosSince(TimeMark other) {
      if (other instanceof HybridTimestamp) {
         HybridTimestamp external = (HybridTimestamp) other;
         return nanos - external.nanos;
      }

      return super.nanosSince(other);
   }

   @Override
   public final long elapsedNanosBetween(final  TimeMark other) {
      if (other != null && other instanceof HybridTimestamp) {
         HybridTimestamp external = (HybridTimestamp) other;
         int compare = this.compareTo(other);
         if (compare < 0) {
            // The earlier mark's wall time plus the nano gap. For example, a mark at 1000 ms with
            // nanos 5,000,000 against nanos 8,000,000 gives 1,003,000,000.
            return this.wallNanos() + (external.nanos - this.nanos);
         } else {

            return external.wallNanos() + (this.nanos - external.nanos);
         }
      }

      return super.elapsedNanosBetween(other);
   }

   @Override
   public final long wallNanos() {

      // Millisecond precision scaled to nanoseconds: 1500 ms gives 1,500,000,000.
      return date.getTime() * 1000000L;
   }

   public final Date date;
   public final long nanos;

   public HybridTimestamp() {

      // The nanos come from System.nanoTime and the date from AppUtils.now().
      this(System.nanoTime(), AppUtils.now());
   }

   public HybridTimestamp(final long nanos, 
                          Date date) {
      this.date = date;
      this.nanos = nanos;
   }
}
