package com.calvotro.ihour;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Unit conversions and click binding for views. Sizes use the system display metrics, so no
 * Context is needed; {@link DensityUtil} and {@link DpUtils} forward here.
 */
public final class ViewUtils2 {

    private ViewUtils2() {
    }

    /** Converts dp to whole pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Converts dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dpToPx(int)}. */
    public static int dp(int dp) {
        return dpToPx(dp);
    }

    /** Same as {@link #dpToPx(int)}: the dp size in pixels, despite the name. */
    public static int toDp(int dp) {
        return dpToPx(dp);
    }

    /** Converts sp to pixels with the current font scale, for text sizes. */
    public static float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    /** Sets the view's click listener to call the action with the clicked view; null clears it. */
    public static void setOnClick(View view, Function1<? super View, ?> action) {
        if (action == null) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(action::invoke);
        }
    }

    /** Same as {@link #setOnClick}. */
    public static void setClickAction(View view, Function1<? super View, ?> action) {
        setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void setClickHandler(View view, Function1<? super View, ?> action) {
        setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void setClickListener(View view, Function1<? super View, ?> action) {
        setOnClick(view, action);
    }

    /** Same as {@link #setOnClick}. */
    public static void a(View view, Function1<? super View, ?> action) {
        setOnClick(view, action);
    }
}
