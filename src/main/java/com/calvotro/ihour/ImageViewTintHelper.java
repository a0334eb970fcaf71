/*
 * Applies image tinting for one ImageView. loadAttributes reads srcCompat, tint and tintMode from
 * the AppCompatImageView styled attributes and sets them on the view, while applyImageTint tints
 * the current drawable through DrawableTinter. API 21 takes an extra path in both methods, and the
 * two TintState fields hold tint data that applyImageTint reuses across calls.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewTintHelper {
	public final ImageView view;
	public TintState compatTintInfo;
	public TintState backgroundTintInfo;
	public int tintResId = 0;

	public ImageViewTintHelper(ImageView view) {
		this.view = view;
	}

	public final void applyImageTint() {
		Drawable d = view.getDrawable();
		if (d != null) {
			DrawableSupport.fixDrawable(d);
		}

		if (d != null) {
			// The condition holds only on API 21, where the view's own image tint list and mode
			// are copied into compatTintInfo and applied by hand.
			if (Build.VERSION.SDK_INT <= 21 && Build.VERSION.SDK_INT == 21) {
				if (compatTintInfo == null) {
					compatTintInfo = new TintState();
				}

				TintState info = compatTintInfo;
				// All four fields are reset first, so a tint list or mode removed since the last
				// call does not linger.
				info.tintList = null;
				info.hasTintList = false;
				info.tintMode = null;
				info.hasTintMode = false;
				ColorStateList imageTintList = view.getImageTintList();
				if (imageTintList != null) {
					info.hasTintList = true;
					info.tintList = imageTintList;
				}

				PorterDuff.Mode imageTintMode = view.getImageTintMode();
				if (imageTintMode != null) {
					info.hasTintMode = true;
					info.tintMode = imageTintMode;
				}

				if (info.hasTintList || info.hasTintMode) {
					DrawableTinter.tint(d, info, view.getDrawableState());
					// Returning here means backgroundTintInfo is not applied on top of the image
					// tint.
					return;
				}
			}

			if (backgroundTintInfo != null) {
				DrawableTinter.tint(d, backgroundTintInfo, view.getDrawableState());
			}
		}
	}

	public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
		Context context = view.getContext();
		int[] attrsArray = androidx.appcompat.R.styleable.AppCompatImageView;
		StyledAttributes a = StyledAttributes.obtain(
				context,
				attrs,
				attrsArray,
				defStyleAttr
		);

		WindowInsetsHelper2.saveAttributeData(view, view.getContext(), attrsArray, attrs, a.array, defStyleAttr);

		try {
			Drawable drawable = view.getDrawable();
			if (drawable == null) {
				// -1 marks an absent srcCompat; it is only read when the view has no drawable yet.
				int srcCompatId = a.array.getResourceId(
						androidx.appcompat.R.styleable.AppCompatImageView_srcCompat, -1);
				if (srcCompatId != -1) {
					drawable = EnumEntriesFactory.getDrawable(srcCompatId, view.getContext());
					if (drawable != null) {
						view.setImageDrawable(drawable);
					}
				}
			}
			if (drawable != null) {
				DrawableSupport.fixDrawable(drawable);
			}

			if (a.array.hasValue(androidx.appcompat.R.styleable.AppCompatImageView_tint)) {
				ColorStateList tintList = a.getColorStateList(
						androidx.appcompat.R.styleable.AppCompatImageView_tint);
				// On API 21, once a tint list is present, the drawable is brought to the view's
				// current state and set on the view again.
				if (Build.VERSION.SDK_INT == 21) {
					view.setImageTintList(tintList);
					Drawable currentDrawable = view.getDrawable();
					if (currentDrawable != null && view.getImageTintList() != null) {
						if (currentDrawable.isStateful()) {
							currentDrawable.setState(view.getDrawableState());
						}
						view.setImageDrawable(currentDrawable);
					}
				} else {
					view.setImageTintList(tintList);
				}
			}

			if (a.array.hasValue(androidx.appcompat.R.styleable.AppCompatImageView_tintMode)) {
				PorterDuff.Mode tintMode =
						DrawableSupport.parseTintMode(
								a.array.getInt(androidx.appcompat.R.styleable.AppCompatImageView_tintMode, -1),
								null);
				if (Build.VERSION.SDK_INT == 21) {
					view.setImageTintMode(tintMode);
					Drawable currentDrawable = view.getDrawable();
					if (currentDrawable != null && view.getImageTintList() != null) {
						if (currentDrawable.isStateful()) {
							currentDrawable.setState(view.getDrawableState());
						}
						view.setImageDrawable(currentDrawable);
					}
				} else {
					view.setImageTintMode(tintMode);
				}
			}
		} finally {
			// Recycling in finally returns the styled attributes even if reading them throws.
			a.recycle();
		}
	}
}
