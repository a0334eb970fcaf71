package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calvotro.ihour.ui.views.DefaultImageView;
import com.calvotro.ihour.ui.views.FocusRateView;
import com.calvotro.ihour.ui.views.StepProgressBar;

/**
 * Views of focus_result (the focus result sheet's content) that FocusResultFragment reads.
 */
public final class FocusResultBinding implements ViewBinding {

    /** The root of the layout. */
    public final ConstraintLayout root;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout contentLayout2;

    public final LinearLayout bottomLayout;

    public final AppCompatButton bottomButton;

    public final AppCompatButton leftButton;

    public final ImageView iconImage;

    public final ImageView spinnerImage;

    public final ImageView star1;

    public final ImageView star2;

    public final ImageView star3;

    public final ImageView star4;

    public final TextView messageText;

    public final TextView statusText;

    public final TextView summaryText;

    public final FrameLayout tintLayout;

    public final DefaultImageView entryIcon;

    public final TextView entryNameText;

    public final TextView focusTimeText;

    public final TextView restText;

    public final TextView countText;

    public final FocusRateView focusRate;

    public final TextView timeDeltaText;

    public final TextView ratioText;

    public final StepProgressBar progressBar;

    public final ImageView eggImage;

    public final TextView eggText;

    private FocusResultBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.bodyLayout = (ConstraintLayout) require(root, R.id.bodyLayout);
        this.contentLayout = (ConstraintLayout) require(root, R.id.contentLayout);
        this.contentLayout2 = (ConstraintLayout) require(root, R.id.contentLayout2);
        this.bottomLayout = (LinearLayout) require(root, R.id.bottomLayout);
        this.bottomButton = (AppCompatButton) require(root, R.id.bottomButton);
        this.leftButton = (AppCompatButton) require(root, R.id.leftButton);
        this.iconImage = (ImageView) require(root, R.id.iconImage);
        this.spinnerImage = (ImageView) require(root, R.id.spinnerImage);
        this.star1 = (ImageView) require(root, R.id.star1);
        this.star2 = (ImageView) require(root, R.id.star2);
        this.star3 = (ImageView) require(root, R.id.star3);
        this.star4 = (ImageView) require(root, R.id.star4);
        this.messageText = (TextView) require(root, R.id.messageText);
        this.statusText = (TextView) require(root, R.id.statusText);
        this.summaryText = (TextView) require(root, R.id.summaryText);
        this.tintLayout = (FrameLayout) require(root, R.id.tintLayout);
        this.entryIcon = (DefaultImageView) require(root, R.id.entryIcon);
        this.entryNameText = (TextView) require(root, R.id.entryNameText);
        this.focusTimeText = (TextView) require(root, R.id.focusTimeText);
        this.restText = (TextView) require(root, R.id.restText);
        this.countText = (TextView) require(root, R.id.countText);
        this.focusRate = (FocusRateView) require(root, R.id.focusRate);
        this.timeDeltaText = (TextView) require(root, R.id.timeDeltaText);
        this.ratioText = (TextView) require(root, R.id.ratioText);
        this.progressBar = (StepProgressBar) require(root, R.id.progressBar);
        this.eggImage = (ImageView) require(root, R.id.eggImage);
        this.eggText = (TextView) require(root, R.id.eggText);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Binds an inflated layout; fails naming the first view the layout lacks. */
    public static FocusResultBinding bind(View view) {
        return new FocusResultBinding(view);
    }

    private static View require(View root, int id) {
        View child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return child;
    }
}
