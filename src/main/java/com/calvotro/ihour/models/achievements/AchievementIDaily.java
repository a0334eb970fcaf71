/*
 * Grants a single-tier achievement when another app, whose package name is also kept in mBundleId,
 * is installed.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.AppInstallChecker;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementIDaily extends BaseAchievement {

    public AchievementIDaily(Context context) {
        super(context);
    }

    @Override
    public void init() {
        Context context = mContext;
        // With no context, init returns before assigning anything, leaving every field at its
        // inherited value.
        if (context == null) {
            return;
        }
        mId = 11;
        mIsHidden = false;
        mOrder = 11;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mBundleId = "com.calvotro.idaily";
        mTitleNamePrefix = "Achievement.iDaily";
        mIconNamePrefix = "am_idaily_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        // Entry and value are ignored; the answer depends only on the install state at call time.
        return AppInstallChecker.isAppInstalled(mContext, "com.calvotro.idaily");
    }
}
