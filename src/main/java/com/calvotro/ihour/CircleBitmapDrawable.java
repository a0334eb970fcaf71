/*
 * Drawable that paints a bitmap inside a rounded rectangle with a fixed corner radius. A clamped
 * BitmapShader on an anti-aliased Paint fills the shape. Each bounds change rebuilds the shader's
 * local matrix so the whole bitmap stretches over the new size. Alpha and color filter are applied
 * to that same Paint.
 */
package com.calvotro.ihour;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CircleBitmapDrawable extends Drawable {
    public final Paint paint;
    public final float radius;
    public final RectF rectF;
    public final BitmapShader shader;
    public final RectF shaderRectF;

    public CircleBitmapDrawable(Bitmap bitmap, int i) {
        this.radius = (float) i;
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shader = bitmapShader;
        this.rectF = new RectF();
        this.shaderRectF = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setShader(bitmapShader);
        this.paint = paint2;
    }

    public void draw(Canvas canvas) {
        // Until bounds are set, rectF is empty, so nothing is drawn.
        canvas.drawRoundRect(this.rectF, this.radius, this.radius, this.paint);
    }

    public void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the rounded corners leave transparent pixels.
        return -3;
    }

    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Only the width and height of the bounds are used; the rectangle is placed at the origin.
        this.rectF.set(0.0f, 0.0f, (float) rect.width(), (float) rect.height());
        Matrix matrix = new Matrix();
        // FILL scales each axis on its own, so a 100x50 bitmap in 200x200 bounds is stretched 2x
        // across and 4x down, without keeping its aspect ratio.
        matrix.setRectToRect(this.shaderRectF, this.rectF, Matrix.ScaleToFit.FILL);
        this.shader.setLocalMatrix(matrix);
    }
}
