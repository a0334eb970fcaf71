/*
 * Hidden achievement for coming back after a gap: it compares the day distance between the stored
 * last-use time and now with tiers of 1, 7 and 30. It only reads preferences and writes nothing
 * back.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.DateUtils2;
import com.calvotro.ihour.AppPreferences;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;
import java.util.Calendar;

public class AchievementNotUsingDays extends BaseAchievement {

    public AchievementNotUsingDays(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 8;
        mIsHidden = true;
        mOrder = 8;
        mIsNeedEntry = false;
        mValues = new ArrayList<>();
        mValues.add(1);
        mValues.add(7);
        mValues.add(30);
        mIconNamePrefix = "am_app_not_using_days_";
        mTitleNamePrefix = "Achievement.AppNotUsingDays";
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Context context = mContext;
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context);
        }
        // AchievementUsingDays.check passes the current time to AppPreferences.setLastUseTime, so
        // the order in which the two checks run can change the time read here.
        long lastUseTime = AppPreferences.lastUseTime;
        // A stored time of zero or less makes every tier fail.
        if (lastUseTime > 0) {
            Calendar lastDate = Calendar.getInstance();
            Calendar currentDate = Calendar.getInstance();
            lastDate.setTimeInMillis(lastUseTime);
            long diff = DateUtils2.dayDiff(currentDate, lastDate);
            // Strictly greater: the 7-day tier needs a difference of 8 or more, and the 1-day tier
            // needs 2.
            if (diff > value) {
                return true;
            }
        }
        return false;
    }
}
