/*
 * A contract for any object that can supply a Source through getSource.
 */
package com.calvotro.ihour;

public interface Provider {
    Source getSource();
}
