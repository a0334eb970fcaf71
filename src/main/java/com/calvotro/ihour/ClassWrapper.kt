/*
 * Wraps a Java Class as a TypeHolder, with no added behavior.
 */
package com.calvotro.ihour

class ClassWrapper(native: Class<*>) : TypeHolder(native)
