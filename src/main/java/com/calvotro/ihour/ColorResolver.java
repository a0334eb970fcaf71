package com.calvotro.ihour;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resolves color resources against a context's theme. */
public final class ColorResolver {

    private ColorResolver() {
    }

    /** Returns the color int of the color resource, themed for the context. */
    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Same as {@link #getColor}. */
    public static int resolveColor(int colorRes, Context context) {
        return getColor(colorRes, context);
    }

    /** Same as {@link #getColor}. */
    public static int resolve(int colorRes, Context context) {
        return getColor(colorRes, context);
    }

    /** Same as {@link #getColor}. */
    public static int get(int colorRes, Context context) {
        return getColor(colorRes, context);
    }
}
