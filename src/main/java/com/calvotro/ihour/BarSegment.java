package com.calvotro.ihour;

/**
 * One coloured piece of a chart bar: an entry's colour and its minutes. A bar is an array of
 * segments, and each segment takes its share of the bar's length by value.
 */
public final class BarSegment {

    /** Colour the segment is painted in (an entry's theme or icon colour). */
    public final int color;

    /** Minutes the segment stands for. */
    public final int value;

    public BarSegment(int color, int value) {
        this.color = color;
        this.value = value;
    }

    /** Same as {@link #value}: the segment's share when a row of segments is summed. */
    public int getWidth() {
        return value;
    }

    @Override
    public String toString() {
        return "BarSegment(color=#" + Integer.toHexString(color) + ", value=" + value + ")";
    }
}
