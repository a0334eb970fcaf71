package com.calvotro.ihour;

import android.animation.ValueAnimator;
import android.view.Window;
import android.view.WindowManager;

/**
 * Applies the animated float to the dialog's view, or to the whole host window when the dialog has
 * no view.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingDialog dialog;

    public AlphaUpdateListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float alpha = ((Float) animation.getAnimatedValue()).floatValue();
        if (this.dialog.view == null) {
            Window window = AppInstallChecker.unwrapActivity(this.dialog.context).getWindow();
            WindowManager.LayoutParams lps = window.getAttributes();
            lps.alpha = alpha;
            // The alpha takes effect only once the changed attributes are set back on the window.
            window.setAttributes(lps);
            return;
        }
        this.dialog.view.setAlpha(alpha);
    }
}
