package com.calvotro.clover_app.models;

/** One page of a user guide: the picture it shows. */
public class CSUserGuideItem {
    /** Drawable resource of the page's picture. */
    public final int imageRes;

    public CSUserGuideItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
