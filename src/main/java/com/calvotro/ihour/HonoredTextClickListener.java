package com.calvotro.ihour;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.SignUpActivity;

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
            // As the settings page's card (UserInfoView): sign in opens the sign-in page, sign up the register page.
            if (view.getId() == R.id.text_sign_up) {
                SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_REGISTER, context);
            } else {
                SignUpActivity.Launcher.INSTANCE.start(0, context);
            }
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                    + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share_dialog_title)));
        }
    }
}
