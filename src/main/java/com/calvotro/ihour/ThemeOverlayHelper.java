/*
 * Gives a view a context that carries its materialThemeOverlay. The view's own theme attribute is
 * then reapplied on top, and the original context is returned when there is no overlay.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ThemeOverlayHelper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, com.google.android.material.R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {com.google.android.material.R.attr.materialThemeOverlay};

    /**
     * i and i2 are the default style attribute and the default style resource passed on to
     * obtainStyledAttributes.
     */
    public static Context wrapWithOverlayTheme(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, i, i2);
        int resourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // A context already wrapped with the same overlay is returned as is, which keeps wrappers
        // from nesting on repeated calls.
        boolean alreadyOverlaid = context instanceof OverlayContextWrapper ? ((OverlayContextWrapper) context).themeResId == resourceId : false;
        if (resourceId != 0 && !alreadyOverlaid) {
            OverlayContextWrapper wrapper = new OverlayContextWrapper(context, resourceId);
            TypedArray themeArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int resourceId2 = themeArray.getResourceId(0, 0);
            int resourceId3 = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // The android theme attribute wins; the app-namespace theme is used only when the
            // first one is unset.
            if (resourceId2 == 0) {
                resourceId2 = resourceId3;
            }
            if (resourceId2 != 0) {
                // Forcing the style means values in the view's own theme override those from the
                // overlay.
                wrapper.getTheme().applyStyle(resourceId2, true);
            }
            return wrapper;
        }
        return context;
    }
}
