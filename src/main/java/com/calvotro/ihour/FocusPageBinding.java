/*
 * Holds direct references to the views of one focus page, so callers reach them through fields
 * instead of looking them up. The constructor receives each view once, all fields are final, and
 * getRoot returns the scroll view passed as the first argument.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.ui.views.FocusBackgroundView;
import com.calvotro.ihour.ui.views.TimerView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FocusPageBinding implements androidx.viewbinding.ViewBinding {
    /**
     * One of two background views; the other, passed as the blur argument, is stored in
     * focusBackgroundBlur.
     */
    public final FocusBackgroundView focusBackground;
    public final FocusBackgroundView focusBackgroundBlur;
    public final ConstraintLayout bottomBar;
    public final ShapeableImageView avatarBorderView;
    public final ShapeableImageView avatarView;
    public final ImageView todayIconView;
    public final ConstraintLayout contentContainer;
    public final RecyclerView entryList;
    public final ConstraintLayout footerContainer;
    public final RecyclerView focusList;
    public final NestedScrollView rootView;
    public final ConstraintLayout topContainer;
    public final TimerView timerView;

    /**
     * Parameter order differs from field order, and some names change: recordList fills focusList,
     * bottomContainer fills bottomBar, and blurFocusBackground fills focusBackgroundBlur. Callers
     * must pass views in parameter order.
     */
    public FocusPageBinding(final NestedScrollView rootView, final ShapeableImageView avatarView, final ShapeableImageView avatarBorder, final ImageView todayIcon,
                             final ConstraintLayout topContainer, final FocusBackgroundView focusBackground, final FocusBackgroundView blurFocusBackground, final TimerView focusTimer, final RecyclerView entryList,
                             final RecyclerView recordList, final ConstraintLayout bottomContainer, final ConstraintLayout contentContainer, final ConstraintLayout footerContainer) {

      this.rootView = rootView;
      this.avatarView = avatarView;
      this.avatarBorderView = avatarBorder;
      this.todayIconView = todayIcon;
      this.topContainer = topContainer;
      this.focusBackground = focusBackground;
      this.focusBackgroundBlur = blurFocusBackground;
      this.timerView = focusTimer;
      this.entryList = entryList;
      this.focusList = recordList;
      this.bottomBar = bottomContainer;
      this.contentContainer = contentContainer;
      this.footerContainer = footerContainer;
    }

    @Override
    public final View getRoot() {
      // Always the root given to the constructor, because the field is final.
      return rootView;
    }
  }
