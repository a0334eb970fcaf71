package com.calvotro.ihour

/**
 * Adds no members to ProtocolSpec and only serves as a separate named type.
 */
interface ExtendedProtocolSpec : ProtocolSpec
