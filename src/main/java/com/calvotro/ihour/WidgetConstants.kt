/*
 * Declares an empty class with no members.
 */
package com.calvotro.ihour

class WidgetConstants
