/*
 * Supplies the views a ViewSwitcher alternates between: each makeView call builds a fresh TextView
 * with the same size, layout and centring, so the switcher's children look alike.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/** Makes the centred text views a TextSwitcher switches between. */
public final class TextSwitcherFactory implements ViewSwitcher.ViewFactory {
    private final Context context;

    public TextSwitcherFactory(Context context) {
        this.context = context;
    }

    /** A centred, full-width text view of 16sp. */
    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Layout gravity centres the view in the switcher's frame; this text gravity centres the
        // text inside the full-width view.
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16f);
        return textView;
    }
}
