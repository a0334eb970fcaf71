/*
 * Hidden single-tier achievement granted only when check runs during the 2 o'clock hour of the
 * device's local time; no stored data is read.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;
import java.util.Calendar;

public class AchievementMidNight extends BaseAchievement {

    public AchievementMidNight(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 16;
        mIsHidden = true;
        mOrder = 16;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mTitleNamePrefix = "Achievement.MidnightSnack";
        mIconNamePrefix = "am_midnight_snack_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23 in the default time zone, so 2:00 through 2:59 qualifies while
        // 14:00 does not. Entry and value are ignored.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour == 2) {
            return true;
        }
        return false;
    }
}
