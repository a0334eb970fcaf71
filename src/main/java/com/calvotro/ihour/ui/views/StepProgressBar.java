package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calvotro.ihour.R;

/**
 * Horizontal bar of the egg's growth in focus hours: a rounded track, the filled part up to the
 * current hours and a marker at each hour where the egg reaches its next stage (1, 2, 3, 5 and 9;
 * it hatches at 12).
 */
public class StepProgressBar extends View {
    /** Hours at which the egg changes stage; the last one is the end of the bar. */
    private static final float[] STEPS = {1f, 2f, 3f, 5f, 9f, 12f};
    private static final int DEFAULT_HEIGHT_DP = 8;

    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int markerColor = Color.WHITE;
    private float currentProgress;

    public StepProgressBar(Context context) {
        this(context, null);
    }

    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x1F000000);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.app_accent));
        markerPaint.setColor(markerColor);
    }

    public int getMarkerColor() {
        return markerColor;
    }

    /** Colours the stage markers and redraws. */
    public void setMarkerColor(int color) {
        markerColor = color;
        markerPaint.setColor(color);
        invalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    /** Sets the focus hours shown, clamped to 0..12, and redraws. */
    public void setCurrentProgress(float hours) {
        float max = STEPS[STEPS.length - 1];
        currentProgress = Math.max(0f, Math.min(hours, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float width = right - left;
        float height = bottom - top;
        if (width <= 0f || height <= 0f) {
            return;
        }
        float radius = height / 2f;
        float max = STEPS[STEPS.length - 1];

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (currentProgress > 0f) {
            // At least one bar height wide, so a small progress still shows as a round dot.
            float end = left + Math.max(height, width * currentProgress / max);
            rect.set(left, top, Math.min(end, right), bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        float centerY = top + radius;
        for (int i = 0; i < STEPS.length - 1; i++) {
            float x = left + width * STEPS[i] / max;
            canvas.drawCircle(x, centerY, radius / 2f, markerPaint);
        }
    }
}
