package com.calvotro.ihour;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotro.ihour.ui.activity.SettingActivity;

/**
 * The Me tab's texts: kind 0 (sign in / sign up of the unsigned card) opens that page, kind 1 (the
 * share button) shares a link to the app.
 */
public final class HonoredTextClickListener implements View.OnClickListener {
    private final HonoredFragment fragment;
    private final int kind;

    public HonoredTextClickListener(HonoredFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        if (kind == 0) {
            int pageType = view.getId() == R.id.text_sign_up
                    ? SettingActivity.PAGE_TYPE_REGISTER : SettingActivity.PAGE_TYPE_SIGN_IN;
            SettingActivity.Launcher.start(pageType, context);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                    + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share_dialog_title)));
        }
    }
}
