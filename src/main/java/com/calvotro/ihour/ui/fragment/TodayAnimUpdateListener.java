/*
 * Moves TodayFragment's add-time overlay on each frame of an animator whose value runs from 0 to
 * 5, starting from the positions that TodayAnimListener sets.
 */
package com.calvotro.ihour.ui.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TodayAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

    public final int offset;

    public final ViewGroup container;

    public final TextView titleView;

    public final TodayFragment fragment;

    public TodayAnimUpdateListener(int i, ViewGroup viewgroup, 
            TextView textview, TodayFragment todayfragment)
    {
        fragment = todayfragment;
        titleView = textview;
        offset = i;
        container = viewgroup;
    }

    // Fades in, slides the text up around the middle, then fades out.
    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        View timeAddView = fragment.timeAddView;
        if (timeAddView == null)
        {
            valueanimator.cancel();
            return;
        }
        // Alpha climbs at 25 per unit, so it passes 1 at 0.04; between 0.4 and 2.0, and between
        // 2.4 and 4.6, nothing changes.
        if (f <= 0.4F)
        {
            timeAddView.setAlpha(f * 25F);
        } else
        if (f > 2.0F && f <= 2.4F)
        {
            // Example with offset 100 at f 2.2: f becomes 0.2, the text view moves to -50 and the
            // container to 50; at 2.4 they reach -100 and 0.
            f -= 2.0F;
            titleView.setTranslationY(offset * f * 2.5F * -1F);
            container.setTranslationY(offset * (f * 2.5F * -1F + 1.0F));
        } else
        if (f > 4.6F)
        {
            timeAddView.setAlpha((5F - f) * 25F);
        }
    }
}
