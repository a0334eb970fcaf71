package com.calvotro.ihour;

import android.widget.FrameLayout;

/** Binding of activity_welcome: its root and the welcome content inside it. */
public final class WelcomeActivityBinding {
    /** Root of the screen. */
    public final FrameLayout root;

    /** The welcome content (view_content). */
    public final WelcomeBinding welcome;

    public WelcomeActivityBinding(FrameLayout root, WelcomeBinding welcome) {
        this.root = root;
        this.welcome = welcome;
    }
}
