/*
 * Wraps a Spannable and forwards every read straight to the wrapped text. Before the first setSpan
 * or removeSpan, convertIfNeeded swaps the text for a SpannableString copy when a check matches
 * it. The check tests for PrecomputedText on API 28 and later, and for PlainText on every level.
 * It runs once, and reads never trigger it. chars and codePoints build streams through helper
 * classes; the desugared variants return those streams unwrapped.
 */
package com.calvotro.ihour;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;

import j$.util.stream.IntStream$Wrapper;

import java.util.stream.IntStream;

/**
 * Spannable wrapper that copies the wrapped text into a SpannableString before the first span change, when needed.
 */
public final class LazySpannable implements Spannable {
    /**
     * Left null by the no-argument constructor, in which case every forwarding method throws
     * NullPointerException.
     */
    public Spannable text;

    public static class LegacyTextCheck {
        public boolean needsConversion(CharSequence t) {
            return t instanceof PlainText;
        }
    }

    public static final class PrecomputedTextCheck extends LegacyTextCheck {
        @Override
        public boolean needsConversion(CharSequence t) {
            return t instanceof PrecomputedText || t instanceof PlainText;
        }
    }

    /**
     * Set after the first check whatever its outcome, so text assigned later is never checked.
     */
    public boolean converted = false;
    public void convertIfNeeded() {
        if(!converted) {
            Spannable old = text;
            // PrecomputedText exists only from API level 28, so older devices run only the
            // PlainText test.
            LegacyTextCheck check = Build.VERSION.SDK_INT<28?new LegacyTextCheck():new PrecomputedTextCheck();
            if(check.needsConversion(old)) {
                // From here on, span changes go to the copy and never reach the source object.
                text = new SpannableString(old);
            }
            converted = true;
        }
    }
    public LazySpannable(Spannable source) {
        text = source;
    }

    public LazySpannable() {}

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        convertIfNeeded();
        text.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        convertIfNeeded();
        text.removeSpan(what);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        // Reads never call convertIfNeeded, so before the first span change they see the original
        // text.
        return text.nextSpanTransition(start, limit, type);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return text.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return text.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return text.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return text.getSpanFlags(tag);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public IntStream chars() {
        // Builds the desugared stream, then converts it to the platform IntStream type.
        return IntStream$Wrapper.convert(CharSequenceStreams.charStream(text));
    }

    @Override
    public IntStream codePoints() {
        return IntStream$Wrapper.convert(CodePointStreams.codePointStream(text));
    }

    public j$.util.stream.IntStream desugaredChars() {
        return CharSequenceStreams.charStream(text);
    }

    public j$.util.stream.IntStream desugaredCodePoints() {
        return CodePointStreams.codePointStream(text);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
