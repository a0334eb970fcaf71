/*
 * Relays the result of a bitmap data-source subscription to an ImageLoader.LoadingListener,
 * tagging each callback with the URI given at construction.
 */
package com.calvotro.ihour.ui.application;

import android.graphics.Bitmap;

import com.calvotro.ihour.BitmapResultSubscriber;
import com.calvotro.ihour.ImageLoader;
import com.facebook.datasource.DataSource;

public final class ImageLoadCallback extends BitmapResultSubscriber {

	public final String mImageUri;
	public final ImageLoader.LoadingListener mLoadingListener;

	public ImageLoadCallback(ImageLoader.LoadingListener listener, String imageUri) {
		this.mLoadingListener = listener;
		this.mImageUri = imageUri;
	}

	@Override
	public final void onBitmap(Bitmap b) {
		// The view argument is always null here, so the listener gets only the URI and the bitmap.
		mLoadingListener.onLoadingComplete(mImageUri, null, b);
	}

	@Override
	public final void onFailureImpl(DataSource data) {
		mLoadingListener.onLoadingFailed(mImageUri, null);
	}
}
