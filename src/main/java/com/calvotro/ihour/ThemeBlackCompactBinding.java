/*
 * Wraps the inflated theme_black_compact tree with the views found once at construction: only the
 * two time titles and four flip digits, with no controls or labels. Because the constructor is
 * private, inflate is the only way to build one.
 */
package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calvotro.ihour.ui.views.FlipText;

/** Views of theme_black_compact that TimerView reads. */
public final class ThemeBlackCompactBinding implements ThemeBinding {
    public final ConstraintLayout root;
    public final TextView timeTitle1;
    public final TextView timeTitle2;
    public final FlipText timeDigital1;
    public final FlipText timeDigital2;
    public final FlipText timeDigital3;
    public final FlipText timeDigital4;

    /**
     * The casts throw ClassCastException if the root, or a view under one of these ids, is of
     * another type than declared.
     */
    private ThemeBlackCompactBinding(View root) {
        this.root = (ConstraintLayout) root;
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

    /** Inflates theme_black_compact; with a parent and attachToParent it is added to the parent too. */
    public static ThemeBlackCompactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. The view is added to parent below only when
        // attachToParent is true, and then parent must be non-null.
        View view = inflater.inflate(R.layout.theme_black_compact, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ThemeBlackCompactBinding(view);
    }
}
