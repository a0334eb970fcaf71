/*
 * Predicate with no arguments that reports whether some condition currently holds.
 */
package com.calvotro.ihour;

public interface ConditionCheck {
    boolean check();
}
