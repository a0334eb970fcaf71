/*
 * Holds the views of one monster detail card, each found by id under the card's root so callers
 * reach them as fields. bind fetches every child through requireView, so a layout missing any of
 * the six views fails at bind time, not on first use.
 */
package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.views.StepProgressBar;

/** Views of the current egg's detail card (vh_monster_detail). */
public final class VhMonsterDetailBinding {
    /**
     * The view passed to bind itself, not looked up by id.
     */
    public final View root;

    public final TextView title;

    /** Hours still needed, as coins. */
    public final TextView coins;

    /** The egg base under the monster. */
    public final ImageView focusShopAnimFuseImage;

    public final ImageView focusShopAnimMonsterImage;

    public final StepProgressBar progressIcon;

    /** Starts a focus session. */
    public final View focusBtn;

    /**
     * Private, so instances come only from bind.
     */
    private VhMonsterDetailBinding(View root, TextView title, TextView coins, ImageView focusShopAnimFuseImage,
            ImageView focusShopAnimMonsterImage, StepProgressBar progressIcon, View focusBtn) {
        this.root = root;
        this.title = title;
        this.coins = coins;
        this.focusShopAnimFuseImage = focusShopAnimFuseImage;
        this.focusShopAnimMonsterImage = focusShopAnimMonsterImage;
        this.progressIcon = progressIcon;
        this.focusBtn = focusBtn;
    }

    /** Binds a card's root view; a missing view fails with its resource name. */
    public static VhMonsterDetailBinding bind(View view) {
        return new VhMonsterDetailBinding(view,
                requireView(view, R.id.title),
                requireView(view, R.id.coins),
                requireView(view, R.id.focusShopAnimFuseImage),
                requireView(view, R.id.focusShopAnimMonsterImage),
                requireView(view, R.id.progressIcon),
                requireView(view, R.id.focusBtn));
    }

    private static <T extends View> T requireView(View root, int id) {
        // T is inferred from the constructor parameter each call feeds.
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its "package:type/name" form, so the
            // message names the missing view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
