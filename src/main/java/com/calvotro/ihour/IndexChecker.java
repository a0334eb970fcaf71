/*
 * Predicate over an int, reporting whether that index passes.
 */
package com.calvotro.ihour;

public interface IndexChecker {
    boolean check(int i);
}
