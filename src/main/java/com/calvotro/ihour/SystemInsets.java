/*
 * An immutable four-side inset value with field-based equality, converted to and from
 * android.graphics.Insets. of returns the shared EMPTY instance whenever all sides are zero. union
 * takes the larger value on each side.
 */
package com.calvotro.ihour;

import android.graphics.Insets;

public final class SystemInsets {
    public static final SystemInsets EMPTY = new SystemInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SystemInsets(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Example: (10, 0, 5, 0) and (0, 20, 8, 0) give (10, 20, 8, 0).
     */
    public static SystemInsets union(SystemInsets a, SystemInsets b) {
        return of(Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    public static SystemInsets of(int left, int top, int right, int bottom) {
        // All-zero values share EMPTY. equals still compares fields, so code need not rely on
        // identity.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new SystemInsets(left, top, right, bottom);
    }

    public static SystemInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        return InsetsFactory.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            SystemInsets insets = (SystemInsets) o;

            // Every side must match. The order of the checks does not change the result.
            return this.bottom != insets.bottom ? false : (this.left != insets.left ? false : (this.right != insets.right ? false : this.top == insets.top));
        }

    }

    @Override
    public int hashCode() {
        // Example: (1, 2, 3, 4) gives ((1·31 + 2)·31 + 3)·31 + 4 = 31810.
        int result = this.left;
        result = result * 31 + this.top;
        result = result * 31 + this.right;
        result = result * 31 + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + this.left +
                ", top=" + this.top +
                ", right=" + this.right +
                ", bottom=" + this.bottom +
                '}';
    }

    /**
     * A static holder that forwards to Insets.of; toInsets goes through it.
     */
    public static final class InsetsFactory {
        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
