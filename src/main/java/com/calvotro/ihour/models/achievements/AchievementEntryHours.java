/*
 * Compares one entry's total time, in whole hours, with tiers from 10 to 10000. Check opens no
 * Realm of its own and relies on AppUtils2 for the minute total.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.AppUtils2;
import com.calvotro.ihour.models.RealmEntry;

import java.util.Arrays;

public class AchievementEntryHours extends BaseAchievement {

    public AchievementEntryHours(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 0;
        mIsHidden = false;
        mNeedFold = true;
        mOrder = 0;
        mIconNamePrefix = "am_all_hours_";
        mTitleNamePrefix = "Achievement.EntryHours";
        mValues =  Arrays.asList(10, 25, 50, 75, 100, 150, 200, 250, 300, 400, 500, 600, 700, 800, 900, 1000, 2000, 3000, 5000, 10000);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        int mins = AppUtils2.getTotalMinutes(null, entry);
        // Remainders are dropped: 599 minutes is 9 hours, one short of the first 10-hour tier.
        int hours = mins / 60;
        if (hours >= value) {
            return true;
        } else {
            return false;
        }
    }
}
