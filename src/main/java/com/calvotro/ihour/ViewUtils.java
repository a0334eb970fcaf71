package com.calvotro.ihour;

/** View and number helpers that callers reach as ViewUtils; the Kotlin forms live in ViewUtils.kt. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static float roundToOneDecimal(float value) {
        return ViewUtilsKt.roundToOneDecimal(value);
    }
}
