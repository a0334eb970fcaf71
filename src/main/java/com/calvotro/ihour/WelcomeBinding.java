package com.calvotro.ihour;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * Views of the welcome screen's content (view_content of activity_welcome): the logo and its fading
 * copy, the guide picture with the sliding finger and its trail, the two buttons and the text switcher.
 */
public final class WelcomeBinding {
    /** Root of the welcome content. */
    public final FrameLayout root;

    /** The logo (image_bottom). */
    public final ImageView logoImage;

    /** The guide picture (image_guid_1). */
    public final ImageView guideImage;

    /** The finger that slides over the guide picture (image_tap_1). */
    public final ImageView slideView;

    /** The trail drawn behind the sliding finger (image_tap_2). */
    public final ImageView trailView;

    /** The copy of the logo faded out over it (image_top). */
    public final ImageView fadeImage;

    /** The main button (text_confirm). */
    public final TextView ctaButton;

    /** The skip button (text_help). */
    public final TextView skipButton;

    /** The switcher showing the welcome and guide words (text_sub_title_2). */
    public final TextSwitcher textSwitcher;

    /** The guide text; the same switcher as {@link #textSwitcher}. */
    public final TextSwitcher guideText;

    public WelcomeBinding(FrameLayout root, ImageView logoImage, ImageView guideImage, ImageView slideView,
            ImageView trailView, ImageView fadeImage, TextView ctaButton, TextView skipButton,
            TextSwitcher textSwitcher) {
        this.root = root;
        this.logoImage = logoImage;
        this.guideImage = guideImage;
        this.slideView = slideView;
        this.trailView = trailView;
        this.fadeImage = fadeImage;
        this.ctaButton = ctaButton;
        this.skipButton = skipButton;
        this.textSwitcher = textSwitcher;
        this.guideText = textSwitcher;
    }
}
