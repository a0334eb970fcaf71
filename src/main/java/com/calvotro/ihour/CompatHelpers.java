/*
 * Thin static wrappers around three platform calls: getting the NotificationManager system
 * service, resizing one layer of a LayerDrawable, and setting the alignment on a StaticLayout
 * builder.
 */
package com.calvotro.ihour;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.text.StaticLayout;

public final class CompatHelpers {

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    /**
     * Always resizes the layer at index 1, which is the second layer and not the first, so the
     * drawable must hold at least two layers.
     */
    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        layerDrawable.setLayerSize(1, width, height);
    }

    public static void setLayoutAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }
}
