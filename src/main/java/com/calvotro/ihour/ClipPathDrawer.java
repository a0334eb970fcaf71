/*
 * Draws a drawable clipped to a given path, with the drawable stretched over the view port's
 * content rectangle.
 */
package com.calvotro.ihour;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public abstract class ClipPathDrawer extends DataRenderer {
    public ClipPathDrawer(final ChartAnimation animation, final ViewPort viewPort) {
        super(animation, viewPort);
    }

    public final void drawClipped(final Canvas canvas, final Path path, final Drawable drawable) {
        final DisplayMetrics metrics = FloatUtils.metrics;
        // The save count taken here is restored at the end, so the clip applies only to this
        // drawable. Bounds are cast to int and so truncated: a left edge of 10.7 becomes 10.
        final int save = canvas.save();
        canvas.clipPath(path);
        final RectF contentRect = ((ViewPort) super.viewPort).contentRect;
        drawable.setBounds((int) contentRect.left, (int) contentRect.top, (int) contentRect.right, (int) contentRect.bottom);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
