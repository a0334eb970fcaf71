/*
 * Declares an empty final class with no members.
 */
package com.calvotro.ihour;

public final class EmptyStub {
}
