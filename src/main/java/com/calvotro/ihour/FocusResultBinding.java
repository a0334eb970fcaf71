/*
 * Holds typed references to the views of an inflated focus result layout, resolved once when
 * bound. bind hands the view to the private constructor, which casts it to ConstraintLayout and
 * looks up each child by id through ViewUtils.requireView. It then keeps every reference in a
 * final field, so the binding never rereads the hierarchy. Callers must pass a view inflated from
 * the matching layout, because each cast assumes the view type declared here.
 */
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

    /**
     * Lookups run in field order, and each needs the view carrying that id under the given root.
     */
    private FocusResultBinding(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException here, before any child
        // is looked up.
        this.root = (ConstraintLayout) root;
        // Each result is cast to its field's type, so an id that resolves to a view of another
        // class throws ClassCastException even though the lookup itself succeeded.
        this.bodyLayout = (ConstraintLayout) ViewUtils.requireView(root, R.id.bodyLayout);
        this.contentLayout = (ConstraintLayout) ViewUtils.requireView(root, R.id.contentLayout);
        this.contentLayout2 = (ConstraintLayout) ViewUtils.requireView(root, R.id.contentLayout2);
        this.bottomLayout = (LinearLayout) ViewUtils.requireView(root, R.id.bottomLayout);
        this.bottomButton = (AppCompatButton) ViewUtils.requireView(root, R.id.bottomButton);
        this.leftButton = (AppCompatButton) ViewUtils.requireView(root, R.id.leftButton);
        this.iconImage = (ImageView) ViewUtils.requireView(root, R.id.iconImage);
        this.spinnerImage = (ImageView) ViewUtils.requireView(root, R.id.spinnerImage);
        this.star1 = (ImageView) ViewUtils.requireView(root, R.id.star1);
        this.star2 = (ImageView) ViewUtils.requireView(root, R.id.star2);
        this.star3 = (ImageView) ViewUtils.requireView(root, R.id.star3);
        this.star4 = (ImageView) ViewUtils.requireView(root, R.id.star4);
        this.messageText = (TextView) ViewUtils.requireView(root, R.id.messageText);
        this.statusText = (TextView) ViewUtils.requireView(root, R.id.statusText);
        this.summaryText = (TextView) ViewUtils.requireView(root, R.id.summaryText);
        this.tintLayout = (FrameLayout) ViewUtils.requireView(root, R.id.tintLayout);
        // DefaultImageView, FocusRateView and StepProgressBar are custom views, so the layout must
        // declare these classes or subclasses of them at these ids.
        this.entryIcon = (DefaultImageView) ViewUtils.requireView(root, R.id.entryIcon);
        this.entryNameText = (TextView) ViewUtils.requireView(root, R.id.entryNameText);
        this.focusTimeText = (TextView) ViewUtils.requireView(root, R.id.focusTimeText);
        this.restText = (TextView) ViewUtils.requireView(root, R.id.restText);
        this.countText = (TextView) ViewUtils.requireView(root, R.id.countText);
        this.focusRate = (FocusRateView) ViewUtils.requireView(root, R.id.focusRate);
        this.timeDeltaText = (TextView) ViewUtils.requireView(root, R.id.timeDeltaText);
        this.ratioText = (TextView) ViewUtils.requireView(root, R.id.ratioText);
        this.progressBar = (StepProgressBar) ViewUtils.requireView(root, R.id.progressBar);
        this.eggImage = (ImageView) ViewUtils.requireView(root, R.id.eggImage);
        this.eggText = (TextView) ViewUtils.requireView(root, R.id.eggText);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * constraint-specific APIs without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Binds an inflated layout; fails naming the first view the layout lacks. */
    public static FocusResultBinding bind(View view) {
        // Every call builds a new binding and repeats all lookups; binding the same view twice
        // gives two objects whose fields point at the same views.
        return new FocusResultBinding(view);
    }
}
