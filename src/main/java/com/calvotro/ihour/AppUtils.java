package com.calvotro.ihour;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Holds one int kind that currentValue() switches on; elapsedRealtime() reads the boot-relative
 * clock, which keeps counting through deep sleep.
 */
public class AppUtils implements ValueSource, ElapsedClock {
    public static SharedConfig sharedConfig;
    public static AppUtils instance;
    public static final AppUtils DEFAULT = new AppUtils(1);
    public static final NamedSymbol RESUME_TOKEN = new NamedSymbol(3, "RESUME_TOKEN");
    public final int kind;

    public AppUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Integer division truncates toward zero, so 1999 becomes 1 and -1999 becomes -1.
     */
    public static final long millisToSeconds(long j) {
        return j / 1000;
    }

    public static final BigInteger packBitsWithFlag(BigInteger bigInteger, int nBits) {
        // Flag is ceil(nBits / 4) - 1. For example, nBits 8 gives 1 and nBits 9 gives 2.
        float maxFlagBit = ((float) Math.ceil(((float)nBits) / 4)) - 1;
        BigInteger tmpShiftBits = bigInteger.shiftLeft(3);

        // Keeps only the bits at or above bit 64 of the input shifted left by 3.
        BigInteger tmp1 = tmpShiftBits.and(BigInteger.valueOf(2).pow(64).subtract(BigInteger.valueOf(1)).not());
        // Keeps bits 0 to 60 of the input, leaving bits 61 to 63 free for the flag.
        BigInteger tmp2 = bigInteger.and(BigInteger.valueOf(2).pow(61).subtract(BigInteger.valueOf(1)));

        BigInteger packed = tmp1.or(tmp2).or(BigInteger.valueOf((long) maxFlagBit).shiftLeft(61));
        PrintStream out = System.out;
        out.println(HashCombiner.concat("hex1: ", packed.toString(10)));

        // Second pass does the same: bits at or above 80 come from a shift by 4, and bits 0 to 75
        // stay in place.
        BigInteger tmp3 = packed.shiftLeft(4).and(BigInteger.valueOf(2).pow(80).subtract(BigInteger.valueOf(1)).not());
        BigInteger tmp4 = packed.and(BigInteger.valueOf(2).pow(76).subtract(BigInteger.valueOf(1)));

        BigInteger result = tmp3.or(tmp4);
        out.println("hex2: " + result.toString(10));
        return result;
    }

    /**
     * Returns defValue when the property is absent or cannot be read because of a
     * SecurityException. Throws IllegalStateException when the text is not a decimal long or lies
     * outside minValue..maxValue, both ends inclusive.
     */
    public static final long getSystemLongProperty(long defValue, long minValue, long maxValue, String name) {
        int propsValue = SystemProps.value;
        String property = null;
        try {
            property = System.getProperty(name);
        } catch (SecurityException e) {
        }
        if (property != null) {
            CharChecks.checkRadix(10);
            Long value = null;
            int length = property.length();
            // Decimal parse that accumulates negatively so that Long.MIN_VALUE fits
            if (length != 0) {
                int i = 0;
                char charAt = property.charAt(0);
                // Digits are subtracted, so the running value is never positive. The magnitude of
                // Long.MIN_VALUE therefore fits, and a positive result is negated once at the end.
                long limit = -9223372036854775807L;
                boolean negative = false;
                boolean valid = true;
                // A first character below '0' may only be a sign. A lone sign, or any other
                // character there, makes the text invalid.
                if (NullChecks.compare(charAt, 48) < 0) {
                    if (length == 1) {
                        valid = false;
                    } else if (charAt == '-') {
                        limit = Long.MIN_VALUE;
                        negative = true;
                        i = 1;
                    } else if (charAt == '+') {
                        i = 1;
                    } else {
                        valid = false;
                    }
                }
                if (valid) {
                    long divisionLimit = -256204778801521550L;
                    long accumulated = 0;
                    while (i < length) {
                        int digit = Character.digit((int) property.charAt(i), 10);
                        if (digit < 0) {
                            valid = false;
                            break;
                        }
                        // Only the first time the running value passes the initial bound is the
                        // bound tightened to limit / 10. Passing the tightened bound means the
                        // next multiply by 10 would overflow.
                        if (accumulated < divisionLimit) {
                            if (divisionLimit != -256204778801521550L) {
                                valid = false;
                                break;
                            }
                            divisionLimit = limit / 10;
                            if (accumulated < divisionLimit) {
                                valid = false;
                                break;
                            }
                        }
                        long shifted = accumulated * 10;
                        long digitValue = (long) digit;
                        // Rejects the digit if subtracting it would go past limit. For example,
                        // "-5" ends at -5 and "42" ends at -42, which is then negated to 42.
                        if (shifted < limit + digitValue) {
                            valid = false;
                            break;
                        }
                        accumulated = shifted - digitValue;
                        i++;
                    }
                    if (valid) {
                        value = negative ? accumulated : -accumulated;
                    }
                }
            }
            if (value == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + "'").toString());
            }
            defValue = value;
            if (minValue > defValue || defValue > maxValue) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defValue + "'").toString());
            }
        }
        return defValue;
    }

    /**
     * Bit 4 of defaultsMask forces the minimum to 1, and bit 8 lifts the maximum to
     * Integer.MAX_VALUE. Both bounds are ints, so the range check guarantees the final cast loses
     * nothing.
     */
    public static int getSystemIntProperty(String str, int defValue, int minValue, int maxValue, int defaultsMask) {
        int min;
        if ((defaultsMask & 4) != 0) {
            min = 1;
        } else {
            min = minValue;
        }
        if ((defaultsMask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getSystemLongProperty((long) defValue, (long) min, (long) maxValue, str);
    }

    /**
     * Allowed once. The first config is kept, and any later call throws IllegalStateException.
     */
    public static synchronized void init(SharedConfig config) {
        synchronized (AppUtils.class) {
            if (AppUtils.sharedConfig == null) {
                AppUtils.sharedConfig = config;
            } else {
                throw new IllegalStateException("init() already called");
            }
        }
    }

    public static final boolean isTrueString(String str) {
        return str.equals("1") || str.equals("true");
    }

    public static final void cancelJob(KeyedContext context, CancellationException cause) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static Continuation createContinuation(Continuation continuation, Continuation uCont, Function2 block) {
        Continuation continuation2;
        NullChecks.checkNotNullParameter(block, "<this>");
        if (block instanceof ContinuationCreator) {
            continuation2 = ((ContinuationCreator) block).create(continuation, uCont);
        } else {
            KeyedContext context = uCont.getContext();
            if (context == EmptyContext.EMPTY) {
                continuation2 = new SuspendBlockContinuation(uCont, continuation, block);
            } else {
                continuation2 = new ContextBlockContinuation(uCont, context, block, continuation);
            }
        }
        return continuation2;
    }

    public static final ExecutorDispatcher asCoroutineDispatcher(Executor executor) {
        boolean isDispatcherExecutor = executor instanceof DispatcherBackedExecutor;
        return new ExecutorDispatcher(executor);
    }

    /**
     * Under 60 minutes the label is the leftover minutes. Otherwise it is hours with one decimal
     * rounded half-up: 90 gives "1.5" and 125 gives "2.1".
     */
    public static final Pair formatMinutesLabel(int totalMinutes, Context context) {
        NullChecks.checkNotNullParameter(context, "context");
        float fHours = ((float) totalMinutes) / 60.0f;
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
            NullChecks.checkNotNullExpressionValue(label, "format(...)");
            // The plural form is chosen from the truncated hour count, so 1.5 hours uses the form
            // for 1.
            unit = context.getResources().getQuantityString(R.plurals.unit_hour, (int) fHours);
        }
        return new Pair<>(label, unit);
    }

    /**
     * elapseTime is in seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds. Minute
     * and second parts that are zero are left out, except that a duration under a minute always
     * shows its seconds.
     */
    public static final String formatDurationLabel(Context context, long elapseTime) {
        String minuteText;
        String minuteUnit;
        String secondText;
        String secondUnit;
        // The remainder is taken after casting elapseTime to int, so values beyond the int range
        // do not split correctly.
        int hour = (int) (elapseTime / 3600);
        int second = ((int) elapseTime) - (hour * 3600);
        int minute = second / 60;
        int second2 = second - (minute * 60);
        if (hour < 1) {
            if (minute < 1) {
                String secondText1 = String.valueOf(second2);
                String unitSecond = context.getResources().getQuantityString(R.plurals.unit_second, second2);
                NullChecks.checkNotNullExpressionValue(unitSecond, "getQuantityString(...)");
                return MultiProvider.concatStrings(secondText1, unitSecond);
            }
            String minuteText2 = String.valueOf(minute);
            String minuteUnit2 = context.getResources().getQuantityString(R.plurals.unit_minute, minute);
            NullChecks.checkNotNullExpressionValue(minuteUnit2, "getQuantityString(...)");

            if (second2 == 0) {
                secondText = "";
            } else {
                secondText = String.valueOf(second2);
            }
            if (second2 == 0) {
                secondUnit = "";
            } else {
                secondUnit = context.getResources().getQuantityString(R.plurals.unit_second, second2);
                NullChecks.checkNotNullExpressionValue(secondUnit, "getQuantityString(...)");
            }
            return minuteText2 + minuteUnit2 + secondText + secondUnit;
        }
        String hourText2 = String.valueOf(hour);
        String hourUnit2 = context.getResources().getQuantityString(R.plurals.unit_hour, hour);
        NullChecks.checkNotNullExpressionValue(hourUnit2, "getQuantityString(...)");

        if (minute == 0) {
            minuteText = "";
        } else {
            minuteText = String.valueOf(minute);
        }
        if (minute == 0) {
            minuteUnit = "";
        } else {
            minuteUnit = context.getResources().getQuantityString(R.plurals.unit_minute, minute);
            NullChecks.checkNotNullExpressionValue(minuteUnit, "getQuantityString(...)");
        }

        if (second2 == 0) {
            secondText = "";
        } else {
            secondText = String.valueOf(second2);
        }
        if (second2 == 0) {
            secondUnit = "";
        } else {
            secondUnit = context.getResources().getQuantityString(R.plurals.unit_second, second2);
            NullChecks.checkNotNullExpressionValue(secondUnit, "getQuantityString(...)");
        }
        return hourText2 + hourUnit2 + minuteText + minuteUnit + secondText + secondUnit;
    }

    public static void checkSuspended() {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
    }

    public static Date now() {
        return Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC).getTime();
    }

    public static final AppLanguage getAppLanguage(Context context) {
        NullChecks.checkNotNullParameter(context, "<this>");
        String localeString = getLocaleString(context);

        // Switches on String.hashCode and then confirms with equals, so a hash collision cannot
        // pick the wrong language. An unmatched locale falls back to EN.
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
        NullChecks.checkNotNullParameter(context, "<this>");
        String string = context.getString(com.calvotro.clover_app.R.string.cs_app_locale);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static Date dateFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC);
        calendar.setTimeInMillis(millis);
        return calendar.getTime();
    }

    public static Date parseIsoDate(String dateString) throws IllegalArgumentException {
        try {
            return ISO8601Utils.parse(dateString, new ParsePosition(0));
        } catch (ParseException e)  {
            throw new IllegalArgumentException(HashCombiner.concat("timestamp is not ISO format ", dateString));
        }
    }

    public static Date parseMillisDate(String dateString) throws IllegalArgumentException {
        try {
            // The input is in seconds, and any fraction is cut down to milliseconds. For example,
            // "1.2345" becomes 1234 ms.
            BigDecimal decimal = new BigDecimal(dateString).setScale(3, RoundingMode.DOWN).movePointRight(3);
            return dateFromMillis(decimal.longValue());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(HashCombiner.concat("timestamp is not millis format ", dateString));
        }
    }

    /**
     * Returns 0 when the data set has both positive and negative values. Otherwise a data set with
     * no negatives fills to 0 if the chart data has negatives, or else to the chart minimum. A
     * data set with negatives fills to 0 if the chart data has positives, or else to the chart
     * maximum.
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


    public static String getBiometricErrorString(int errCode, Context context) {
        // A null context yields an empty string rather than a lookup.
        if (context == null) {
            return "";
        }
        String errString;
        switch (errCode) {
            case 1:
                errString = context.getString(androidx.biometric.R.string.fingerprint_error_hw_not_available);
                break;
            case 10:
                errString = context.getString(androidx.biometric.R.string.fingerprint_error_user_canceled);
                break;
            case 11:
                errString = context.getString(androidx.biometric.R.string.fingerprint_error_no_fingerprints);
                break;
            case 12:
                errString = context.getString(androidx.biometric.R.string.fingerprint_error_hw_not_present);
                break;
            // Codes 7 and 9 share the lockout message. Any unlisted code is logged and gets the
            // default message.
            case 7:
            case 9:
                errString = context.getString(androidx.biometric.R.string.fingerprint_error_lockout);
                break;
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errCode);
                errString = context.getString(androidx.biometric.R.string.default_error_msg);
        }
        return errString;
    }

    /**
     * position is 1-based into the quote array. A null or empty str returns the array entry with
     * no spans.
     */
    public static final SpannableString buildQuotedSpan(Context context, String str, int position) {
        NullChecks.checkNotNullParameter(context, "context");
        String[] stringArray = context.getResources().getStringArray(R.array.eng_quote_string_array);
        NullChecks.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        String s;
        if (str == null || str.length() == 0) {
            s = stringArray[position - 1];
        } else {
            s = stringArray[position - 1] + " \"" + str + "\" ";
        }
        SpannableString spannableString = new SpannableString(s);
        if (str != null && str.length() != 0) {
            NullChecks.checkNotNull(s);
            // Both quote characters are replaced by images, and the text between them is tinted
            // pink.
            int openIndex = StringUtils.indexOf(s, "\"", 0, false, 6);
            spannableString.setSpan(new ImageSpan(context, R.drawable.left_quota, 1), openIndex, openIndex + 1, 17);
            int closeIndex = StringUtils.lastIndexOf(6, s, "\"");
            spannableString.setSpan(new ImageSpan(context, R.drawable.right_quota, 1), closeIndex, closeIndex + 1, 17);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink_color)), openIndex, closeIndex, 17);
            return spannableString;
        }
        return spannableString;
    }

    public static final InitialValue unwrapSegment(Object segment) {
        if (segment == EnumEntriesFactory.NO_SEGMENT) {
            throw new IllegalStateException("Does not contain segment");
        }
        return (InitialValue) segment;
    }

    /**
     * Fields come from a US-locale Gregorian calendar in UTC. Calendar MONTH is zero-based, hence
     * the +1.
     */
    public static String formatIsoDate(Date date) {
        TimeZone utc = ISO8601Utils.TIMEZONE_UTC;
        Calendar calendar = new GregorianCalendar(utc, Locale.US);
        calendar.setTime(date);
        // Capacity is 23 characters for yyyy-MM-ddTHH:mm:ss.SSS, plus 1 for 'Z' or 6 for a ±hh:mm
        // offset.
        int length = utc.getRawOffset() == 0 ? 1 : 6;
        StringBuilder sb = new StringBuilder(length + 23);
        ISO8601Utils.padInt(sb, calendar.get(1), 4);
        sb.append('-');
        ISO8601Utils.padInt(sb, calendar.get(2) + 1, 2);
        sb.append('-');
        ISO8601Utils.padInt(sb, calendar.get(5), 2);
        sb.append('T');
        ISO8601Utils.padInt(sb, calendar.get(11), 2);
        sb.append(':');
        ISO8601Utils.padInt(sb, calendar.get(12), 2);
        sb.append(':');
        ISO8601Utils.padInt(sb, calendar.get(13), 2);
        sb.append('.');
        ISO8601Utils.padInt(sb, calendar.get(14), 3);
        int offset = utc.getOffset(calendar.getTimeInMillis());
        // The zone is UTC, so the offset is 0 and the output ends in 'Z'.
        if (offset != 0) {
            int hours = Math.abs((offset / 60000) / 60);
            int minutes = Math.abs((offset / 60000) % 60);
            sb.append(offset >= 0 ? '+' : '-');
            ISO8601Utils.padInt(sb, hours, 2);
            sb.append(':');
            ISO8601Utils.padInt(sb, minutes, 2);
        } else {
            sb.append('Z');
        }
        return sb.toString();
    }

    public static Continuation intercepted(Continuation continuation) {
        ContinuationBase continuationBase;
        Continuation continuation2;
        NullChecks.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationBase) {
            continuationBase = (ContinuationBase) continuation;
        } else {
            continuationBase = null;
        }
        // Falls back to the continuation itself when it is not a ContinuationBase or has no
        // intercepted form.
        if (continuationBase != null && (continuation2 = continuationBase.intercepted()) != null) {
            return continuation2;
        }
        return continuation;
    }

    public static final boolean isSentinel(Object value) {
        return value == EnumEntriesFactory.NO_SEGMENT;
    }


    public static final boolean isChineseLocale(Context context) {
        NullChecks.checkNotNullParameter(context, "<this>");
        return AppUtils.getAppLanguage(context) == AppLanguage.ZH_HANS || AppUtils.getAppLanguage(context) == AppLanguage.ZH_HANT;
    }

    public static final ArrayBackedList wrapArray(Object[] array) {
        NullChecks.checkNotNullParameter(array, "array");
        return new ArrayBackedList<>(array);
    }

    public static ValueProvider createLazy(LazyMode mode, Function0 initializer) {
        ValueProvider lazy;
        // Chooses the lazy type by enum ordinal: 0 is Lazy, 1 is SafeLazy and 2 is UnsafeLazy. For
        // the last two, value starts as the UNINITIALIZED marker.
        switch (mode.ordinal()) {
            case 0:
                lazy = new Lazy<>(initializer);
                break;
            case 1: {
                SafeLazy safeLazy = new SafeLazy<>(0);
                lazy = safeLazy;
                safeLazy.initializer = initializer;
                safeLazy.value = ArrayConverter.UNINITIALIZED;
                break;
            }
            case 2: {
                UnsafeLazy unsafeLazy = new UnsafeLazy<>();
                lazy = unsafeLazy;
                unsafeLazy.initializer = initializer;
                unsafeLazy.value = ArrayConverter.UNINITIALIZED;
                break;
            }
            default:
                throw new UnknownEnumException(0);
        }
        return lazy;
    }

    public static Lazy createUnsafeLazy(Function0 initializer) {
        NullChecks.checkNotNullParameter(initializer, "initializer");
        return new Lazy<>(initializer);
    }

    @Override
    public Object currentValue() {
        // Kinds 21 to 28 each read one flag value, and kinds 25 and 27 narrow a long to int. Any
        // other kind, including the 1 used by DEFAULT, reads the fallback value.
        switch (this.kind) {
            case 21:
                return ((FirstFlags) FirstFlagsProvider.INSTANCE.get()).readValue();
            case 22:
                return ((SecondFlags) SecondFlagsProvider.INSTANCE.get()).readValue();
            case 23:
                return ((ReadyFlags) ReadyProvider.INSTANCE.get()).readFirst();
            case 24:
                return ((ReadyFlags) ReadyProvider.INSTANCE.get()).readSecond();
            case 25:
                return (int) ((MainFlags) MainFlagsProvider.INSTANCE.get()).getLongValue();
            case 26:
                return ((MainFlags) MainFlagsProvider.INSTANCE.get()).getValue();
            case 27:
                return (int) ((MainFlags) MainFlagsProvider.INSTANCE.get()).getSecondLongValue();
            case 28:
                return ((MainFlags) MainFlagsProvider.INSTANCE.get()).getSecondValue();
            default:
                return ((MainFlags) MainFlagsProvider.INSTANCE.get()).getFallbackValue();
        }
    }

}
