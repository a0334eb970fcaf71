/*
 * Static helpers turn a minute count into a label and plural unit, map the locale string resource
 * to an AppLanguage, pick a chart's fill baseline, and build a quoted span with quote images and
 * pink text. getAppLanguage and isChineseLocale both read getLocaleString, so the language follows
 * the cs_app_locale string resource. The helpers keep no shared mutable state.
 */
package com.calvotro.ihour;

import android.text.Spanned;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Holds one int kind; kind 9 is the line chart's default fill formatter, whose fill position
 * getFillBaseline computes. The static members are app helpers for locale, labels and text.
 */
public class AppUtils {
    public final int kind;

    public AppUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Under an hour the label is the bare minute count. From an hour up it is the hour count to
     * one decimal, HALF_UP, with trailing zero dropped. For example, 45 gives "45" and the minute
     * plural for 45, while 90 gives "1.5" and the hour plural chosen for the truncated quantity 1.
     */
    public static final Pair<String, String> formatMinutesLabel(int totalMinutes, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        float fHours = ((float) totalMinutes) / 60.0f;
        // Used only in the under-an-hour branch, where it equals totalMinutes for non-negative
        // input.
        int actualMins = totalMinutes % 60;
        String label;
        String unit;
        if (((double) fHours) < 1.0d) {
            label = String.valueOf(actualMins);
            unit = context.getResources().getQuantityString(R.plurals.unit_minute, actualMins);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            label = decimalFormat.format((double) fHours);
            Intrinsics.checkNotNullExpressionValue(label, "format(...)");
            unit = context.getResources().getQuantityString(R.plurals.unit_hour, (int) fHours);
        }
        return new Pair<>(label, unit);
    }

    public static final AppLanguage getAppLanguage(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String localeString = getLocaleString(context);

        // Each case still checks equals, so a hash match alone never selects a language. Any other
        // locale string, including a different-case variant, falls back to EN.
        switch (localeString.hashCode()) {
            case -372468771:
                if (localeString.equals("zh-Hans")) {
                    return AppLanguage.ZH_HANS;
                }
                break;
            case -372468770:
                if (localeString.equals("zh-Hant")) {
                    return AppLanguage.ZH_HANT;
                }
                break;
            case 3241:
                if (localeString.equals("en")) {
                    return AppLanguage.EN;
                }
                break;
            case 3398:
                if (localeString.equals("jp")) {
                    return AppLanguage.JP;
                }
                break;
            default:
                break;
        }
        return AppLanguage.EN;
    }

    public static final String getLocaleString(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String string = context.getString(com.calvotro.clover_app.R.string.cs_app_locale);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * When the data set spans zero (max above 0 and min below 0) the result stays 0. Otherwise a
     * non-negative data set fills to 0 if the whole line data dips below zero, else to the chart's
     * yChartMin. A data set with negative values fills to 0 if the line data rises above zero,
     * else to yChartMax. For example, a data set with min 5 and line data yMin 5 on a chart whose
     * min is 3 returns 3.
     */
    public static float getFillBaseline(FillLineDataSet iLineDataSet, FillLineChart iLineChart) {
        float maxXOffset;
        float minXOffset;
        float min = 0.0f;
        float yChartMax = iLineChart.getYChartMax();
        float yChartMin = iLineChart.getYChartMin();
        ChartLineData lineData = iLineChart.getLineData();
        float dataSetMax = iLineDataSet.getYMax();
        if (!(dataSetMax > 0.0f) || !(iLineDataSet.getYMin() < 0.0f)) {
            if (lineData.yMax > 0.0f) {
                maxXOffset = 0.0f;
            } else {
                maxXOffset = yChartMax;
            }
            if (lineData.yMin < 0.0f) {
                minXOffset = 0.0f;
            } else {
                minXOffset = yChartMin;
            }
            if (iLineDataSet.getYMin() >= 0.0f) {
                min = minXOffset;
            } else {
                min = maxXOffset;
            }
        }
        return min;
    }

    /**
     * The position is 1-based into eng_quote_string_array, so 0 or a value past the array's length
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final SpannableString buildQuotedSpan(Context context, String str, int position) {
        Intrinsics.checkNotNullParameter(context, "context");
        String[] stringArray = context.getResources().getStringArray(R.array.eng_quote_string_array);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        String s;
        if (str == null || str.length() == 0) {
            s = stringArray[position - 1];
        } else {
            // The spaces around the quotes leave room for the images that replace the quote
            // characters.
            s = stringArray[position - 1] + " \"" + str + "\" ";
        }
        SpannableString spannableString = new SpannableString(s);
        if (str != null && str.length() != 0) {
            Intrinsics.checkNotNull(s);
            // Each image span covers one quote character, with the first quote taking the left
            // image and the last taking the right.
            int openIndex = s.indexOf("\"");
            spannableString.setSpan(new ImageSpan(context, R.drawable.left_quota, ImageSpan.ALIGN_BASELINE), openIndex, openIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int closeIndex = s.lastIndexOf("\"");
            spannableString.setSpan(new ImageSpan(context, R.drawable.right_quota, ImageSpan.ALIGN_BASELINE), closeIndex, closeIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The colour runs from the opening quote up to but not including the closing quote.
            // For prefix "Said" and str "hi", s is Said "hi" with the quotes at 5 and 8, so
            // indices 5 to 7 are pink.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink_color)), openIndex, closeIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return spannableString;
    }

    public static final boolean isChineseLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Each call to getAppLanguage reads the string resource again, so this does up to two
        // lookups.
        return AppUtils.getAppLanguage(context) == AppLanguage.ZH_HANS || AppUtils.getAppLanguage(context) == AppLanguage.ZH_HANT;
    }

    /** Same as {@link AppUtils2#encodeData(long, String, String)}. */
    public static byte[] encodeData(long salt, String data, String encodeKey) {
        return AppUtils2.encodeData(salt, data, encodeKey);
    }

    /** Compares two ints in natural order: negative, zero or positive. */
    public static int compareInt(int a, int b) {
        return Integer.compare(a, b);
    }

}
