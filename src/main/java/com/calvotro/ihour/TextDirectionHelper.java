/*
 * One static helper that passes a text direction heuristic to a StaticLayout.Builder before the
 * layout is built.
 */
package com.calvotro.ihour;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public final class TextDirectionHelper {
    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
