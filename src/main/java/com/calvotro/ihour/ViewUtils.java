package com.calvotro.ihour;

import android.view.View;

/** View and number helpers that callers reach as ViewUtils; the Kotlin forms live in ViewUtils.kt. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static float roundToOneDecimal(float value) {
        return ViewUtilsKt.roundToOneDecimal(value);
    }

    /** The view with this id under root, as a view binding requires it: a missing one throws. */
    public static View requireView(View root, int id) {
        View child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return child;
    }
}
