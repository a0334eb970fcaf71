/*
 * Forwards a decoded bitmap from a Fresco data source to a UserSession.ImageCallback; failures are
 * dropped, so the callback hears only of success.
 */
package com.calvotro.ihour;

import android.graphics.Bitmap;

import com.facebook.datasource.DataSource;

public final class ImageLoadCallback extends BitmapResultSubscriber {
    public final UserSession.ImageCallback callback;

    public ImageLoadCallback(UserSession.ImageCallback imageCallback) {
        this.callback = imageCallback;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        this.callback.onImageLoaded(bitmap);
    }

    @Override
    public final void onFailureImpl(DataSource dataSource) {
    }
}
