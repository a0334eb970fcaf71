/*
 * Hidden single-tier achievement granted when records stamped today add up to at least 24 hours.
 * It queries RealmRecord by timeStamp between the start of the local day and now, sums their
 * minutes while the Realm is open, then closes it and compares. The tier value and entry are
 * ignored, and the 24-hour target is fixed.
 */
package com.calvotro.ihour.models.achievements;

import io.realm.RealmResults;
import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.Calendar;

public class AchievementTimeTraveller extends BaseAchievement {

    public AchievementTimeTraveller(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 17;
        mIsHidden = true;
        mOrder = 17;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mTitleNamePrefix = "Achievement.TimeTraveller";
        mIconNamePrefix = "am_time_traveller_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery realmQuery = realm.where(RealmRecord.class);
        Calendar calendar = Calendar.getInstance();
        // Clearing hour, minute and second moves the calendar back to the start of the current day
        // in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // records from the start of today until now
        realmQuery.between("timeStamp", calendar.getTimeInMillis(), System.currentTimeMillis());
        // Realm's between includes both ends, so a record stamped exactly at the day's start or at
        // the current moment is counted.
        RealmResults recordlist = realmQuery.findAll();
        int mins = 0;
        OsResults.Iterator iterator = recordlist.new RealmCollectionIterator();
        while (iterator.hasNext()) {
            RealmRecord record = (RealmRecord) iterator.next();
            mins += record.getMinute();
        }
        realm.close();
        int hours = mins / 60;
        // 24 hours is 1440 minutes; 1439 minutes divides to 23 and fails.
        if (hours >= 24) {
            return true;
        }
        return false;
    }
}
