/*
 * When a slide animation ends, resets the SlideController's target view to translation 0, then
 * calls its update with 0 and the showing flag and position captured at construction.
 */
package com.calvotro.ihour;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationEndListener extends AnimatorListenerAdapter {
  public final SlideController owner;
  public final boolean showing;
  public final int position;

  public TranslationEndListener(final SlideController owner, final boolean showing, final int position) {
    super();
    this.owner = owner;
    this.showing = showing;
    this.position = position;
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    final SlideController owner = this.owner;
    owner.target.setTranslationX(0.0f);
    owner.update(0.0f, this.showing, this.position);
  }
}
