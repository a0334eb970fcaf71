/*
 * Grants a single-tier achievement from a flag kept in AppPreferences rather than from Realm data;
 * the entry and tier value given to check are ignored.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.AppPreferences;

import java.util.ArrayList;

public class AchievementAddRecord extends BaseAchievement {

    public AchievementAddRecord(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 18;
        mIsHidden = false;
        mOrder = 18;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mTitleNamePrefix = "Achievement.NumberOfRecords";
        mIconNamePrefix = "am_number_of_records_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Context context = mContext;
        // Preferences are loaded on first use only, and AppPreferences holds them in static fields
        // shared with the other preference-based achievements.
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context);
        }
        return AppPreferences.firstAddRecord;
    }
}
