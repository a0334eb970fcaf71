/*
 * Helpers for IntInterval: re-stepping an interval, building a half-open range and clamping an Int
 * into 0..maximumValue.
 */
package com.calvotro.ihour

fun IntInterval.step(step: Int): SteppedIntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // Keeps the direction: an interval with step -1 given step(3) gets step -3.
    return SteppedIntProgression(first, last, if (this.step > 0) step else -step)
}

fun until(from: Int, to: Int): IntInterval {
    // to - 1 would overflow at Int.MIN_VALUE, so that bound gives EMPTY; until(2, 5) gives 2..4.
    if (to <= Int.MIN_VALUE) return IntInterval.EMPTY
    return IntInterval(from, to - 1, 1)
}

fun Int.coerceBetweenZeroAnd(maximumValue: Int): Int {
    if (maximumValue < 0) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum 0.")
    return when {
        this < 0 -> 0
        this > maximumValue -> maximumValue
        else -> this
    }
}
