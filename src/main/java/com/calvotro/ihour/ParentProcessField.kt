/*
 * Two mutable flags that default to false; as a data class it has value equality and copy.
 */
package com.calvotro.ihour

data class ParentProcessField(
    var isParentSkipLongContent: Boolean = false,

    var isParentIncludeBottomInset: Boolean = false
)
