package com.calvotro.ihour

/**
 * Declares no members; it only marks implementing types.
 */
interface Marker3 {
}
