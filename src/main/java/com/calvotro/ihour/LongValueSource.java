/*
 * Marker interface: an IndexedList whose elements are Long values, with no extra members.
 */
package com.calvotro.ihour;

public interface LongValueSource extends IndexedList<Long> {
}
