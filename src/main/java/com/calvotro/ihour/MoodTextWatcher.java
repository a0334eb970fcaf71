package com.calvotro.ihour;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.calvotro.ihour.ui.views.MoodView;

/**
 * Keeps the mood view's word in step with its text box and shows how many of the 140 characters
 * are left.
 */
public final class MoodTextWatcher implements TextWatcher {
    /** The text box's length limit. */
    private static final int MAX_LENGTH = 140;

    public final MoodView moodView;
    public final TextView counter;

    public MoodTextWatcher(MoodView moodView, TextView counter) {
        this.moodView = moodView;
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        moodView.moodWord = s.toString();
        counter.setText(String.valueOf(MAX_LENGTH - s.length()));
    }
}
