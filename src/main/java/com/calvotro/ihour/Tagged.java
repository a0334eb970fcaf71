/*
 * A generic interface that declares no methods. Implementing it only attaches the type parameter
 * C.
 */
package com.calvotro.ihour;

public interface Tagged<C> {
}
