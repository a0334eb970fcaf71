/*
 * Holds a frame layout root and two image views for an icon pair, built by either of two
 * constructors that record which one was used in variant.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class IconPairBinding implements androidx.viewbinding.ViewBinding {
  /** 0 when built with the four-view constructor, 1 with the three-view one. */
  public final int variant;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstIcon;
  @NonNull
  public final ImageView secondIcon;

  /**
   * The fourth image view argument is accepted but not stored.
   */
  public IconPairBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon,
      @NonNull ImageView tertiaryIcon) {
    this.variant = 0;
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  public IconPairBinding(@NonNull FrameLayout rootView, @NonNull ImageView typeImg,
      @NonNull ImageView subtypeImg) {
    this.variant = 1;
    this.rootView = rootView;
    this.firstIcon = typeImg;
    this.secondIcon = subtypeImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so variant does not change the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
