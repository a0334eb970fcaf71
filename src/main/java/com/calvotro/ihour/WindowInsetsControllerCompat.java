/*
 * Chooses one implementation by SDK level when constructed and keeps it in impl, through which bar
 * appearance, bar visibility and keyboard visibility are applied. On level 30 and above a
 * WindowInsetsController does the work; when a Window is also known, the decor view's system UI
 * visibility flags are updated alongside it. Below 30 everything is done with decor-view
 * visibility flags and window flags. Keyboard show and hide go to a KeyboardController built from
 * the given view or controller. BaseImpl supplies no-op setters and a false getter, which the
 * subclasses override in part.
 */
package com.calvotro.ihour;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public final class WindowInsetsControllerCompat {
    /**
     * Set once in a constructor and never replaced, so the SDK choice holds for the object's life.
     */
    public final BaseImpl impl;

    public static class BaseImpl {
        public boolean isLightNavigationBars() {
            return false;
        }

        public void setLightNavigationBars(boolean z) {
        }

        public void setLightStatusBars(boolean z) {
        }

        public void showSystemBars(int i) {
            throw null;
        }

        public void hideSystemBars() {
            throw null;
        }

        public void setTransientBehavior() {
            throw null;
        }
    }

    /**
     * Only serves as the base of Api35Impl. Its setTransientBehavior always goes through the
     * controller, even when a Window is known, unlike Api30Impl's version.
     */
    public static class Api29Impl extends Api30Impl {
        public Api29Impl(Window window, KeyboardController keyboard) {
            super(window, keyboard);
        }

        public Api29Impl(WindowInsetsController windowInsetsController, KeyboardController keyboard) {
            super(windowInsetsController, keyboard);
        }

        @Override
        public final void setTransientBehavior() {
            BarsBehavior.setTransient(this.controller);
        }
    }

    public static final class Api35Impl extends Api29Impl {
        public Api35Impl(Window window, KeyboardController keyboard) {
            super(window, keyboard);
        }

        public Api35Impl(WindowInsetsController windowInsetsController, KeyboardController keyboard) {
            super(windowInsetsController, keyboard);
        }

        @Override
        public final boolean isLightNavigationBars() {
            // Reads the appearance bits straight from the controller, without the
            // AppearanceRefresh.apply step that Api30Impl takes first.
            return (this.controller.getSystemBarsAppearance() & 8) != 0;
        }
    }

    public static class Api30Impl extends BaseImpl {
        /**
         * Null when built from a controller alone, and then every decor-view flag step is skipped.
         * It is not final because the Window constructor assigns it after delegating to the
         * controller constructor.
         */
        public Window window;
        public final KeyboardController insetsCompat;
        public final WindowInsetsController controller;

        public Api30Impl(Window window, KeyboardController keyboard) {
            // getInsetsController() runs before the window is stored, so a null window throws
            // here.
            this(window.getInsetsController(), keyboard);
            this.window = window;
        }

        public Api30Impl(WindowInsetsController windowInsetsController, KeyboardController keyboard) {
            new ListenerMap<>();
            this.controller = windowInsetsController;
            this.insetsCompat = keyboard;
        }

        @Override
        public final void hideSystemBars() {
            this.controller.hide(7);
        }

        @Override
        public boolean isLightNavigationBars() {
            AppearanceRefresh.apply(this.controller);
            return (this.controller.getSystemBarsAppearance() & 8) != 0;
        }

        @Override
        public final void setLightNavigationBars(boolean z) {
            // Each branch updates the decor-view flag first, if a Window is known, and then makes
            // the controller call, so both mechanisms get the same request.
            Window window = this.window;
            if (z) {
                if (window != null) {
                    addSystemUiFlags(8192);
                }
                WindowInsetsHelper.setLightStatusBars(this.controller);
            } else {
                if (window != null) {
                    clearSystemUiFlags(8192);
                }
                StatusBarsLightReset.clear(this.controller);
            }
        }

        @Override
        public final void setLightStatusBars(boolean z) {
            Window window = this.window;
            if (z) {
                if (window != null) {
                    addSystemUiFlags(16);
                }
                NavigationBarsLight.set(this.controller);
            } else {
                if (window != null) {
                    clearSystemUiFlags(16);
                }
                NavigationBarsLightReset.clear(this.controller);
            }
        }

        @Override
        public void setTransientBehavior() {
            Window window = this.window;
            if (window != null) {
                // Same steps as WindowImpl's setTransientBehavior: it stores 2 under a tag on the
                // decor view and swaps visibility flag 2048 for 4096. This is used only when a
                // Window is known; otherwise the controller handles it.
                window.getDecorView().setTag(356039078, 2);
                clearSystemUiFlags(2048);
                addSystemUiFlags(4096);
            } else {
                BarsBehavior.setTransient(this.controller);
            }
        }

        @Override
        public final void showSystemBars(int i) {
            // Bit 8 of the type mask goes to the keyboard controller, and i & -9 clears it before
            // the rest reaches the insets controller. For example, i = 11 (8|2|1) calls keyboard
            // show and passes 3 to controller.show.
            if ((i & 8) != 0) {
                this.insetsCompat.impl.show();
            }
            this.controller.show(i & (-9));
        }

        /**
         * Callers check window for null first, since this dereferences it.
         */
        public final void addSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(i | decorView.getSystemUiVisibility());
        }

        public final void clearSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            // (~i) & current clears only the given bits; for example, clearing 16 from 8208
            // (8192|16) leaves 8192.
            decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
        }
    }

    /**
     * Reads and writes light state purely through decor-view visibility flags, because no insets
     * controller is involved below 30.
     */
    public static class Api23Impl extends WindowImpl {
        public Api23Impl(Window window, KeyboardController keyboard) {
            super(window, keyboard);
        }

        @Override
        public final boolean isLightNavigationBars() {
            return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
        }

        @Override
        public final void setLightNavigationBars(boolean z) {
            if (z) {
                Window window = this.window;
                // The true branch clears FLAG_TRANSLUCENT_STATUS and adds the window flag valued
                // Integer.MIN_VALUE before setting the visibility flag.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(Integer.MIN_VALUE);
                addSystemUiFlags(8192);
            } else {
                // The false branch clears only the visibility flag; window flags changed by the
                // true branch stay as they are.
                clearSystemUiFlags(8192);
            }
        }
    }

    public static final class Api26Impl extends Api23Impl {
        public Api26Impl(Window window, KeyboardController keyboard) {
            super(window, keyboard);
        }

        @Override
        public final void setLightStatusBars(boolean z) {
            if (z) {
                Window window = this.window;
                // The same pattern as Api23Impl, with window flag 134217728 cleared and visibility
                // flag 16 set.
                window.clearFlags(134217728);
                window.addFlags(Integer.MIN_VALUE);
                addSystemUiFlags(16);
                return;
            }
            clearSystemUiFlags(16);
        }
    }

    public static class WindowImpl extends BaseImpl {
        public final Window window;
        public final KeyboardController insetsCompat;

        public WindowImpl(Window window, KeyboardController keyboard) {
            this.window = window;
            this.insetsCompat = keyboard;
        }

        @Override
        public final void hideSystemBars() {
            // Walks the single bits 1, 2, 4 … 256 and acts on those set in 7: bit 1 adds
            // visibility flag 4 and bit 2 adds flag 2, while bit 4 matches but has no branch.
            for (int i = 1; i <= 256; i <<= 1) {
                if ((i & 7) != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 8) {
                                this.insetsCompat.impl.hide();
                            }
                        } else {
                            addSystemUiFlags(2);
                        }
                    } else {
                        addSystemUiFlags(4);
                    }
                }
            }
        }

        @Override
        public final void setTransientBehavior() {
            this.window.getDecorView().setTag(356039078, 2);
            clearSystemUiFlags(2048);
            addSystemUiFlags(4096);
        }

        @Override
        public final void showSystemBars(int i) {
            // Walks the caller's mask bit by bit. Bit 1 clears visibility flag 4 and window flag
            // 1024, bit 2 clears flag 2, and bit 8 shows the keyboard. For example, i = 9 clears
            // flags 4 and 1024 and shows the keyboard; other bits are ignored.
            for (int i2 = 1; i2 <= 256; i2 <<= 1) {
                if ((i & i2) != 0) {
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 == 8) {
                                this.insetsCompat.impl.show();
                            }
                        } else {
                            clearSystemUiFlags(2);
                        }
                    } else {
                        clearSystemUiFlags(4);
                        this.window.clearFlags(1024);
                    }
                }
            }
        }

        public final void addSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(i | decorView.getSystemUiVisibility());
        }

        public final void clearSystemUiFlags(int i) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility((~i) & decorView.getSystemUiVisibility());
        }
    }

    @Deprecated
    public WindowInsetsControllerCompat(WindowInsetsController windowInsetsController) {
        KeyboardController keyboard = new KeyboardController(windowInsetsController);
        // With no Window, flag updates are skipped: 35 and above gets Api35Impl, and any lower
        // level gets Api30Impl.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Api35Impl(windowInsetsController, keyboard);
        } else {
            this.impl = new Api30Impl(windowInsetsController, keyboard);
        }
    }

    public WindowInsetsControllerCompat(Window window, View view) {
        KeyboardController keyboard = new KeyboardController(view);
        int i = Build.VERSION.SDK_INT;
        // Checks run from the highest level down and the first match wins; for example, SDK 28
        // gets Api26Impl, 24 gets Api23Impl and 21 gets WindowImpl.
        if (i >= 35) {
            this.impl = new Api35Impl(window, keyboard);
            return;
        }
        if (i >= 30) {
            this.impl = new Api30Impl(window, keyboard);
            return;
        }
        if (i >= 26) {
            this.impl = new Api26Impl(window, keyboard);
        } else if (i >= 23) {
            this.impl = new Api23Impl(window, keyboard);
        } else {
            this.impl = new WindowImpl(window, keyboard);
        }
    }
}
