/*
 * View binding for a title text with two CSAisContainer views beside it. bind finds the three
 * children and builds variant 0. getRootView casts the root to the layout type that belongs to the
 * variant.
 */
package com.calvotro.ihour;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class TitleAisBinding implements RootViewProvider {
    public final int layoutVariant;
    public final ViewGroup rootView;
    public final TextView titleText;
    public final View aisLeft;
    public final View aisRight;

    /**
     * view2 is the left container and view3 the right one; i picks the root type that getRootView
     * casts to.
     */
    public TitleAisBinding(ViewGroup view, TextView textView, View view2, View view3, int i) {
        this.layoutVariant = i;
        this.rootView = view;
        this.titleText = textView;
        this.aisLeft = view2;
        this.aisRight = view3;
    }

    /**
     * id is updated before each lookup, so when a child is missing the exception names the first
     * one not found. For example, with text_title present and view_ais_left absent, the message
     * names view_ais_left.
     */
    public static TitleAisBinding bind(View view) {
        int id = com.calvotro.clover_cloud.R.id.text_title;
        TextView textView = (TextView) AppUtils2.findChildById(id, view);
        if (textView != null) {
            id = com.calvotro.clover_cloud.R.id.view_ais_left;
            CSAisContainer aisLeft = (CSAisContainer) AppUtils2.findChildById(id, view);
            if (aisLeft != null) {
                id = com.calvotro.clover_cloud.R.id.view_ais_right;
                CSAisContainer aisRight = (CSAisContainer) AppUtils2.findChildById(id, view);
                if (aisRight != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new TitleAisBinding((ConstraintLayout) view, textView, aisLeft, aisRight, 0);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRootView() {
        // Variant 0 needs a ConstraintLayout root and any other variant a LinearLayout root, or
        // the cast throws ClassCastException.
        switch (this.layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }
}
