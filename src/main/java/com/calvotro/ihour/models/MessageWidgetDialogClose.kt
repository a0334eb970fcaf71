/*
 * Declares an empty class with no members; its instances differ only by type.
 */
package com.calvotro.ihour.models

class MessageWidgetDialogClose
