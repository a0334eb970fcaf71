/*
 * Judges one entry by two minute totals from AppUtils2, fetched with the selectors 1 and 3, and
 * chooses which total to compare by the size of the tier value. getDescriptionWithValue uses the
 * same split to choose a description key, so the text shown matches the total being tested.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.AppUtils2;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.models.RealmEntry;

import java.util.Arrays;

public class AchievementEntryPeriodHours extends BaseAchievement {

    public AchievementEntryPeriodHours(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 4;
        mIsHidden = false;
        mOrder = 4;
        mValues =  Arrays.asList(5, 10, 30, 50, 100);
        mUnAchievementIconName = "am_entry_hours_0";
        mIconNamePrefix = "am_entry_peroid_hours_";
        mTitleNamePrefix = "Achievement.EntryPeroidHours";
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        // Both totals are computed on every call, though only one is compared.
        int mins1 = AppUtils2.getTotalMinutesForId(null, 1, entry.getId());
        int hours1 = mins1 / 60;
        int mins3 = AppUtils2.getTotalMinutesForId(null, 3, entry.getId());
        int hours3 = mins3 / 60;
        // Tiers 30, 50 and 100 fall on this side, and 5 and 10 use the first total. Example:
        // hours1 = 12 passes 5 and 10 whatever hours3 is.
        if (value > 10) {
            if (hours3 >= value) {
                return true;
            } else {
                return false;
            }
        } else {
            if (hours1 >= value) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public String getDescriptionWithValue(int value) {
        // The boundary value <= 10 mirrors value > 10 in check.
        if (value <= 10) {
            // The key is stored in the shared mDescription field, overwriting it on each call.
            mDescription = "Achievement.EntryPeroidHours.description1";
        } else {
            mDescription = "Achievement.EntryPeroidHours.description2";
        }
        String result = YearQueries.getLocalizedAchievementText(mContext, mDescription);
        if (result != null) {
            // The tier value fills the format placeholder; if no localized text is found, null is
            // returned unchanged.
            result = String.format(result, value);
        }
        return result;
    }
}
