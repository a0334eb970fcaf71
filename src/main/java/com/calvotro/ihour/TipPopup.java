package com.calvotro.ihour;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * First-use hint on the focus tab that points at the theme, settings or ambient-sound button
 * ({@link #anchor}). The caller fills the texts, sets {@code binding.root} as content and shows it.
 */
public class TipPopup extends PopupWindow {

    /** Which sheet the tip points at. */
    public enum Kind {
        THEME,
        SETTING,
        AMBIENT
    }

    public final Kind kind;
    public final View anchor;
    public final Binding binding;

    public TipPopup(Context context, Kind kind, View anchor) {
        super(context);
        this.kind = kind;
        this.anchor = anchor;
        this.binding = new Binding(context);
    }

    /** Dismisses the tip if it is showing; the dismiss listener then runs. */
    public void performDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** The tip's views: a title line and, for the ambient tip, two side labels under it. */
    public static final class Binding {
        public final LinearLayout root;
        public final TextView titleText;
        public final TextView aisLeft;
        public final TextView aisRight;

        Binding(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = Math.round(12 * density);
            int gap = Math.round(6 * density);

            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackground(background);

            titleText = label(context, 14, 0xFF212121, gap);
            root.addView(titleText);

            LinearLayout sides = new LinearLayout(context);
            sides.setOrientation(LinearLayout.HORIZONTAL);
            sides.setGravity(Gravity.CENTER_HORIZONTAL);
            sides.setPadding(0, gap, 0, 0);
            aisLeft = label(context, 12, 0xFF757575, gap);
            aisRight = label(context, 12, 0xFF757575, gap);
            aisRight.setPadding(padding, 0, 0, 0);
            sides.addView(aisLeft);
            sides.addView(aisRight);
            root.addView(sides);
        }

        private static TextView label(Context context, int textSizeSp, int color, int drawablePadding) {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            text.setTextColor(color);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setCompoundDrawablePadding(drawablePadding);
            return text;
        }
    }
}
