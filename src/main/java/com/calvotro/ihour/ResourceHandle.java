/*
 * Extends AutoCloseable and declares no members, so try-with-resources can close it.
 */
package com.calvotro.ihour;

public interface ResourceHandle extends AutoCloseable {
}
