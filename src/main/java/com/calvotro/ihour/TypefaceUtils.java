/*
 * Derives a non-italic typeface from a base typeface at a numeric weight from 1 to 1000, for
 * example 700 for bold.
 */
package com.calvotro.ihour;

import android.graphics.Typeface;

public final class TypefaceUtils {

    public static Typeface createStyledTypeface(Typeface baseTypeface, int weight) {
        return Typeface.create(baseTypeface, weight, false);
    }
}
