package com.calvotro.ihour;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Unit conversions and click binding under the names the list item models use; see {@link ViewUtils2}. */
public final class DpUtils {

    private DpUtils() {
    }

    /** Converts dp to whole pixels. */
    public static int dpToPx(int dp) {
        return ViewUtils2.dpToPx(dp);
    }

    /** Same as {@link #dpToPx}. */
    public static int toPx(int dp) {
        return ViewUtils2.dpToPx(dp);
    }

    /** Sets the view's click listener to call the action with the clicked view; null clears it. */
    public static void setOnClick(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void bindClick(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void setOnViewClick(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void attachListener(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void a(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }
}
