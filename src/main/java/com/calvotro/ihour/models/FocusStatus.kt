/*
 * Lifecycle states of a focus session, saved and restored by name.
 */
package com.calvotro.ihour.models

enum class FocusStatus {
    INIT,
    PREPARE,
    FOCUSING,
    PAUSING,
    LEAVING,
    FINISH,
    FAIL
}
