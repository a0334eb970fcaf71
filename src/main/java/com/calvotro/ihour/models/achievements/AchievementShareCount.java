/*
 * Grants tiers of 1, 3, 10, 30, 50 and 100 from the share count held in AppPreferences; the entry
 * argument is ignored.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.AppPreferences;

import java.util.ArrayList;

public class AchievementShareCount extends BaseAchievement {

    public AchievementShareCount(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 9;
        mIsHidden = false;

        mOrder = 9;
        mIsNeedEntry = false;
        mValues = new ArrayList<>();
        mValues.add(1);
        mValues.add(3);
        mValues.add(10);
        mValues.add(30);
        mValues.add(50);
        mValues.add(100);
        mIconNamePrefix = "am_share_count_";
        mTitleNamePrefix = "Achievement.ShareCount";
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Context context = mContext;
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context);
        }
        // Inclusive comparison: a count of 10 passes 1, 3 and 10 but not 30. The count comes from
        // the static field, so it reflects whatever other code last stored there.
        if (AppPreferences.shareCount >= value) {
            return true;
        }
        return false;
    }

}
