/*
 * Binds a FrameLayout row holding five image views and two text labels, and exposes them as
 * fields. bind looks up each required child by ID in a fixed order and stops at the first one that
 * is missing, throwing with that ID's resource name. The options layout must also exist, although
 * no field keeps it.
 */
package com.calvotro.ihour;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvotro.ihour.ui.views.DefaultImageView;

public final class ImageGridBinding implements ViewBinding {
  public final FrameLayout rootLayout;
  public final DefaultImageView firstImage;
  public final DefaultImageView fifthImage;
  public final DefaultImageView secondImage;
  public final DefaultImageView thirdImage;
  public final DefaultImageView fourthImage;
  /**
   * Holds the view with ID timestamp, while primaryLabel holds the one with ID date.
   */
  public final TextView secondaryLabel;
  public final TextView primaryLabel;

  /**
   * Parameters run from the first to the fifth image, then the date label, then the timestamp
   * label. This is not the field declaration order, so callers must follow this list.
   */
  public ImageGridBinding(
          @NonNull FrameLayout rootLayout,
          @NonNull DefaultImageView firstImage,
          @NonNull DefaultImageView secondImage,
          @NonNull DefaultImageView thirdImage,
          @NonNull DefaultImageView fourthImage,
          @NonNull DefaultImageView fifthImage,
          @NonNull TextView primaryLabel,
          @NonNull TextView secondaryLabel) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    // Always holds the ID about to be looked up, so a break reports exactly the missing view.
    int id;
    // Any break leaves this labeled block and falls through to the throw below.
    missingId: {
      id = R.id.first_entry;
      DefaultImageView firstImage = (DefaultImageView) rootView.findViewById(R.id.first_entry);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_entry;
      DefaultImageView secondImage = (DefaultImageView) rootView.findViewById(R.id.second_entry);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_entry;
      DefaultImageView thirdImage = (DefaultImageView) rootView.findViewById(R.id.third_entry);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_entry;
      DefaultImageView fourthImage = (DefaultImageView) rootView.findViewById(R.id.fourth_entry);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.fifth_entry;
      DefaultImageView fifthImage = (DefaultImageView) rootView.findViewById(R.id.fifth_entry);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView primaryLabel = (TextView) rootView.findViewById(R.id.date);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView secondaryLabel = (TextView) rootView.findViewById(R.id.timestamp);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.options;
      // Checked only for presence; the result is not passed to the binding.
      LinearLayout optionLayout = (LinearLayout) rootView.findViewById(R.id.options);
      if (optionLayout == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a root of another type throws
      // ClassCastException here.
      return new ImageGridBinding(
              (FrameLayout) rootView,
              firstImage,
              secondImage,
              thirdImage,
              fourthImage,
              fifthImage,
              primaryLabel,
              secondaryLabel);
    }

    // A missing timestamp view, for example, gives a message ending in that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
