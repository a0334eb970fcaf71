/*
 * Wraps a byte and orders and prints it as an unsigned value from 0 to 255, so byte -1 prints 255
 * and compares above 127.
 */
package com.calvotro.ihour

class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    override fun compareTo(other: UnsignedByte): Int {
        return Integer.compare((value.toInt() and 0xFF), (other.value.toInt() and 0xFF))
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedByte && value == other.value
    }

    override fun hashCode(): Int {
        // Hashing the signed value still agrees with equals.
        return value.toInt()
    }

    override fun toString(): String {
        return (value.toInt() and 0xFF).toString()
    }

    companion object {
        fun of(value: Byte): UnsignedByte {
            return UnsignedByte(value)
        }
    }
}
