/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.calvotro.ihour;

public final class EmptyHolder2 {
}
