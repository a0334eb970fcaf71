package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import com.calvotro.ihour.models.FocusThemes;
import com.calvotro.ihour.models.Monster;
import com.calvotro.ihour.ui.views.FocusBackgroundView;

public final class BackgroundRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // 0: redraw the theme background, otherwise: install the window callback
    public final int variant;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                FocusThemePickerFragment focusThemePickerFragment = (FocusThemePickerFragment) this.first;
                Intrinsics.checkNotNull(focusThemePickerFragment, "");
                FocusThemes.FocusTheme focusTheme = (FocusThemes.FocusTheme) this.second;
                Intrinsics.checkNotNull(focusTheme, "$selectedTheme");
                Monster monster = (Monster) this.fourth;
                Intrinsics.checkNotNull(monster, "$selectedMonster");
                FocusBackgroundView currentBackground = focusThemePickerFragment.getCurrentBackground();
                Bitmap bitmap = (Bitmap) this.third;
                FocusBackgroundView.updateBackground$default(currentBackground, focusTheme, bitmap, monster, true, false, focusThemePickerFragment.getBinding().container.getMeasuredWidth(), focusThemePickerFragment.getBinding().container.getMeasuredHeight(), 16);
                return;
            default:
                Window window = (Window) this.first;
                View peekDecorView = window.peekDecorView();
                if (peekDecorView != null) {
                    window.setCallback((Window.Callback) this.second);
                    io.sentry.android.core.internal.util.i.a(peekDecorView, (SentryHub) this.third, (io.sentry.android.core.u) this.fourth);
                    return;
                }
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
