/*
 * An empty interface: implementing it adds a type but no methods.
 */
package com.calvotro.ihour;

public interface MarkerInterface {
}
