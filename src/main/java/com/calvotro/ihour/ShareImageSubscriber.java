package com.calvotro.ihour;

import android.app.Activity;
import android.graphics.Bitmap;

import com.facebook.datasource.DataSource;

/**
 * Shares the decoded app image through the share sheet with the app's name; a failed decode
 * shares nothing.
 */
public final class ShareImageSubscriber extends BitmapResultSubscriber {
    public final Activity activity;

    public ShareImageSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        ShareUtils.shareImage(activity, bitmap, activity.getString(R.string.app_name));
    }

    @Override
    public final void onFailureImpl(DataSource dataSource) {
    }
}
