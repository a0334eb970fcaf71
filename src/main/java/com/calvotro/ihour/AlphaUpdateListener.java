/*
 * Applies each animated float as a loading dialog's alpha. When the dialog has a view, the alpha
 * goes to that view; otherwise it goes to the window of the activity found behind the dialog's
 * context.
 */
package com.calvotro.ihour;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.animation.ValueAnimator;
import android.view.Window;
import android.view.WindowManager;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingDialog dialog;

    public AlphaUpdateListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float alpha = ((Float) animation.getAnimatedValue()).floatValue();
        if (this.dialog.view == null) {
            // getAttributes returns the window's params, and the new alpha takes effect only once
            // they are passed back through setAttributes.
            Window window = unwrapActivity(this.dialog.context).getWindow();
            WindowManager.LayoutParams lps = window.getAttributes();
            lps.alpha = alpha;
            window.setAttributes(lps);
            return;
        }
        this.dialog.view.setAlpha(alpha);
    }

    /** The activity behind context, looking through context wrappers; the dialog lives in one. */
    private static Activity unwrapActivity(Context context) {
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                throw new IllegalStateException("The dialog's context is not an activity: " + context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
