package com.calvotro.ihour;

/** Marker interface with no members. */
public interface Marker2 {
}
