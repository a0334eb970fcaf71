/*
 * Binds the views of the rainbow full-screen timer theme. inflate builds the layout, and the
 * private constructor then looks up each view by id once and keeps it in a public final field for
 * the binding's life. Callers get a binding only through inflate and then read the fields or
 * getRoot directly. The binding holds no other state and does no work after construction.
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
import com.calvotro.ihour.ui.views.TimerDotView;

/** Views of theme_rainbow_full that TimerView reads. */
public final class ThemeRainbowFullBinding implements ThemeBinding {
    public final ConstraintLayout root;
    public final View touchArea;
    public final FrameLayout playLayout;
    public final ImageView pauseImageSelected;
    public final FrameLayout pauseLayout;
    public final ImageView pauseImage;
    public final FrameLayout doneButton;
    public final ImageView doneImage;
    public final Group timeGroup;
    public final TextView statusLabel;
    public final TextView tipLabel;
    public final TextView timeTitle1;
    public final TextView timeTitle2;
    /**
     * Of the three theme bindings here, only this rainbow one carries a TimerDotView.
     */
    public final TimerDotView timeDot;
    public final FlipText timeDigital1;
    public final FlipText timeDigital2;
    public final FlipText timeDigital3;
    public final FlipText timeDigital4;

    /**
     * Each lookup is cast to its field's type, so a layout whose view under one of these ids has
     * another class throws ClassCastException here, at construction. The root itself must be a
     * ConstraintLayout.
     */
    private ThemeRainbowFullBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.touchArea = (View) ViewUtils.requireView(root, R.id.touchArea);
        this.playLayout = (FrameLayout) ViewUtils.requireView(root, R.id.playLayout);
        this.pauseImageSelected = (ImageView) ViewUtils.requireView(root, R.id.pauseImageSelected);
        this.pauseLayout = (FrameLayout) ViewUtils.requireView(root, R.id.pauseLayout);
        this.pauseImage = (ImageView) ViewUtils.requireView(root, R.id.pauseImage);
        this.doneButton = (FrameLayout) ViewUtils.requireView(root, R.id.doneButton);
        this.doneImage = (ImageView) ViewUtils.requireView(root, R.id.doneImage);
        this.timeGroup = (Group) ViewUtils.requireView(root, R.id.timeGroup);
        this.statusLabel = (TextView) ViewUtils.requireView(root, R.id.statusLabel);
        this.tipLabel = (TextView) ViewUtils.requireView(root, R.id.tipLabel);
        this.timeTitle1 = (TextView) ViewUtils.requireView(root, R.id.timeTitle1);
        this.timeTitle2 = (TextView) ViewUtils.requireView(root, R.id.timeTitle2);
        this.timeDot = (TimerDotView) ViewUtils.requireView(root, R.id.timeDot);
        this.timeDigital1 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital1);
        this.timeDigital2 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital2);
        this.timeDigital3 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital3);
        this.timeDigital4 = (FlipText) ViewUtils.requireView(root, R.id.timeDigital4);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates theme_rainbow_full; with a parent and attachToParent it is added to the parent too. */
    public static ThemeRainbowFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when a parent is given, so the
        // parent only supplies layout params and the view is added by hand below. With
        // attachToParent true, parent must not be null, or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.theme_rainbow_full, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ThemeRainbowFullBinding(view);
    }
}
