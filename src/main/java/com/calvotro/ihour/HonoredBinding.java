package com.calvotro.ihour;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvotro.clover_app.views.CSMaxWidthLinearLayout;
import com.calvotro.clover_cloud.ui.view.CSProHintView;
import com.calvotro.ihour.ui.views.DrawableCenterButton;

/**
 * Views of the "Me" tab (fragment_honored). HonoredFragment finds them in id order and passes
 * them in that order: button_feedback, button_inbox, button_setting, button_share,
 * layout_signin_wrapper, view_pro_card, warpper.
 */
public final class HonoredBinding {
    public final LinearLayout root;

    /** Feedback icon (button_feedback). */
    public final ImageView actionImage;

    /** Inbox button (button_inbox), shown only to a signed-in user. */
    public final DrawableCenterButton signedButton;

    /** Settings button (button_setting). */
    public final DrawableCenterButton primaryButton;

    /** Share button (button_share). */
    public final DrawableCenterButton secondaryButton;

    /** Holds the honored view or, in hint mode, the hint (layout_signin_wrapper). */
    public final LinearLayout contentLayout;

    /** Pro hint card (view_pro_card). */
    public final CSProHintView proHintView;

    /** Holds the signed or unsigned user card (warpper). */
    public final CSMaxWidthLinearLayout userCardContainer;

    public HonoredBinding(LinearLayout root, ImageView actionImage, DrawableCenterButton signedButton,
            DrawableCenterButton primaryButton, DrawableCenterButton secondaryButton,
            LinearLayout contentLayout, CSProHintView proHintView, CSMaxWidthLinearLayout userCardContainer) {
        this.root = root;
        this.actionImage = actionImage;
        this.signedButton = signedButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.proHintView = proHintView;
        this.userCardContainer = userCardContainer;
    }
}
