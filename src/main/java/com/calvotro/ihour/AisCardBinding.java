/*
 * View binding for a card layout. bind looks up an icon, a title and subtitle pair, and two
 * CSAisContainer views under a given root, and keeps them in final fields alongside the root cast
 * to ConstraintLayout.
 */
package com.calvotro.ihour;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class AisCardBinding implements ViewBinding {

    public final CSAisContainer aisLeft;

    public final CSAisContainer aisRight;

    public final ImageView imageIcon;

    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    public final ConstraintLayout rootView;

    public final TextView textSubTitle;

    public final TextView textTitle;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public AisCardBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, CSAisContainer cSAisContainer, CSAisContainer cSAisContainer2) {
        this.rootView = constraintLayout;
        this.imageIcon = imageView;
        this.textSubTitle = textView;
        this.textTitle = textView2;
        this.aisLeft = cSAisContainer;
        this.aisRight = cSAisContainer2;
    }

    /**
     * Children are looked up one after another, and i always holds the id currently being
     * searched. When any lookup returns null, the exception therefore names exactly that missing
     * resource. The root itself must be a ConstraintLayout, or the cast on success throws
     * ClassCastException.
     */
    public static AisCardBinding bind(View view) {
        int i = com.calvotro.clover_cloud.R.id.image_icon;
        ImageView imageView = (ImageView) AppUtils2.findChildById(i, view);
        if (imageView != null) {
            i = com.calvotro.clover_cloud.R.id.text_sub_title;
            TextView textView = (TextView) AppUtils2.findChildById(i, view);
            if (textView != null) {
                i = com.calvotro.clover_cloud.R.id.text_title;
                TextView textView2 = (TextView) AppUtils2.findChildById(i, view);
                if (textView2 != null) {
                    i = com.calvotro.clover_cloud.R.id.view_ais_left;
                    CSAisContainer cSAisContainer = (CSAisContainer) AppUtils2.findChildById(i, view);
                    if (cSAisContainer != null) {
                        i = com.calvotro.clover_cloud.R.id.view_ais_right;
                        CSAisContainer cSAisContainer2 = (CSAisContainer) AppUtils2.findChildById(i, view);
                        if (cSAisContainer2 != null) {
                            return new AisCardBinding((ConstraintLayout) view, imageView, textView, textView2, cSAisContainer, cSAisContainer2);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
