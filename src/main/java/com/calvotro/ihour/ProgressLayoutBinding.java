/*
 * Binds a ConstraintLayout holding frames, a header and sub-header, an icon, a group, a peek icon
 * and a circular progress indicator, and exposes each as a field. bind finds nine children by ID
 * through AppUtils2.findChildViewById in a fixed order and stops at the first one that comes back
 * null, throwing with that ID's resource name. Otherwise every view it found is passed to the
 * constructor.
 */
package com.calvotro.ihour;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressLayoutBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  /**
   * View with ID frame.
   */
  public final FrameLayout leadingFrame;
  /**
   * View with ID group.
   */
  public final Group contentGroup;
  public final ImageView iconView;
  public final CircularProgressIndicator progressIndicator;
  /**
   * View with ID start_frame.
   */
  public final FrameLayout startFrame;
  /**
   * View with ID header.
   */
  public final TextView titleText;
  /**
   * View with ID end_frame.
   */
  public final FrameLayout endFrame;
  /**
   * View with ID sub_header.
   */
  public final AppCompatTextView subtitleText;
  /**
   * View with ID peek_icon.
   */
  public final AppCompatImageView actionIcon;

  /**
   * Parameters follow bind's lookup order, which differs from the field declaration order, so a
   * caller must pass the views in this sequence.
   */
  public ProgressLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull FrameLayout leadingFrame,
          @NonNull TextView titleText,
          @NonNull FrameLayout startFrame,
          @NonNull ImageView iconView,
          @NonNull AppCompatTextView subtitleText,
          @NonNull Group contentGroup,
          @NonNull FrameLayout endFrame,
          @NonNull AppCompatImageView actionIcon,
          @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.leadingFrame = leadingFrame;
    this.titleText = titleText;
    this.startFrame = startFrame;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.contentGroup = contentGroup;
    this.endFrame = endFrame;
    this.actionIcon = actionIcon;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that the throw names the missing view.
    int id;
    // A break from this labeled block skips the return and reaches the throw.
    missingId: {
      id = R.id.frame;
      // The lookup goes through AppUtils2.findChildViewById rather than the view's own
      // findViewById, with the ID passed first.
      FrameLayout leadingFrame = (FrameLayout) AppUtils2.findChildViewById(R.id.frame, rootView);
      if (leadingFrame == null) {
        break missingId;
      }

      id = R.id.header;
      TextView titleText = (TextView) AppUtils2.findChildViewById(R.id.header, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.start_frame;
      FrameLayout startFrame = (FrameLayout) AppUtils2.findChildViewById(R.id.start_frame, rootView);
      if (startFrame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconView = (ImageView) AppUtils2.findChildViewById(R.id.icon, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.sub_header;
      AppCompatTextView subtitleText = (AppCompatTextView) AppUtils2.findChildViewById(R.id.sub_header, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.group;
      Group contentGroup = (Group) AppUtils2.findChildViewById(R.id.group, rootView);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.end_frame;
      FrameLayout endFrame = (FrameLayout) AppUtils2.findChildViewById(R.id.end_frame, rootView);
      if (endFrame == null) {
        break missingId;
      }

      id = R.id.peek_icon;
      AppCompatImageView actionIcon = (AppCompatImageView) AppUtils2.findChildViewById(R.id.peek_icon, rootView);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) AppUtils2.findChildViewById(R.id.progress, rootView);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead.
      return new ProgressLayoutBinding(
              (ConstraintLayout) rootView,
              leadingFrame,
              titleText,
              startFrame,
              iconView,
              subtitleText,
              contentGroup,
              endFrame,
              actionIcon,
              progressIndicator);
    }
    // If the progress view is absent, for example, id is progress and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
