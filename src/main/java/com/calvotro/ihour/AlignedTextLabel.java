/*
 * A TextLabel that also carries its own text and paint alignment.
 */
package com.calvotro.ihour;

import android.graphics.Paint;

public final class AlignedTextLabel extends TextLabel {
    public String text;
    public Paint.Align textAlign;
}
