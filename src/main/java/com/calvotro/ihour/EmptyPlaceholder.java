/*
 * A final class with no fields and no methods besides the default constructor.
 */
package com.calvotro.ihour;

public final class EmptyPlaceholder {
}
