/*
 * Empty class; the sync manager singleton keeps one as its commit handler.
 */
package com.calvotro.ihour;

public final class DefaultCommitHandler {
}
