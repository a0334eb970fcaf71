/*
 * Hidden single-tier achievement that passes when another app, named only in check, is installed.
 * Unlike the other install-based achievements, init sets no mBundleId.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.AppInstallChecker;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementMyWeather extends BaseAchievement {

    public AchievementMyWeather(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 14;
        mIsHidden = true;
        mOrder = 14;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mTitleNamePrefix = "Achievement.myWeather";
        mIconNamePrefix = "am_myweather_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        // Entry and value are unused; the result tracks the install state each time check is
        // called.
        return AppInstallChecker.isAppInstalled(mContext, "com.calvotro.myweather");
    }

}
