/*
 * Tints and configures the icon buttons of a TextInputLayout. Both tint methods flatten a stateful
 * tint list into one color chosen against the layout's drawable state followed by the icon's, so
 * the icon can follow states held by either view; applyIconTint also handles plain lists and a
 * tint mode, while applyStatefulIconTint acts only on stateful lists.
 */
package com.calvotro.ihour;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * Tint and clickability helpers for TextInputLayout icons.
 */
public final class InputIconUtils {

	/** Tints the icon, resolving a stateful tint against the layout and icon drawable states. */
	public static void applyIconTint(TextInputLayout textInputLayout,
		CheckableImageButton iconView,
		ColorStateList tint,
		PorterDuff.Mode mode) {
		Drawable icon = iconView.getDrawable();
		if (icon != null) {
			// mutate() keeps this tint from spreading to other drawables that share the same
			// constant state.
			icon = DrawableWrapping.wrap(icon).mutate();
			if (tint != null && tint.isStateful()) {
				int[] layoutState = textInputLayout.getDrawableState();
				int[] iconState = iconView.getDrawableState();
				int layoutLen = layoutState.length;
				// Layout states come first, then icon states: layout [a, b] and icon [c] give [a,
				// b, c]; getColorForState falls back to the default color when no entry matches.
				int[] combined = Arrays.copyOf(layoutState, layoutState.length + iconState.length);
				System.arraycopy(iconState, 0, combined, layoutLen, iconState.length);
				int resolvedColor = tint.getColorForState(combined, tint.getDefaultColor());
				icon.setTintList(ColorStateList.valueOf(resolvedColor));
			} else {
				icon.setTintList(tint);
			}
			if (mode != null) {
				icon.setTintMode(mode);
			}
		}
		// setImageDrawable runs only when wrapping produced a different object.
		if (iconView.getDrawable() != icon) {
			iconView.setImageDrawable(icon);
		}
	}

	/** Maps the XML {@code scaleType} index to an {@link android.widget.ImageView.ScaleType}. */
	public static ImageView.ScaleType scaleTypeFromIndex(int index) {
		// Index 4 and any value not listed give CENTER; for example 4 and 9 both map to CENTER.
		switch (index) {
			case 0: return ImageView.ScaleType.FIT_XY;
			case 1: return ImageView.ScaleType.FIT_START;
			case 2: return ImageView.ScaleType.FIT_CENTER;
			case 3: return ImageView.ScaleType.FIT_END;
			case 5: return ImageView.ScaleType.CENTER_CROP;
			case 6: return ImageView.ScaleType.CENTER_INSIDE;
			default: return ImageView.ScaleType.CENTER;
		}
	}

	/**
	 * Re-applies a stateful tint resolved against the combined layout and icon drawable states.
	 */
	public static void applyStatefulIconTint(TextInputLayout textInputLayout,
		CheckableImageButton iconView,
		ColorStateList tint) {
		Drawable icon = iconView.getDrawable();
		// Nothing changes for a null drawable or a null or non-stateful tint.
		if (iconView.getDrawable() != null && tint != null && tint.isStateful()) {
			int[] layoutState = textInputLayout.getDrawableState();
			int[] iconState = iconView.getDrawableState();
			int layoutLen = layoutState.length;
			int[] combined = Arrays.copyOf(layoutState, layoutState.length + iconState.length);
			System.arraycopy(iconState, 0, combined, layoutLen, iconState.length);
			int resolvedColor = tint.getColorForState(combined, tint.getDefaultColor());
			Drawable mutable = DrawableWrapping.wrap(icon).mutate();
			mutable.setTintList(ColorStateList.valueOf(resolvedColor));
			iconView.setImageDrawable(mutable);
		}
	}

	/** Syncs focusable/clickable/accessible state from the listeners on the icon button. */
	public static void updateClickableState(CheckableImageButton iconView, View.OnLongClickListener onLongClick) {
		boolean hasClick = iconView.hasOnClickListeners();
		boolean hasLongClick = onLongClick != null;
		// The button is focusable if either listener exists, but clickable and pressable only with
		// a click listener; importance 1 is IMPORTANT_FOR_ACCESSIBILITY_YES and 2 is NO. Example:
		// only a long-click listener gives focusable and long-clickable, not clickable.
		boolean isInteractive = hasClick || hasLongClick;
		iconView.setFocusable(isInteractive);
		iconView.setClickable(hasClick);
		iconView.setPressable(hasClick);
		iconView.setLongClickable(hasLongClick);
		iconView.setImportantForAccessibility(isInteractive ? 1 : 2);
	}
}
