/*
 * An interface with no members, so implementing it requires nothing.
 */
package com.calvotro.ihour

interface Marker
