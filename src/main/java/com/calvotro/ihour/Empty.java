/*
 * Declares a final class with an empty nested Holder class; neither has members.
 */
package com.calvotro.ihour;

public final class Empty {
  public static final class Holder {
  }
}
