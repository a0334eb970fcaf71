/*
 * Forwards each animated float, unchanged, to the owner's drawable; the owner must be a
 * DrawableHolder or the cast throws ClassCastException.
 */
package com.calvotro.ihour;

import android.animation.ValueAnimator;

public final class DrawableAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawableOwner owner;

    public DrawableAlphaListener(DrawableOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        DrawableHolder drawableHolder = (DrawableHolder) this.owner;
        drawableHolder.drawable.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
    }
}
