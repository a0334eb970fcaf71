/*
 * Inflates the flip-clock layout, looks up each required child view by id and holds them as final
 * fields, with the included progress layout wrapped in its own binding. inflate is the only
 * builder here: it fails fast with a NullPointerException naming the first missing view, so once
 * an instance exists every field is set. getRoot hands back the inflated ConstraintLayout for
 * attaching to a screen.
 */
package com.calvotro.ihour;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.ihour.ui.views.FlipText;

public final class FlipClockBinding implements ViewBindingRoot {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final FlipText hourOnes;

  @NonNull
  public final FlipText hourTens;

  @NonNull
  public final ProgressLayoutBinding included;

  @NonNull
  public final FlipText minuteOnes;

  @NonNull
  public final FlipText minuteTens;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order differs from field order (statusView comes fourth, included last), so callers
   * must follow this signature rather than the field list.
   */
  public FlipClockBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView dateView, @NonNull TextView statusView, @NonNull FlipText hourTens,
      @NonNull FlipText hourOnes, @NonNull FlipText minuteTens, @NonNull FlipText minuteOnes,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull ProgressLayoutBinding included) {
    this.rootView = rootView;
    this.divider = divider;
    this.dateView = dateView;
    this.hourOnes = hourOnes;
    this.hourTens = hourTens;
    this.included = included;
    this.minuteOnes = minuteOnes;
    this.minuteTens = minuteTens;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the caller adds getRoot() to its own
    // container.
    View rootView = inflater.inflate(2131493106, null, false);
    int id;
    // Labelled block: each failed lookup stores the missing id and breaks out to the throw at the
    // end; reaching the return means every view was found.
    missingId: {
      // These views are required in the layout but not kept in the binding.
      if (ChildViews.find(2131296368, rootView) == null) {
        id = 2131296368;
        break missingId;
      }
      if (ChildViews.find(2131296369, rootView) == null) {
        id = 2131296369;
        break missingId;
      }
      if (ChildViews.find(2131296660, rootView) == null) {
        id = 2131296660;
        break missingId;
      }
      // From here the found views are kept; each cast assumes the layout declares that view with a
      // matching class, and a different class fails with ClassCastException rather than the
      // missing-view error.
      View divider = ChildViews.find(2131297099, rootView);
      if (divider == null) {
        id = 2131297099;
        break missingId;
      }
      TextView dateView = (TextView) ChildViews.find(2131297137, rootView);
      if (dateView == null) {
        id = 2131297137;
        break missingId;
      }
      TextView statusView = (TextView) ChildViews.find(2131297139, rootView);
      if (statusView == null) {
        id = 2131297139;
        break missingId;
      }
      FlipText hourTens = (FlipText) ChildViews.find(2131297264, rootView);
      if (hourTens == null) {
        id = 2131297264;
        break missingId;
      }
      FlipText hourOnes = (FlipText) ChildViews.find(2131297265, rootView);
      if (hourOnes == null) {
        id = 2131297265;
        break missingId;
      }
      FlipText minuteTens = (FlipText) ChildViews.find(2131297266, rootView);
      if (minuteTens == null) {
        id = 2131297266;
        break missingId;
      }
      FlipText minuteOnes = (FlipText) ChildViews.find(2131297267, rootView);
      if (minuteOnes == null) {
        id = 2131297267;
        break missingId;
      }
      TextView subtitleView = (TextView) ChildViews.find(2131297271, rootView);
      if (subtitleView == null) {
        id = 2131297271;
        break missingId;
      }
      TextView titleView = (TextView) ChildViews.find(2131297272, rootView);
      if (titleView == null) {
        id = 2131297272;
        break missingId;
      }
      View included = ChildViews.find(2131297336, rootView);
      if (included == null) {
        id = 2131297336;
        break missingId;
      }
      // The included layout's root is bound separately, so its child views are reached through
      // included.
      ProgressLayoutBinding includedBinding = ProgressLayoutBinding.bind(included);
      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new FlipClockBinding((ConstraintLayout) rootView, divider, dateView, statusView,
          hourTens, hourOnes, minuteTens, minuteOnes, subtitleView, titleView, includedBinding);
    }
    // The id is turned into its resource name, so the message names the view rather than a number.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
