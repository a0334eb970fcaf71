/*
 * Abstract base for MessageSource implementations; it adds no members of its own.
 */
package com.calvotro.ihour

abstract class BaseMessageSource : MessageSource
