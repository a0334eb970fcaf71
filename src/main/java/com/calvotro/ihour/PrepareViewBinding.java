package com.calvotro.ihour;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Views of the 5 s prepare countdown (view_prepare): the ring, the entry title, the interval and the counting number. */
public final class PrepareViewBinding {
    public final ConstraintLayout root;
    /** Ring that fills over the countdown. */
    public final CircularProgressIndicator progressIndicator;
    public final TextView titleText;
    public final TextView intervalText;
    /** The seconds left, animated on each count. */
    public final TextView countdownText;

    public PrepareViewBinding(ConstraintLayout root, CircularProgressIndicator progressIndicator, TextView titleText,
                              TextView intervalText, TextView countdownText) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.intervalText = intervalText;
        this.countdownText = countdownText;
    }
}
