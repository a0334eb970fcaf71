/*
 * Callback taking a subject, a payload and a receiver, returning nothing.
 */
package com.calvotro.ihour;

public interface TriConsumer {
  void accept(Subject p1, Payload p2, Receiver p3);
}
