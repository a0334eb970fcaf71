package com.calvotro.ihour;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.ihour.ui.activity.WebViewActivity;

/**
 * The Me tab's views: kind 0 ("learn more" of the hint shown without pro) opens the upgrade window,
 * kind 1 (the feedback icon) opens the feedback page.
 */
public final class HonoredViewClickListener implements View.OnClickListener {
    private final HonoredFragment fragment;
    private final int kind;

    public HonoredViewClickListener(HonoredFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.requireActivity();
        if (kind == 0) {
            UpgradePopupHelper.INSTANCE.showUpgradeWindow(activity, view);
        } else {
            WebViewActivity.Launcher.start(activity, AppConstants.buildFeedbackUrl(activity));
        }
    }
}
