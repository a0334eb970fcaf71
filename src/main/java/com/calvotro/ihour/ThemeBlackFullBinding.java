/*
 * Wraps the inflated theme_black_full tree with its views, found once by id at construction.
 * Compared with theme_black, it has the same touch area, play, pause and done frames and time
 * group, plus a second pause image, pauseImageSelected. It lacks the button label, the done text
 * and the status and tip labels. The private constructor leaves inflate as the only way to build
 * one.
 */
package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.calvotro.ihour.ui.views.FlipText;

/** Views of theme_black_full that TimerView reads. */
public final class ThemeBlackFullBinding implements ThemeBinding {
    public final ConstraintLayout root;
    public final View touchArea;
    public final FrameLayout playLayout;
    public final ImageView pauseImageSelected;
    public final FrameLayout pauseLayout;
    public final ImageView pauseImage;
    public final FrameLayout doneButton;
    public final ImageView doneImage;
    public final Group timeGroup;
    public final TextView timeTitle1;
    public final TextView timeTitle2;
    public final FlipText timeDigital1;
    public final FlipText timeDigital2;
    public final FlipText timeDigital3;
    public final FlipText timeDigital4;

    /**
     * Every view is fetched and cast once, in this order. A view of another type under its id, or
     * a root that is not a ConstraintLayout, throws ClassCastException here rather than later when
     * a field is read.
     */
    private ThemeBlackFullBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.touchArea = (View) ViewUtils.requireView(root, R.id.touchArea);
        this.playLayout = (FrameLayout) ViewUtils.requireView(root, R.id.playLayout);
        this.pauseImageSelected = (ImageView) ViewUtils.requireView(root, R.id.pauseImageSelected);
        this.pauseLayout = (FrameLayout) ViewUtils.requireView(root, R.id.pauseLayout);
        this.pauseImage = (ImageView) ViewUtils.requireView(root, R.id.pauseImage);
        this.doneButton = (FrameLayout) ViewUtils.requireView(root, R.id.doneButton);
        this.doneImage = (ImageView) ViewUtils.requireView(root, R.id.doneImage);
        this.timeGroup = (Group) ViewUtils.requireView(root, R.id.timeGroup);
        this.timeTitle1 = (TextView) ViewUtils.requireView(root, R.id.timeTitle1);
        this.timeTitle2 = (TextView) ViewUtils.requireView(root, R.id.timeTitle2);
        this.timeDigital1 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital1);
        this.timeDigital2 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital2);
        this.timeDigital3 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital3);
        this.timeDigital4 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital4);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates theme_black_full; with a parent and attachToParent it is added to the parent too. */
    public static ThemeBlackFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the view layout params that fit parent.
        // The attach below runs only when attachToParent is true, and then it needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.theme_black_full, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ThemeBlackFullBinding(view);
    }
}
