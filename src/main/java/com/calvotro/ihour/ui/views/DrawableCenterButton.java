package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose start drawable sits right next to its text, the pair centred together, rather
 * than the drawable at the button's edge. Text starts at the start edge, and onDraw shifts the
 * drawable and text (or the text alone) by half the space left over.
 */
public class DrawableCenterButton extends AppCompatButton {

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /**
     * The content (a start drawable, if any, and the text) is drawn shifted right by half the free width. For
     * example, a 300px wide content area holding a 24px drawable, 8px padding and 100px of text
     * is shifted by (300 - 132) / 2 = 84px.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable start = getCompoundDrawablesRelative()[0];
        if (start == null) {
            start = getCompoundDrawables()[0];
        }
        if (getText().length() > 0 || start != null) {
            float contentWidth = textWidth() + (start != null ? start.getIntrinsicWidth() + getCompoundDrawablePadding() : 0);
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            float offset = (available - contentWidth) / 2f;
            if (offset > 0) {
                canvas.save();
                canvas.translate(offset, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }

    /** The width of the widest text line; the measured text before the first layout. */
    private float textWidth() {
        Layout layout = getLayout();
        if (layout == null) {
            return getPaint().measureText(getText().toString());
        }
        float width = 0f;
        for (int i = 0; i < layout.getLineCount(); i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        return width;
    }
}
