/*
 * Tracks a streak of consecutive days of use and grants tiers of 7, 14, 30 and 100 days. Unlike
 * most achievements here, check also writes: on a new day it updates the streak count in
 * AppPreferences and shared preferences and records the current time as the last use. Calls made
 * for several tiers therefore share the state each call leaves behind.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calvotro.ihour.DateUtils2;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;

public class AchievementUsingDays extends BaseAchievement {

    public AchievementUsingDays(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 7;
        mIsHidden = false;
        mOrder = 7;
        mIsNeedEntry = false;
        mValues = new ArrayList<>();
        mValues.add(7);
        mValues.add(14);
        mValues.add(30);
        mValues.add(100);
        mIconNamePrefix = "am_app_using_days_";
        mTitleNamePrefix = "Achievement.AppUsingDays";
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Context context = mContext;
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context);
        }
        long lastUseTime = AppPreferences.lastUseTime;
        context = mContext;
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context);
        }
        int dayCount = AppPreferences.usingDayCount;
        if (lastUseTime > 0) {
            Calendar lastDate = Calendar.getInstance();
            Calendar currentDate = Calendar.getInstance();
            lastDate.setTimeInMillis(lastUseTime);
            long diff = DateUtils2.dayDiff(currentDate, lastDate);
            // A difference of zero or less leaves the streak and the stored time as they are.
            if (diff > 0) {
                // consecutive days extend the streak, a gap resets it
                if (diff == 1) {
                    // Example: a stored count of 5 with a last use yesterday gives 6.
                    dayCount += diff;
                } else {
                    dayCount = 0;
                }
                context = mContext;
                AppPreferences.usingDayCount = dayCount;
                // The new count goes both into the static field, for later reads in this process,
                // and into shared preferences under PREFERENCE_USING_DAY_COUNT, so it is
                // persisted.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("PREFERENCE_USING_DAY_COUNT", dayCount).apply();
                // The last-use time is moved to now only after the streak is updated, so the
                // difference just counted is measured from the old time.
                AppPreferences.setLastUseTime(mContext, System.currentTimeMillis());
            }
        }
        // A gap resets the count to 0 on the day of return, so a streak of n days holds n - 1: a
        // 7-day streak holds 6, and 6 >= 7 - 1 meets the 7 tier.
        if (dayCount >= value - 1) {
            return true;
        }
        return false;
    }

}
