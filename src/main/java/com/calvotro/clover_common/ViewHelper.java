package com.calvotro.clover_common;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;

/**
 * Unit conversions, screen metrics and a click listener that ignores repeated taps. Conversions
 * use the system display metrics, so they need no context.
 */
public final class ViewHelper {

    /** Taps on one view closer together than this many milliseconds count as one. */
    private static final long DUPLICATE_CLICK_INTERVAL_MS = 500L;

    private ViewHelper() {
    }

    /** dp to whole pixels, rounded to nearest. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** sp to pixels, following the user's font scale; kept fractional for text sizes. */
    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    /** Height of the system status bar in pixels, or 0 when the platform does not define one. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Width of the screen in pixels for context's current configuration. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets listener on view so that a tap within DUPLICATE_CLICK_INTERVAL_MS of the last accepted
     * tap on the same view is dropped. A null listener clears the view's listener.
     */
    public static void setOnClickListenerWithoutDuplicate(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            private long lastClickTime = -1L;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClickTime >= 0L && now - lastClickTime < DUPLICATE_CLICK_INTERVAL_MS) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
