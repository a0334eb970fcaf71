/*
 * Replacement span that sizes a rasterized glyph to the surrounding text. getSize reads the
 * paint's font metrics and derives a scale from the line height and the glyph's stored height. It
 * returns the glyph's stored width times that scale, and keeps both the scale and the width in
 * fields after each call.
 */
package com.calvotro.ihour;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class GlyphSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics;
    public short cachedWidth;
    public float scale;
    public final GlyphRasterizer rasterizer;

    public GlyphSpan(GlyphRasterizer rasterizer) {
        this.fontMetrics = new Paint.FontMetricsInt();
        // cachedWidth stays -1 until getSize first stores a computed width.
        this.cachedWidth = -1;
        this.scale = 1.0f;
        AppUtils2.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        paint.getFontMetricsInt(fontMetrics);
        int paintTextSize = Math.abs(fontMetrics.descent - fontMetrics.ascent);
        float fontHeight = 1.0f * paintTextSize;

        // Scale the glyph's stored dimensions to the paint's line height
        GlyphMetadata header = this.rasterizer.getMetadata();
        // A zero offset is treated as an absent field and gives a height of 0; otherwise the short
        // is read from the buffer at position plus offset.
        int heightOffset = header.fieldOffset(14);
        int metricsHeight = heightOffset != 0 ? header.buffer.getShort(header.position + heightOffset) : 0;
        // Example: ascent -28 and descent 8 give a line height of 36, and a stored height of 72
        // then gives a scale of 0.5.
        this.scale = fontHeight / metricsHeight;

        GlyphMetadata advanceHeader = this.rasterizer.getMetadata();
        int advanceHeightOffset = advanceHeader.fieldOffset(14);
        if (advanceHeightOffset != 0) {
            advanceHeader.buffer.getShort(advanceHeader.position + advanceHeightOffset);
        }

        GlyphMetadata advanceWidthHeader = this.rasterizer.getMetadata();
        int widthOffset = advanceWidthHeader.fieldOffset(12);
        short advanceWidth = widthOffset != 0 ? advanceWidthHeader.buffer.getShort(advanceWidthHeader.position + widthOffset) : 0;

        // The product is truncated toward zero and then narrowed to a short; for example, a stored
        // width of 90 at scale 0.5 gives 45.
        int scaledWidth = (int) (advanceWidth * this.scale);
        this.cachedWidth = (short) scaledWidth;

        // fm can be null; when it is given, it receives the paint's own vertical metrics
        // unchanged, so the span leaves the line height as it is.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }

        return this.cachedWidth;
    }
}
