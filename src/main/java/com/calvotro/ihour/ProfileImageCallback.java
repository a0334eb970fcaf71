package com.calvotro.ihour;

import android.graphics.Bitmap;

import com.calvotro.ihour.ui.activity.SettingActivity;

/**
 * Receives an avatar or cover image picked on the profile page and shows it in its row. There is
 * no upload request for images, so the picture is not sent to the server and the stored user's
 * image comes back when the page is rebuilt.
 */
public final class ProfileImageCallback implements UserSession.ImageCallback {

    private final SettingActivity activity;
    private final int rowId;

    /** rowId: SettingListController.ROW_AVATAR or ROW_COVER. */
    public ProfileImageCallback(SettingActivity activity, int rowId) {
        this.activity = activity;
        this.rowId = rowId;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        UserInfoFragment fragment = activity.getFragment();
        if (fragment == null || fragment.adapter == null || activity.isFinishing()) {
            return;
        }
        // Fresco may call back on its own thread; the row is updated on the main thread.
        activity.runOnUiThread(() -> fragment.adapter.setPickedImage(rowId, bitmap));
    }
}
