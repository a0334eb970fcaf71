/*
 * Hidden single-tier achievement that mirrors the firstUseTimer flag from AppPreferences; entry
 * and value do not affect the answer.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.AppPreferences;

import java.util.ArrayList;

public class AchievementUseTimer extends BaseAchievement {

    public AchievementUseTimer(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mId = 15;
        mIsHidden = true;
        mOrder = 15;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mTitleNamePrefix = "Achievement.UseTimer";
        mIconNamePrefix = "am_use_timer_";
        mUnAchievementIconName = "am_app_not_using_days_0";
        mValues = new ArrayList<>();
        mValues.add(1);
    }

    @Override
    public boolean check(RealmEntry entry, int value) {
        Context context = mContext;
        // Loading is skipped once AppPreferences reports it is loaded, so later calls read the
        // static flag as other code has left it.
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context);
        }
        return AppPreferences.firstUseTimer;
    }
}
