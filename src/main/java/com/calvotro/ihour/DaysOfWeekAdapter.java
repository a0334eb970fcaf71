/*
 * Supplies one header cell per day of the week for a calendar grid, starting at a chosen first day
 * and wrapping past the last day. getItem and getView map a position to a Calendar day number in
 * the same way. getView then labels a reused or inflated TextView with the day's short name and an
 * accessible long name.
 */
package com.calvotro.ihour;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class DaysOfWeekAdapter extends BaseAdapter {

    /**
     * Narrow day names on Android O and later, short names before that.
     */
    public static final int textStyle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Calendar.NARROW_FORMAT : Calendar.SHORT;

    public final Calendar calendar = CalendarUtils.getInstance(null);
    /**
     * Highest DAY_OF_WEEK value, 7 for a Gregorian calendar, used both as the count and as the
     * wrap point.
     */
    public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    public final int firstDayOfWeek;

    public DaysOfWeekAdapter() {
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    public DaysOfWeekAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    public Object getItem(int position) {
        if((position >= daysInWeek)) return null;
        // Wraps past the end of the week: with firstDayOfWeek 2 and position 6, the sum 8 exceeds
        // 7 and becomes day 1.
        int dayOfWeek = position + firstDayOfWeek;
        return dayOfWeek > daysInWeek ? dayOfWeek - daysInWeek : dayOfWeek;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView labelView = view == null ? (TextView) LayoutInflater.from(parent.getContext()).inflate(com.google.android.material.R.layout.mtrl_calendar_day_of_week, parent, false) : (TextView) view;

        int dayOfWeek = position + firstDayOfWeek;
        if(dayOfWeek > daysInWeek)
            dayOfWeek = dayOfWeek - daysInWeek;
        // The single shared calendar is moved to this day before either name is read.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);

        Resources res = labelView.getResources();
        Locale locale = res.getConfiguration().locale;
        String dayText = calendar.getDisplayName(Calendar.DAY_OF_WEEK, textStyle, locale);
        labelView.setText(dayText);

        CharSequence title = parent.getContext().getString(com.google.android.material.R.string.mtrl_picker_day_of_week_column_header);
        // The description uses the long name in the default locale, while the visible text uses
        // the locale of the resources.
        CharSequence name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        labelView.setContentDescription(String.format(title.toString(), name));

        return labelView;
    }
}
