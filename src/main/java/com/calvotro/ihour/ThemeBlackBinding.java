/*
 * Holds the inflated theme_black tree and direct references to its views, found once by id when
 * the binding is built, so callers read fields instead of searching the tree again. The
 * constructor is private, so inflate is the only way to get one; it inflates, attaches on request,
 * then wraps. Unlike the compact variant, this layout adds the touch area, the play, pause and
 * done controls, the time group and the status and tip labels.
 */
package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.calvotro.ihour.ui.views.FlipText;

/** Views of theme_black that TimerView reads. */
public final class ThemeBlackBinding implements ThemeBinding {
    public final ConstraintLayout root;
    public final View touchArea;
    public final FrameLayout playLayout;
    public final TextView buttonLabel;
    public final FrameLayout pauseLayout;
    public final ImageView pauseImage;
    public final FrameLayout doneButton;
    public final AppCompatTextView doneButtonText;
    public final ImageView doneImage;
    public final Group timeGroup;
    public final TextView statusLabel;
    public final TextView tipLabel;
    public final TextView timeTitle1;
    public final TextView timeTitle2;
    public final FlipText timeDigital1;
    public final FlipText timeDigital2;
    public final FlipText timeDigital3;
    public final FlipText timeDigital4;

    /**
     * Each lookup is cast to the type its field declares. If the layout holds a view of another
     * type under that id, the cast throws ClassCastException, and root must itself be a
     * ConstraintLayout.
     */
    private ThemeBlackBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.touchArea = (View) ViewUtils.requireView(root, R.id.touchArea);
        this.playLayout = (FrameLayout) ViewUtils.requireView(root, R.id.playLayout);
        this.buttonLabel = (TextView) ViewUtils.requireView(root, R.id.buttonLabel);
        this.pauseLayout = (FrameLayout) ViewUtils.requireView(root, R.id.pauseLayout);
        this.pauseImage = (ImageView) ViewUtils.requireView(root, R.id.pauseImage);
        this.doneButton = (FrameLayout) ViewUtils.requireView(root, R.id.doneButton);
        this.doneButtonText = (AppCompatTextView) ViewUtils.requireView(root, R.id.doneButtonText);
        this.doneImage = (ImageView) ViewUtils.requireView(root, R.id.doneImage);
        this.timeGroup = (Group) ViewUtils.requireView(root, R.id.timeGroup);
        this.statusLabel = (TextView) ViewUtils.requireView(root, R.id.statusLabel);
        this.tipLabel = (TextView) ViewUtils.requireView(root, R.id.tipLabel);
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

    /** Inflates theme_black; with a parent and attachToParent it is added to the parent too. */
    public static ThemeBlackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for
        // parent's type while leaving the view unattached, so the step below decides whether to
        // attach. When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.theme_black, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ThemeBlackBinding(view);
    }
}
