package com.calvotro.ihour;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

/**
 * Window insets listener that hands each insets to a callback (a {@code Function1} taking the
 * {@link WindowInsetsCompat}) and lets them pass on unconsumed.
 */
public final class TimerPositionListener implements OnApplyWindowInsetsListener {

    /** What the listener works for; for insets, the callback. */
    public final Object owner;

    public TimerPositionListener(Object owner) {
        this.owner = owner;
    }

    /** Calls the owner with the insets and returns them as they are, so children still see them. */
    @Override
    @SuppressWarnings("unchecked")
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ((Function1<Object, ?>) owner).invoke(insets);
        return insets;
    }
}
