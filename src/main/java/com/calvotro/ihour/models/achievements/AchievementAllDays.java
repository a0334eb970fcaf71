/*
 * Counts record days across all entries by passing null in place of an entry id, and opens and
 * closes its own Realm on every check call, so no Realm instance outlives the method.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.models.RealmEntry;

import io.realm.Realm;

import java.util.Arrays;

/**
 * Compares the record-day count from YearQueries against each threshold, from 3 up to 3000.
 */
public class AchievementAllDays extends BaseAchievement {

    public AchievementAllDays(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 3;
        mIsHidden = false;
        mNeedFold = true;
        mOrder = 3;
        mIsNeedEntry = false;
        mIconNamePrefix = "am_all_days_";
        mTitleNamePrefix = "Achievement.AllDays";
        mValues =  Arrays.asList(3, 7, 30, 50, 75, 100, 125, 200, 300, 365, 500, 700, 1000, 2000, 3000);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Realm realm = Realm.getDefaultInstance();
        // The count is copied into a local int before the Realm is closed, so nothing from the
        // closed instance is touched afterward.
        int dayCount = YearQueries.countRecordsForEntry(realm, null);
        realm.close();
        // The comparison is inclusive: 30 record days reaches the 30 tier but not 50.
        if (dayCount >= value) {
            return true;
        } else {
            return false;
        }
    }
}
