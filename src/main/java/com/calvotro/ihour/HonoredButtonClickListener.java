package com.calvotro.ihour;

import android.view.View;

import com.calvotro.ihour.ui.activity.SettingActivity;

/** The Me tab's buttons: kind 0 (inbox) opens the inbox page, kind 1 (settings) the settings. */
public final class HonoredButtonClickListener implements View.OnClickListener {
    private final HonoredFragment fragment;
    private final int kind;

    public HonoredButtonClickListener(HonoredFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int pageType = kind == 0 ? SettingActivity.PAGE_TYPE_INBOX : SettingActivity.PAGE_TYPE_START;
        SettingActivity.Launcher.start(pageType, fragment.requireContext());
    }
}
