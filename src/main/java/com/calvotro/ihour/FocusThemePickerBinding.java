/*
 * Binds the focus theme picker layout: inflate builds the view tree without a parent, and the
 * private constructor looks up each child by id once and casts it, so callers read views from
 * final fields.
 */
package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotro.ihour.ui.views.FocusBackgroundView;
import com.calvotro.ihour.ui.views.TimerView;

/**
 * Views of focus_theme_picker: the preview (two scene backgrounds and a timer), the theme list,
 * the monster and scene sections with the monster list, and the option section with its pro badge.
 */
public final class FocusThemePickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout previewContainer;
    public final FocusBackgroundView backgroundFirst;
    public final FocusBackgroundView backgroundSecond;
    public final TimerView timerView;
    public final RecyclerView themeList;
    public final View monsterSection;
    public final ImageView monsterImage;
    public final View sceneSection;
    public final RecyclerView monsterList;
    public final View optionSection;
    public final View proBadge;

    /**
     * The inflated root must be a LinearLayout; a cast throws ClassCastException if a view under
     * an id has another type than its field.
     */
    private FocusThemePickerBinding(View root) {
        this.root = (LinearLayout) root;
        this.previewContainer = (FrameLayout) ViewUtils.requireView(root, R.id.previewContainer);
        this.backgroundFirst = (FocusBackgroundView) ViewUtils.requireView(root, R.id.backgroundFirst);
        this.backgroundSecond = (FocusBackgroundView) ViewUtils.requireView(root, R.id.backgroundSecond);
        this.timerView = (TimerView) ViewUtils.requireView(root, R.id.timerView);
        this.themeList = (RecyclerView) ViewUtils.requireView(root, R.id.themeList);
        // The sections are kept as plain View, so any widget type under these ids is accepted.
        this.monsterSection = ViewUtils.requireView(root, R.id.monsterSection);
        this.monsterImage = (ImageView) ViewUtils.requireView(root, R.id.monsterImage);
        this.sceneSection = ViewUtils.requireView(root, R.id.sceneSection);
        this.monsterList = (RecyclerView) ViewUtils.requireView(root, R.id.monsterList);
        this.optionSection = ViewUtils.requireView(root, R.id.optionSection);
        this.proBadge = ViewUtils.requireView(root, R.id.proBadge);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates focus_theme_picker without attaching it. */
    public static FocusThemePickerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not resolved against a parent; the
        // caller attaches getRoot() itself.
        return new FocusThemePickerBinding(inflater.inflate(R.layout.focus_theme_picker, null, false));
    }
}
