package com.calvotro.ihour;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

/**
 * Date and calendar helpers (numbered format styles, weeks that honour the app's first-day-of-week
 * setting, weekday names, day differences, chart filter types) plus the debug log and event hooks.
 * <p>
 * Format styles for {@link #formatDate(Calendar, int)}; the callers pick the Chinese or the other
 * variant by locale:
 * <ul>
 * <li>0 "yyyy年M月" / 11 "MMMM yyyy": year and month (month headers, Today header)</li>
 * <li>3 "yyyy": year (chart keys)</li>
 * <li>5 "d": day of month</li>
 * <li>7 "HH:mm": time of day</li>
 * <li>8 "M月" / 13 "MMM" / 19 "MMMM": month alone (13 short, 19 full for German)</li>
 * <li>9 "yyyy-MM-dd": a date (date pickers, mood page)</li>
 * <li>10 "yyyy年M月d日" / 12 "MMM d, yyyy": a date in words</li>
 * <li>17, 21 "yyyy-MM-dd HH:mm": date and time (record popup, last sync)</li>
 * <li>18 "M/d": month and day (week ranges)</li>
 * <li>20 "yyyyMMdd": the record date value, parsed back as an int, so always ASCII digits</li>
 * </ul>
 * Styles 22 ("第12周") and 23 ("W12") are week labels and need a context:
 * {@link #formatDateLocalized(Context, Calendar, int)}.
 * <p>
 * Weeks: week 1 of a year is the week that holds January 1st, weeks start on the day chosen in
 * the settings (PREFERENCE_FIRST_DAY_OF_WEEK, a Calendar day constant, Sunday by default), and the
 * numbering keeps counting up to December 31st (53 or 54), so (year of a date, week of that date)
 * always maps back to the week holding the date.
 */
public final class DateUtils2 {

    private static final String EVENT_TAG = "Event";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Switch for the verbose job and sync logs; off in release builds. */
    public static final boolean isDebug = false;

    /** The same switch as {@link #isDebug}, under the name the cloud sync code reads. */
    public static final boolean debugEnabled = isDebug;

    /** Full weekday names indexed by Calendar day constant (index 0 empty); filled by the settings list. */
    public static String[] weekdays;

    private DateUtils2() {
    }

    // ---- formatting ----

    /** Formats the calendar with one of the numbered styles listed in the class comment. */
    public static String formatDate(Calendar calendar, int style) {
        SimpleDateFormat format = new SimpleDateFormat(patternOf(style),
                style == 20 ? Locale.US : Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** Same as {@link #formatDate(Calendar, int)}. */
    public static String formatCalendar(Calendar calendar, int style) {
        return formatDate(calendar, style);
    }

    /** Same as {@link #formatDate(Calendar, int)}. */
    public static String formatField(Calendar calendar, int style) {
        return formatDate(calendar, style);
    }

    /** Same as {@link #formatDate(Calendar, int)}. */
    public static String r(Calendar calendar, int style) {
        return formatDate(calendar, style);
    }

    /** Styles 22 ("第12周") and 23 ("W12") label the calendar's week; other styles as formatDate. */
    public static String formatDateLocalized(Context context, Calendar calendar, int style) {
        switch (style) {
            case 22:
                return "第" + getWeekOfYear(context, calendar) + "周";
            case 23:
                return "W" + getWeekOfYear(context, calendar);
            default:
                return formatDate(calendar, style);
        }
    }

    /** Same as {@link #formatDateLocalized(Context, Calendar, int)}. */
    public static String formatLocalizedDate(Context context, Calendar calendar, int style) {
        return formatDateLocalized(context, calendar, style);
    }

    private static String patternOf(int style) {
        switch (style) {
            case 0:
                return "yyyy年M月";
            case 3:
                return "yyyy";
            case 5:
                return "d";
            case 7:
                return "HH:mm";
            case 8:
                return "M月";
            case 9:
                return "yyyy-MM-dd";
            case 10:
                return "yyyy年M月d日";
            case 11:
                return "MMMM yyyy";
            case 12:
                return "MMM d, yyyy";
            case 13:
                return "MMM";
            case 17:
            case 21:
                return "yyyy-MM-dd HH:mm";
            case 18:
                return "M/d";
            case 19:
                return "MMMM";
            case 20:
                return "yyyyMMdd";
            default:
                throw new IllegalArgumentException("Unknown date format style: " + style);
        }
    }

    // ---- days ----

    /** Sets the time of day to midnight, in place. */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Calendar days from {@code from} to {@code to} (same day 0, the day before 1), times of day ignored. */
    public static long dayDiff(Calendar to, Calendar from) {
        return epochDay(to) - epochDay(from);
    }

    /** Same as {@link #dayDiff(Calendar, Calendar)}. */
    public static long daysBetween(Calendar to, Calendar from) {
        return dayDiff(to, from);
    }

    /** Days since 1970-01-01 of the calendar's own year, month and day, free of DST shifts. */
    private static long epochDay(Calendar calendar) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // UTC midnight is an exact multiple of a day, so the division is exact.
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    /** Integer order of two values, as Integer.compare. */
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    // ---- weeks ----

    /** The first day of the week from the settings, a Calendar day constant (SUNDAY = 1 to SATURDAY = 7). */
    private static int firstDayOfWeek(Context context) {
        int day = (context != null || AppPreferences.loaded)
                ? AppPreferences.firstDayOfWeek(context) : Calendar.SUNDAY;
        return day >= Calendar.SUNDAY && day <= Calendar.SATURDAY ? day : Calendar.SUNDAY;
    }

    /** Days from the start of week 1 to January 1st of the year. */
    private static int yearStartOffset(int year, int firstDay) {
        int janFirstDay = new GregorianCalendar(year, Calendar.JANUARY, 1).get(Calendar.DAY_OF_WEEK);
        return (janFirstDay - firstDay + 7) % 7;
    }

    /** Week of the calendar's year, counted from the week holding January 1st (see class comment). */
    public static int getWeekOfYear(Context context, Calendar calendar) {
        int offset = yearStartOffset(calendar.get(Calendar.YEAR), firstDayOfWeek(context));
        return (calendar.get(Calendar.DAY_OF_YEAR) - 1 + offset) / 7 + 1;
    }

    /** Same as {@link #getWeekOfYear(Context, Calendar)}. */
    public static int weekStartOffset(Context context, Calendar calendar) {
        return getWeekOfYear(context, calendar);
    }

    /** Same as {@link #getWeekOfYear(Context, Calendar)}. */
    public static int getFirstDayOfWeekOffset(Context context, Calendar calendar) {
        return getWeekOfYear(context, calendar);
    }

    /** A new calendar at midnight of the first day of the given week; it may fall in the year before. */
    public static GregorianCalendar getWeekStart(int year, Context context, int week) {
        int firstDay = firstDayOfWeek(context);
        GregorianCalendar start = new GregorianCalendar(year, Calendar.JANUARY, 1);
        start.setFirstDayOfWeek(firstDay);
        start.add(Calendar.DAY_OF_MONTH, (week - 1) * 7 - yearStartOffset(year, firstDay));
        return start;
    }

    /** A new calendar at the last millisecond (23:59:59.999) of the last day of the given week. */
    public static GregorianCalendar getWeekEnd(int year, Context context, int week) {
        GregorianCalendar end = getWeekStart(year, context, week);
        end.add(Calendar.DAY_OF_MONTH, 6);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return end;
    }

    /** Same as {@link #getWeekStart(int, Context, int)}. */
    public static GregorianCalendar getWeekStartCalendar(int year, Context context, int week) {
        return getWeekStart(year, context, week);
    }

    /** Same as {@link #getWeekStart(int, Context, int)}. */
    public static GregorianCalendar weekRangeStart(int year, Context context, int week) {
        return getWeekStart(year, context, week);
    }

    /** Same as {@link #getWeekEnd(int, Context, int)}. */
    public static GregorianCalendar getWeekEndCalendar(int year, Context context, int week) {
        return getWeekEnd(year, context, week);
    }

    /** Same as {@link #getWeekEnd(int, Context, int)}. */
    public static GregorianCalendar weekRangeEnd(int year, Context context, int week) {
        return getWeekEnd(year, context, week);
    }

    // ---- weekday names ----

    private static Locale localeOf(Context context) {
        if (context != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }

    /** Short weekday name ("Mon", "周一") for a Calendar day constant, in the context's locale. */
    public static String getWeekdayName(int dayOfWeek, Context context) {
        return DateFormatSymbols.getInstance(localeOf(context)).getShortWeekdays()[dayOfWeek];
    }

    /** Same as {@link #getWeekdayName(int, Context)}. */
    public static String weekdayName(int dayOfWeek, Context context) {
        return getWeekdayName(dayOfWeek, context);
    }

    /** Same as {@link #getWeekdayName(int, Context)}. */
    public static String formatWeekDay(int dayOfWeek, Context context) {
        return getWeekdayName(dayOfWeek, context);
    }

    /**
     * Short weekday name without the prefix all seven share ("周一" becomes "一"), so its first
     * character tells the days apart.
     */
    public static String getWeekStringShort(int dayOfWeek, Context context) {
        String[] names = DateFormatSymbols.getInstance(localeOf(context)).getShortWeekdays();
        int prefix = names[Calendar.SUNDAY].length();
        for (int day = Calendar.MONDAY; day <= Calendar.SATURDAY; day++) {
            prefix = Math.min(prefix, commonPrefixLength(names[Calendar.SUNDAY], names[day]));
        }
        String name = names[dayOfWeek];
        return prefix < name.length() ? name.substring(prefix) : name;
    }

    private static int commonPrefixLength(String a, String b) {
        int n = Math.min(a.length(), b.length());
        int i = 0;
        while (i < n && a.charAt(i) == b.charAt(i)) {
            i++;
        }
        return i;
    }

    /** Full weekday name of the calendar in the context's locale ("Monday", "星期一"). */
    public static String getWeekText(Context context, Calendar calendar) {
        return DateFormatSymbols.getInstance(localeOf(context)).getWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)];
    }

    /** Same as {@link #getWeekText(Context, Calendar)}; the Chinese-locale day tip in record lists. */
    public static String getDayLabel(Context context, Calendar calendar) {
        return getWeekText(context, calendar);
    }

    /** Same as {@link #getWeekText(Context, Calendar)}. */
    public static String formatDateTime(Context context, Calendar calendar) {
        return getWeekText(context, calendar);
    }

    /** Same as {@link #getWeekText(Context, Calendar)}; fills text_week on the share card. */
    public static String formatWeek(Context context, Calendar calendar) {
        return getWeekText(context, calendar);
    }

    /** Full English weekday name of the calendar ("Monday"), for the text_week_en slot. */
    public static String getWeekdayText(Context context, Calendar calendar) {
        return DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)];
    }

    /**
     * Same as {@link #getWeekdayText(Context, Calendar)}: the share card puts it in text_week_en,
     * the view the Today header fills with getWeekdayText.
     */
    public static String formatMonth(Context context, Calendar calendar) {
        return getWeekdayText(context, calendar);
    }

    // ---- filter types ----

    /** Filter of a chart page: 0 day, 1 week, 2 month, 3 year (the order buildWeekStats returns). */
    public static FilterType filterTypeForIndex(int index) {
        switch (index) {
            case 0:
                return FilterType.FILTER_DATE;
            case 1:
                return FilterType.FILTER_WEEK;
            case 2:
                return FilterType.FILTER_MONTH;
            case 3:
                return FilterType.FILTER_YEAR;
            default:
                throw new IllegalArgumentException("No filter type for page " + index);
        }
    }

    /** Same as {@link #filterTypeForIndex(int)}. */
    public static FilterType filterTypeAt(int index) {
        return filterTypeForIndex(index);
    }

    /** Same as {@link #filterTypeForIndex(int)}. */
    public static FilterType filterTypeOfPage(int index) {
        return filterTypeForIndex(index);
    }

    /** Same as {@link #filterTypeForIndex(int)}. */
    public static FilterType getFilterType(int index) {
        return filterTypeForIndex(index);
    }

    // ---- logging ----

    /** Logs the lazily built message at debug level when {@link #isDebug} is on. */
    public static void log(String tag, Function0<String> message) {
        if (isDebug) {
            Log.d(tag, message.invoke());
        }
    }

    /** Same as {@link #log(String, Function0)}. */
    public static void logTagged(String tag, Function0<String> message) {
        log(tag, message);
    }

    /** Same as {@link #log(String, Function0)}. */
    public static void logDebug(String tag, Function0<String> message) {
        log(tag, message);
    }

    /** The throwable's full stack trace as text, causes included. */
    public static String stackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    /** Same as {@link #stackTraceString(Throwable)}. */
    public static String getStackTraceString(Throwable throwable) {
        return stackTraceString(throwable);
    }

    /** Same as {@link #stackTraceString(Throwable)}. */
    public static String describe(Throwable throwable) {
        return stackTraceString(throwable);
    }

    // ---- events ----

    /** Records an app event (category, action, optional label) as a debug log line. */
    public static void logEvent(String category, String action, String label) {
        Log.d(EVENT_TAG, label == null ? category + " | " + action : category + " | " + action + " | " + label);
    }

    /** Records an app event without a label. */
    public static void logEvent(String category, String action) {
        logEvent(category, action, null);
    }

    /** Same as {@link #logEvent(String, String, String)}. */
    public static void trackEvent(String category, String action, String label) {
        logEvent(category, action, label);
    }

    /** Same as {@link #logEvent(String, String)}. */
    public static void trackEvent(String category, String action) {
        logEvent(category, action, null);
    }

    /** Same as {@link #logEvent(String, String)}. */
    public static void track(String category, String action) {
        logEvent(category, action, null);
    }

    /** Same as {@link #logEvent(String, String)}. */
    public static void reportEvent(String category, String action) {
        logEvent(category, action, null);
    }

    /** Same as {@link #logEvent(String, String)}. */
    public static void logLifecycle(String category, String action) {
        logEvent(category, action, null);
    }
}
