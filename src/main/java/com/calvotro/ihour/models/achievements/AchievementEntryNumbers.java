/*
 * Grants tiers of 1, 3, 10 and 100 by the number of RealmEntry objects stored, ignoring the entry
 * passed in.
 */
package com.calvotro.ihour.models.achievements;

import io.realm.RealmResults;
import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;

import io.realm.Realm;

import java.util.ArrayList;

public class AchievementEntryNumbers extends BaseAchievement {

    /**
     * -1 marks the count as not yet read, since any real count is zero or more.
     */
    int mNumbers = -1;

    public AchievementEntryNumbers(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 5;
        mIsHidden = false;
        mIsNeedEntry = false;
        mOrder = 5;
        mValues = new ArrayList<>();
        mValues.add(1);
        mValues.add(3);
        mValues.add(10);
        mValues.add(100);
        mIconNamePrefix = "am_number_of_entries_";
        mTitleNamePrefix = "Achievement.NumberOfEntries";
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        // the entry count is queried once and cached
        if (mNumbers == -1) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults entrylist = realm.where(RealmEntry.class).findAll();
            // Later calls reuse this number, so entries added or removed afterwards do not change
            // the result for this instance.
            mNumbers = entrylist.size();
            realm.close();
        }
        // Example: with 4 entries the 1 and 3 tiers pass and 10 does not; with no entries every
        // tier fails.
        if (mNumbers >= value) {
            return true;
        } else {
            return false;
        }
    }
}
