package com.calvotro.ihour;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Posted a second after the Me tab shows its unsigned card (kind 1): the card's sign-in and
 * sign-up texts pulse gently to draw the eye. The animators go to the fragment's animators, which
 * ends them with the view.
 */
public final class DelayedViewRunnable implements Runnable {
    private final HonoredFragment fragment;
    private final int kind;
    private final View card;

    public DelayedViewRunnable(HonoredFragment fragment, int kind, View card) {
        this.fragment = fragment;
        this.kind = kind;
        this.card = card;
    }

    @Override
    public void run() {
        // The view may be gone by now; then nothing starts.
        if (kind != 1 || fragment.getView() == null) {
            return;
        }
        int[] ids = {R.id.text_sign_in, R.id.text_sign_up};
        ObjectAnimator[] animators = new ObjectAnimator[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View text = card.findViewById(ids[i]);
            if (text == null) {
                continue;
            }
            ObjectAnimator pulse = ObjectAnimator.ofFloat(text, View.ALPHA, 1f, 0.5f);
            pulse.setDuration(800L);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.start();
            animators[i] = pulse;
        }
        fragment.setAnimators(animators);
    }
}
