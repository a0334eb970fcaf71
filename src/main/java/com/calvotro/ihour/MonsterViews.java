/*
 * A plain holder for one monster-status row's views, kept in final fields. The constructor stores
 * each argument as given and does no lookups or checks, so a null passed in stays null.
 */
package com.calvotro.ihour;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.ihour.ui.views.StepProgressBar;

/** The views of one monster-status row (layout item_monster), looked up once by the row's holder. */
public final class MonsterViews {
    public final FrameLayout container;
    public final ImageView eggIndicator;
    public final ImageView monsterImage;
    public final ImageView baseImage;
    public final StepProgressBar monsterProgressBar;
    /** Shows how many monsters are unlocked (monster_status_collection_text). */
    public final TextView unlockCountText;
    public final TextView growthText;
    public final TextView countText;

    /**
     * Arguments follow the field order. The three TextViews come last, so swapping
     * unlockCountText, growthText and countText still compiles but puts each text in the wrong
     * view.
     */
    public MonsterViews(FrameLayout container, ImageView eggIndicator, ImageView monsterImage, ImageView baseImage,
                        StepProgressBar monsterProgressBar, TextView unlockCountText, TextView growthText,
                        TextView countText) {
        this.container = container;
        this.eggIndicator = eggIndicator;
        this.monsterImage = monsterImage;
        this.baseImage = baseImage;
        this.monsterProgressBar = monsterProgressBar;
        this.unlockCountText = unlockCountText;
        this.growthText = growthText;
        this.countText = countText;
    }
}
