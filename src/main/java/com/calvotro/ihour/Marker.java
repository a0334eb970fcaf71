/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.calvotro.ihour;

public interface Marker {
}
