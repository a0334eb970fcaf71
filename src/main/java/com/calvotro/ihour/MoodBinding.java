/*
 * Holds the views of the mood screen so MoodActivity can reach them without lookups. getRoot
 * fulfils ViewBinding by returning the FrameLayout the constructor stored, and every view is kept
 * exactly as passed in.
 */
package com.calvotro.ihour;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvotro.ihour.ui.views.DefaultImageView;
import com.calvotro.ihour.ui.views.DrawableCenterButton;
import com.calvotro.ihour.ui.views.MoodView;

/** Views of activity_mood that MoodActivity reads. */
public final class MoodBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView closeView;
    public final DefaultImageView iconView;
    public final DrawableCenterButton primaryButton;
    public final DrawableCenterButton deleteButton;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView titleText;
    public final MoodView moodView;

    /**
     * The two DrawableCenterButtons and the three TextViews share types, so arguments given in the
     * wrong order still compile. Callers must follow the order of the fields.
     */
    public MoodBinding(FrameLayout root, ImageView closeView, DefaultImageView iconView,
                       DrawableCenterButton primaryButton, DrawableCenterButton deleteButton,
                       TextView dateText, TextView timeText, TextView titleText, MoodView moodView) {
        this.rootView = root;
        this.closeView = closeView;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.deleteButton = deleteButton;
        this.dateText = dateText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.moodView = moodView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
