/*
 * Lists the four possible finish results as enum constants.
 */
package com.calvotro.ihour.models

enum class FinishType {
    SUCCESS, UNREACHED, FAIL, FAIL_LESS_5
}
