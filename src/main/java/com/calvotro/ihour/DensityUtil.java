package com.calvotro.ihour;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Unit conversions and click binding under the names the chart and list views use; see {@link ViewUtils2}. */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** Converts dp to whole pixels. */
    public static int dp(int dp) {
        return ViewUtils2.dpToPx(dp);
    }

    /** Same as {@link #dp}. */
    public static int dip2px(int dp) {
        return ViewUtils2.dpToPx(dp);
    }

    /** Same as {@link #dp}. */
    public static int dp2px(int dp) {
        return ViewUtils2.dpToPx(dp);
    }

    /** Same as {@link #dp}. */
    public static int dpToPx(int dp) {
        return ViewUtils2.dpToPx(dp);
    }

    /** Converts sp to pixels, for a Paint's text size. */
    public static float sp(int sp) {
        return ViewUtils2.spToPx(sp);
    }

    /** Converts sp to whole pixels, rounded to the nearest pixel. */
    public static int sp2px(int sp) {
        return Math.round(ViewUtils2.spToPx(sp));
    }

    /** Sets the view's click listener to call the action with the clicked view; null clears it. */
    public static void setOnClick(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void setOnClickAction(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void attachListener(View view, Function1<? super View, ?> action) {
        ViewUtils2.setOnClick(view, action);
    }
}
