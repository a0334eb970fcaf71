/*
 * Helpers that attach surrounding text and selection bounds to an EditorInfo for an input method.
 * The text and bounds are stored under androidx key names in its extras, and a separate class
 * holds the direct platform call from API 30.
 */
package com.calvotro.ihour;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public final class EditorInfoCompat {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    // i is stored as the selection head and i2 as the selection end. The extras bundle is created
    // only when absent, so existing entries in it are kept.
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int i, int i2) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The text is copied into a SpannableStringBuilder, so later edits to the caller's text do
        // not change what is stored. A null text is stored as null.
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence != null ? new SpannableStringBuilder(charSequence) : null);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i2);
    }

    public static final class EditorInfoApi30Impl {
        public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence) {
            // Passing 0 as the start means the given text begins at offset 0 of the editor's full
            // text. This platform method exists only from API 30.
            editorInfo.setInitialSurroundingSubText(charSequence, 0);
        }
    }
}
