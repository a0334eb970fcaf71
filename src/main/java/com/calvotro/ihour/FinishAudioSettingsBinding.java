/*
 * Looks up the focus settings sheet's views once, by id, and keeps them as fields that
 * FinishAudioSettingsFragment reads. The private constructor does every lookup through
 * ViewUtils.requireView and casts each result to its field's type. The static bind is the only way
 * to make an instance, and getRoot hands back the cast root.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of finish_audio_settings (the focus settings sheet) that FinishAudioSettingsFragment reads.
 */
public final class FinishAudioSettingsBinding implements ViewBinding {

    /** The root of the layout. */
    public final LinearLayout root;

    public final LinearLayout row1;

    public final TextView titleText;

    public final TextView subtitleText;

    public final SwitchCompat disablePhoneCheck;

    /** The disable-phone switch again, under the name the row's click handler uses. */
    public final SwitchCompat switchButton;

    public final LinearLayout row2;

    public final ImageView soundIcon;

    public final TextView soundActionText;

    public final SwitchCompat finishSoundCheck;

    public final TextView soundNameView;

    public final LinearLayout row3;

    public final SwitchCompat focusReadyCheck;

    public final LinearLayout row4;

    public final TextView hintText;

    /**
     * Lookups run in field order. A view of another type at one of these ids throws
     * ClassCastException at its cast.
     */
    private FinishAudioSettingsBinding(View root) {
        // The root is cast, not looked up, so binding a view that is not a LinearLayout throws
        // here.
        this.root = (LinearLayout) root;
        this.row1 = (LinearLayout) ViewUtils.requireView(root, R.id.row1);
        this.titleText = (TextView) ViewUtils.requireView(root, R.id.titleText);
        this.subtitleText = (TextView) ViewUtils.requireView(root, R.id.subtitleText);
        this.disablePhoneCheck = (SwitchCompat) ViewUtils.requireView(root, R.id.disablePhoneCheck);
        // This reuses the same switch instead of a second lookup, so both fields always name one
        // view.
        this.switchButton = disablePhoneCheck;
        this.row2 = (LinearLayout) ViewUtils.requireView(root, R.id.row2);
        this.soundIcon = (ImageView) ViewUtils.requireView(root, R.id.soundIcon);
        this.soundActionText = (TextView) ViewUtils.requireView(root, R.id.soundActionText);
        this.finishSoundCheck = (SwitchCompat) ViewUtils.requireView(root, R.id.finishSoundCheck);
        this.soundNameView = (TextView) ViewUtils.requireView(root, R.id.soundNameView);
        this.row3 = (LinearLayout) ViewUtils.requireView(root, R.id.row3);
        this.focusReadyCheck = (SwitchCompat) ViewUtils.requireView(root, R.id.focusReadyCheck);
        this.row4 = (LinearLayout) ViewUtils.requireView(root, R.id.row4);
        this.hintText = (TextView) ViewUtils.requireView(root, R.id.hintText);
    }

    /**
     * The return type is narrowed to LinearLayout from ViewBinding's View, so callers need no
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Binds an inflated layout; fails naming the first view the layout lacks. */
    public static FinishAudioSettingsBinding bind(View view) {
        // The view passed in must already be inflated. Nothing is inflated or attached here.
        return new FinishAudioSettingsBinding(view);
    }
}
