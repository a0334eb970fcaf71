/*
 * Counts record days for one entry by passing that entry's id to YearQueries, and compares the
 * count with tiers from 3 to 3000 days. Unlike the all-entries day count, check here needs a
 * non-null entry, since it calls entry.getId() directly.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.models.RealmEntry;

import io.realm.Realm;

import java.util.Arrays;

public class AchievementEntryDays extends BaseAchievement {

    public AchievementEntryDays(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 2;
        mIsHidden = false;
        mNeedFold = true;
        mOrder = 2;
        mIconNamePrefix = "am_entry_days_";
        mTitleNamePrefix = "Achievement.EntryDays";
        mValues =  Arrays.asList(3, 7, 30, 50, 75, 100, 125, 200, 250, 300, 365, 500, 700, 1000, 2000, 3000);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Realm realm = Realm.getDefaultInstance();
        int dayCount = YearQueries.countRecordsForEntry(realm, entry.getId());
        // The Realm is closed once the count has been copied into a local int.
        realm.close();
        // Inclusive comparison, e.g. 365 days reaches the 365 tier but not 500.
        if (dayCount >= value) {
            return true;
        } else {
            return false;
        }
    }
}
