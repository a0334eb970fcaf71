/*
 * Decides the multi-entry hours tier by reading every entry from the default Realm, converting
 * each entry's total minutes to whole hours, and sorting them so the third-largest can be compared
 * with the tier value. The entry passed to check is not used, so every tier from 10 to 10000 hours
 * is judged against the same sorted totals.
 */
package com.calvotro.ihour.models.achievements;

import io.realm.RealmResults;
import android.content.Context;

import com.calvotro.ihour.AppUtils2;
import com.calvotro.ihour.models.RealmEntry;

import io.realm.Realm;
import io.realm.internal.OsResults;

import java.util.Arrays;

public class Achievement3EntriesHours extends BaseAchievement {

    public Achievement3EntriesHours(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 6;
        mIsHidden = false;
        mNeedFold = true;
        mOrder = 6;
        mIsNeedEntry = false;
        mIconNamePrefix = "am3_entries_hours_";
        mTitleNamePrefix = "Achievement.3EntriesHours";
        mValues =  Arrays.asList(10, 50, 100, 150, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 2000, 5000, 10000);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults entryList = realm.where(RealmEntry.class).findAll();
        int size = entryList.size();

        int[] hours = new int[size];
        int index = 0;
        // Hours are copied into a plain int array while iterating, so the Realm can be closed
        // before sorting and comparing.
        OsResults.Iterator iterator = entryList.new RealmCollectionIterator();
        while (iterator.hasNext()) {
            RealmEntry entryVo = (RealmEntry) iterator.next();
            int mins = AppUtils2.getTotalMinutes(null, entryVo);
            // Integer division drops leftover minutes, e.g. 119 minutes counts as 1 hour.
            hours[index++] = mins / 60;
        }
        realm.close();
        Arrays.sort(hours);
        // the third-largest entry total must reach the value
        if (size >= 3) {
            // After the ascending sort, index size - 3 holds the third-largest value: totals 5,
            // 40, 12, 90 sort to 5, 12, 40, 90, so hours[1] = 12 passes value 10 but not 50.
            if (hours[size - 3] >= value) {
                return true;
            } else {
                return false;
            }
        } else {
            // Fewer than three entries can never qualify, whatever the tier.
            return false;
        }
    }

}
