package com.calvotro.ihour;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calvotro.ihour.ui.application.AppApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.DayOfWeek;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Analytics events for Firebase, plus the small input and calendar helpers the same callers use.
 * The local event log is DateUtils2.logEvent, which the callers call next to these.
 */
public final class Analytics {

    private Analytics() {
    }

    /**
     * Sends one event to Firebase Analytics: the category is the event name, action and label go
     * in as parameters next to any extra ones. Nothing is sent while
     * AppApplication.firebaseAnalytics is unset, which is the case unless premium or a trial is
     * active.
     */
    public static void logEvent(String category, String action, String label, Bundle params) {
        FirebaseAnalytics analytics = AppApplication.firebaseAnalytics;
        if (analytics == null) {
            return;
        }
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString("action", action);
        if (label != null) {
            bundle.putString("label", label);
        }
        analytics.logEvent(category, bundle);
    }

    /** Same as {@link #logEvent(String, String, String, Bundle)}. */
    public static void onEvent(String category, String action, String label, Bundle params) {
        logEvent(category, action, label, params);
    }

    /** Same as {@link #logEvent(String, String, String, Bundle)}. */
    public static void trackEvent(String category, String action, String label, Bundle params) {
        logEvent(category, action, label, params);
    }

    /**
     * Number of weeks in the year when weeks start on firstDay, counted as DateUtils2 counts them:
     * week 1 holds January 1st, the last week holds December 31st.
     */
    public static int weeksInYear(int year, DayOfWeek firstDay) {
        // DayOfWeek runs MONDAY = 1 .. SUNDAY = 7; Calendar runs SUNDAY = 1 .. SATURDAY = 7.
        int firstCalendarDay = firstDay.getValue() % 7 + 1;
        GregorianCalendar janFirst = new GregorianCalendar(year, Calendar.JANUARY, 1);
        int offset = (janFirst.get(Calendar.DAY_OF_WEEK) - firstCalendarDay + 7) % 7;
        int daysInYear = janFirst.isLeapYear(year) ? 366 : 365;
        return (daysInYear - 1 + offset) / 7 + 1;
    }

    /** The field's text, or null when it is empty or only blanks. */
    public static String getInputText(TextView input) {
        String text = input.getText().toString();
        return TextUtils.isEmpty(text.trim()) ? null : text;
    }

    /** Hides the soft keyboard shown for the view's window. */
    public static void hideKeyboard(View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
