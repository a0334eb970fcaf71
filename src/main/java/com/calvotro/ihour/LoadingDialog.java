package com.calvotro.ihour;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The app's popup window. While it shows, the screen behind it is dimmed: view when one is set,
 * otherwise the host activity's window (see AlphaUpdateListener).
 */
public class LoadingDialog extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;
    private static final long DIM_DURATION = 200L;

    /** The context the popup was built with; its activity's window is dimmed. */
    public final Context context;

    /** A view to dim in place of the host window, or null. */
    public View view;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    /** Shows the popup and dims the screen behind it. */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        animateDim(1f, DIM_ALPHA);
    }

    /** Closes the popup and lifts the dim; does nothing when it is not showing. */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        super.dismiss();
        animateDim(DIM_ALPHA, 1f);
    }

    private void animateDim(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DIM_DURATION);
        animator.addUpdateListener(new AlphaUpdateListener(this));
        animator.start();
    }
}
