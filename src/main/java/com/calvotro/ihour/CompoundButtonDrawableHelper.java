/*
 * Returns a CompoundButton's button drawable through the public getter from API 23. On older
 * versions it reads the private mButtonDrawable field by reflection, caching the lookup in the
 * static fields.
 */
package com.calvotro.ihour;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonDrawableHelper {
    public static Field buttonDrawableField;
    public static boolean reflectionInitialized;

    public static final class Api23 {
        public static Drawable getButtonDrawable(CompoundButton compoundButton) {
            return compoundButton.getButtonDrawable();
        }
    }

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23.getButtonDrawable(compoundButton);
        }
        // The lookup runs only once, so if the field is absent, buttonDrawableField stays null and
        // every later call returns null.
        if (!reflectionInitialized) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
            }
            reflectionInitialized = true;
        }
        Field field = buttonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(compoundButton);
            } catch (IllegalAccessException unused2) {
                // An access failure drops the cached field, so later calls skip reflection and
                // return null.
                buttonDrawableField = null;
            }
        }
        return null;
    }
}
