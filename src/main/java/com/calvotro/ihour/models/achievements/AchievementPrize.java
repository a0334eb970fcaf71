/*
 * Declares an achievement with empty title, icon and description keys and assigns no tiers in
 * init. Check returns false for every entry and value, so it is never granted.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;

public class AchievementPrize extends BaseAchievement {

    public AchievementPrize(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 19;
        mIsHidden = false;
        mNeedFold = true;
        mOrder = 19;
        mIsNeedEntry = false;
        mIconNamePrefix = "";
        mTitleNamePrefix = "";
        mDescription = "";
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        return false;
    }

}
