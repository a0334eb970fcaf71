/*
 * Grants a single-tier achievement when another app, named by the package string also saved in
 * mBundleId, is installed.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.AppInstallChecker;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementIMoney extends BaseAchievement {

    public AchievementIMoney(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 12;
        mIsHidden = false;
        mOrder = 12;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mBundleId = "com.calvotro.imoney";
        mTitleNamePrefix = "Achievement.iMoney";
        mIconNamePrefix = "am_imoney_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        // The result is read live on each call, so uninstalling that app makes later checks return
        // false. Entry and value play no part.
        return AppInstallChecker.isAppInstalled(mContext, "com.calvotro.imoney");
    }
}
