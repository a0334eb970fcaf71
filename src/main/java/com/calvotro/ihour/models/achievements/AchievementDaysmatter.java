/*
 * Grants a single-tier achievement when another app, identified by the package name also stored in
 * mBundleId, is installed on the device; entry and value are ignored.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.AppInstallChecker;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementDaysmatter extends BaseAchievement {

    public AchievementDaysmatter(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 10;
        mIsHidden = false;
        mOrder = 10;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mBundleId = "com.calvotro.daysmatter";
        mTitleNamePrefix = "Achievement.Daysmatter";
        mIconNamePrefix = "am_daysmatter_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        // A null context short-circuits to false before AppInstallChecker is called.
        if (mContext != null) {
            // The result is read live on each call, so it follows the current install state.
            return AppInstallChecker.isAppInstalled(mContext, "com.calvotro.daysmatter");
        }
        return false;
    }
}
