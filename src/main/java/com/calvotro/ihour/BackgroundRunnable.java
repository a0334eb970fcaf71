/*
 * Runnable that carries four untyped arguments and a variant number. When run, it casts the
 * arguments back to their types and repaints the theme picker's front background with the chosen
 * theme, bitmap and monster. The scene is sized to the preview container's measured width and
 * height. Any variant other than 0 makes run do nothing.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import com.calvotro.ihour.models.FocusThemes;
import com.calvotro.ihour.models.Monster;
import com.calvotro.ihour.ui.views.FocusBackgroundView;

public final class BackgroundRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // 0, the only variant: draw the theme picker's first background once it is laid out
    public final int variant;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                // Arguments are read by position: first the fragment, second the theme, third the
                // bitmap, fourth the monster. checkNotNull throws on a null fragment, theme or
                // monster, while the bitmap is passed on as given.
                FocusThemePickerFragment focusThemePickerFragment = (FocusThemePickerFragment) this.first;
                Intrinsics.checkNotNull(focusThemePickerFragment, "");
                FocusThemes.FocusTheme focusTheme = (FocusThemes.FocusTheme) this.second;
                Intrinsics.checkNotNull(focusTheme, "$selectedTheme");
                Monster monster = (Monster) this.fourth;
                Intrinsics.checkNotNull(monster, "$selectedMonster");
                FocusBackgroundView currentBackground = focusThemePickerFragment.getFrontBackground();
                Bitmap bitmap = (Bitmap) this.third;
                // Measured sizes are zero until the container's first layout pass, so the scene
                // only gets its real size when this runs after that pass.
                FocusBackgroundView.applyThemeScene(currentBackground, focusTheme, bitmap, monster, true, false, focusThemePickerFragment.getBinding().previewContainer.getMeasuredWidth(), focusThemePickerFragment.getBinding().previewContainer.getMeasuredHeight());
                return;
        }
    }

    public BackgroundRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
