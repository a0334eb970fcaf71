/*
 * Maps input through a table of evenly spaced samples. For input strictly between 0 and 1, it
 * finds the two samples around it and passes them and the position between them to
 * StringBuilderFactory.interpolate. Input at or beyond either end clamps to 0 or 1.
 */
package com.calvotro.ihour;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // The spacing between samples, which needs at least two values; for example, 5 values give
        // a step of 0.25.
        this.step = 1.0f / ((float) (values.length - 1));
    }

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // The index of the lower sample is capped at length minus 2 so that min + 1 stays in
        // range. For example, with 5 values and f = 0.6 the index is 2 and the local fraction is
        // (0.6 - 0.5) / 0.25 = 0.4.
        int min = Math.min((int) (((float) (values.length - 1)) * f), values.length - 2);
        float step = this.step;
        return StringBuilderFactory.interpolate(values[min + 1], values[min], (f - (((float) min) * step)) / step, values[min]);
    }
}
