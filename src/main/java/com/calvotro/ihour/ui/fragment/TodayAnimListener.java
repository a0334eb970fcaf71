/*
 * Resets the add-time overlay at the two ends of the animator that TodayFragment builds. On start
 * it shows the overlay fully transparent, puts the text view at rest and drops the container by
 * offset pixels; on end it hides the overlay again. It reads the overlay through the fragment on
 * each call, so once the fragment has cleared it both callbacks do nothing.
 */
package com.calvotro.ihour.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TodayAnimListener extends AnimatorListenerAdapter
{

    public final int offset;

    public final ViewGroup container;

    public final TextView titleView;

    public final TodayFragment fragment;

    public TodayAnimListener(int i, ViewGroup viewgroup, TextView textview, TodayFragment todayfragment)
    {
        super();
        fragment = todayfragment;
        titleView = textview;
        container = viewgroup;
        offset = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        // cancel() from the update listener also ends up here, which is why the overlay is checked
        // for null.
        if (fragment.timeAddView != null)
        {
            fragment.timeAddView.setAlpha(0.0F);
            // The overlay stays out of layout until the next animation.
            fragment.timeAddView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        super.onAnimationStart(animator);
        if (fragment.timeAddView != null)
        {
            // The container starts offset below its place, and the update
            // listener later slides it to 0.
            fragment.timeAddView.setVisibility(View.VISIBLE);
            fragment.timeAddView.setAlpha(0.0F);
            titleView.setTranslationY(0.0F);
            container.setTranslationY(offset);
        }
    }
}
