/*
 * Totals the minutes of every RealmRecord in the default Realm and converts them to whole hours
 * for comparison with the tier value, with thresholds from 10 up to 10000 hours. The entry
 * argument is not used.
 */
package com.calvotro.ihour.models.achievements;

import io.realm.RealmResults;
import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;

import io.realm.Realm;
import io.realm.internal.OsResults;

import java.util.Arrays;

public class AchievementAllHours extends BaseAchievement {

    public AchievementAllHours(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 1;
        mIsHidden = false;
        mNeedFold = true;
        mOrder = 1;
        mIsNeedEntry = false;
        mIconNamePrefix = "am_all_hours_";
        mTitleNamePrefix = "Achievement.AllHours";
        mValues =  Arrays.asList(10, 25, 50, 75, 100, 150, 200, 250, 300, 400, 500, 600, 700, 800, 900, 1000, 2000, 3000, 5000, 7500, 10000);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults recordlist = realm.where(RealmRecord.class).findAll();
        int mins = 0;
        // Summing happens while the Realm is still open, because reading managed records after
        // close throws.
        OsResults.Iterator iterator = recordlist.new RealmCollectionIterator();
        while (iterator.hasNext()) {
            RealmRecord record = (RealmRecord) iterator.next();
            mins += record.getMinute();
        }
        // Division is done once on the grand total, so fractions from separate records combine: 90
        // + 45 minutes give 135, i.e. 2 hours, where dividing per record would give 1.
        int hours = mins / 60;
        realm.close();
        // Inclusive: exactly 10 hours meets the first tier.
        if (hours >= value) {
            return true;
        } else {
            return false;
        }
    }

}
