/*
 * Base for achievements: each subclass sets its id, title and icon prefixes and a list of
 * threshold values in init, and decides in check whether a given value is met for an entry.
 * getNewAchievementsWithEntry compares those values with the archived records already stored under
 * the achievement's name and builds new in-memory records for values newly met. The static
 * checkAchievementsWithEntry picks a group of subclasses by type and runs them on an entry and its
 * parent. It can show a dialog, passes each result to EntryDeleter inside one Realm transaction,
 * and posts a refresh event. Localized titles and asset icon paths are built from the prefixes
 * plus a value.
 */
package com.calvotro.ihour.models.achievements;

import io.realm.RealmModel;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.View;

import com.calvotro.ihour.AppUtils2;
import com.calvotro.ihour.EntryDeleter;
import com.calvotro.ihour.YearQueries;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAchievement {
    protected Context mContext;
    protected int mId;
    protected String mName;
    protected String mTitleNamePrefix;
    protected String mDescription;
    protected String mIconNamePrefix;
    protected String mUnAchievementIconName;
    protected int mOrder;
    protected boolean mIsHidden;
    /**
     * When true, earned records are looked up per entry and tied to the checked entry's id; when
     * false, they are looked up by name across all entries and stored with a null entry id.
     */
    protected boolean mIsNeedEntry = true;
    protected boolean mIsNeedLine = true;
    protected boolean mIsImportant;
    protected boolean mNeedFold = false;
    protected boolean mIsNeedProgress = false;
    /**
     * Threshold values the achievement can be earned at; each gets its own title key, icon and
     * archived record. init must set it before any check runs, since getNewAchievementsWithEntry
     * iterates it directly.
     */
    protected List<Integer> mValues;
    protected String mBundleId;

    public abstract void init();

    public abstract boolean check(RealmEntry entry, int value);

    /**
     * init runs first so a subclass can set mId there; the name is then derived from that id, and
     * a null name makes getNewAchievementsWithEntry return nothing.
     */
    public BaseAchievement(Context context) {
        mContext = context;
        init();
        mName = AppUtils2.getStatName(mId);
    }

    public boolean isNeedEntry() {
        return mIsNeedEntry;
    }

    public boolean isNeedLine() {
        return mIsNeedLine;
    }


    public BaseAchievement setId(int id) {
        mId = id;
        return this;
    }


    public int getId() {
        return mId;
    }

    public boolean isHidden() {
        return mIsHidden;
    }

    public String getBundleId() {
        return mBundleId;
    }

    public List<Integer> getValues() {
        return mValues;
    }

    public String getName() {
        return mName;
    }

    /**
     * List.indexOf uses equals, so the int is boxed and compared by value.
     */
    public boolean isSupportValue(int value) {
        return mValues.indexOf(value) >= 0;
    }

    public String getTitleWithValue(int numbers) {
        if (mValues == null) {
            return null;
        }
        if (!isSupportValue(numbers)) {
            return null;
        }

        // For a prefix p and value 10 the key is "p.10", so each supported value has its own
        // localized title.
        String langKey = mTitleNamePrefix + "." + numbers;
        return YearQueries.getLocalizedAchievementText(mContext, langKey);
    }

    public String getDescriptionWithValue(int numbers) {
        // A fixed description set by the subclass wins; otherwise one shared text under the prefix
        // plus ".description" is formatted with the value, so a text with a %d placeholder and
        // numbers 30 shows 30 there.
        if (mDescription == null) {
            StringBuilder builder = new StringBuilder();
            String langKey = builder.append(mTitleNamePrefix).append(".description").toString();
            String textRaw = YearQueries.getLocalizedAchievementText(mContext, langKey);
            if (textRaw != null) {
                return String.format(textRaw, numbers);
            }

            return null;
        } else {
            return mDescription;
        }
    }

    public String getIconHdWithValue(int numbers) {

        if (mValues == null) {
            return null;
        }

        if (!isSupportValue(numbers)) {
            return null;
        }

        final StringBuilder builder = new StringBuilder("asset:///Achievements/");
        builder.append(mIconNamePrefix);
        builder.append(numbers);
        builder.append(".png");

        return builder.toString();
    }

    public String getIconSmallWithValue(int numbers) {
        // Small and HD icons share the same asset path.
        return getIconHdWithValue(numbers);
    }

    public String getUnAchievementIconName() {
        // Icon for the not-yet-earned state: an explicit name wins, else the prefix with 0
        // appended, else a fixed default asset.
        if (mUnAchievementIconName == null) {
            if (mIconNamePrefix != null) {
                StringBuilder builder = new StringBuilder("asset:///Achievements/");
                String path = builder.append(mIconNamePrefix).append("0.png").toString();
                return path;
            } else {
                return "asset:///Achievements/am_app_not_using_days_0.png";
            }
        } else {
            StringBuilder builder = new StringBuilder("asset:///Achievements/");
            String path = builder.append(mUnAchievementIconName).append(".png").toString();
            return path;
        }
    }

    public boolean isNeedProgress() {
        return mIsNeedProgress;
    }

    public BaseAchievement setNeedFold(boolean isNeedFold) {
        mNeedFold = isNeedFold;
        return this;
    }

    public boolean isNeedFold() {
        return mNeedFold;
    }

    public static <T extends RealmModel> List<T> checkAchievementsWithEntry(
            Context context,
            View rootView,
            RealmEntry entry,
            int type) {
        // The defaults check the parent entry too and show the dialog.
        return checkAchievementsWithEntry(context, rootView, entry, type, true, true);
    }

    @SuppressWarnings("unchecked")
    public static <T extends RealmModel> List<T> checkAchievementsWithEntry(
            Context context,
            View rootView,
            RealmEntry entry,
            int type,
            boolean isCheckParent,
            boolean isShowDialog) {
        // A null context returns null before any Realm work or refresh event.
        if (context == null) {
            return null;
        }
        ArrayList<T> achievements = new ArrayList<>();
        ArrayList<BaseAchievement> list = new ArrayList<>();
        // type selects which achievement group to evaluate; an unknown type leaves the list empty,
        // so the method returns null without posting a refresh.
        switch (type) {
            case 7: {
                list.add(new AchievementAddRecord(context));
                break;
            }
            case 5: {
                list.add(new AchievementUseTimer(context));
                break;
            }
            case 4: {
                list.add(new AchievementShareCount(context));
                break;
            }
            case 6: {
                list.add(new AchievementDaysmatter(context));
                list.add(new AchievementIDaily(context));
                list.add(new AchievementIMoney(context));
                list.add(new AchievementImsm(context));
                list.add(new AchievementMyWeather(context));
                break;
            }
            case 3: {
                // The not-using check reads the last use time before the using check moves it to now.
                list.add(new AchievementNotUsingDays(context));
                list.add(new AchievementUsingDays(context));
                list.add(new AchievementMidNight(context));
                break;
            }
            case 2: {
                list.add(new AchievementEntryNumbers(context));
                break;
            }
            case 1: {
                list.add(new AchievementEntryHours(context));
                list.add(new AchievementAllDays(context));
                list.add(new AchievementAllHours(context));
                list.add(new AchievementEntryDays(context));
                list.add(new AchievementEntryPeriodHours(context));
                list.add(new Achievement3EntriesHours(context));
                list.add(new AchievementTimeTraveller(context));
                break;
            }
            default: {
                break;
            }
        }
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                // The parent is looked up once and reused for every achievement in the group.
                RealmEntry parentEntry = null;
                if (entry != null) {
                    parentEntry = RealmEntry.getParentEntry(realm, entry.getId());
                }

                for (BaseAchievement achievement : list) {
                    List<RealmArchivedAchievement> archivedAchievements = achievement.getNewAchievementsWithEntry(realm, entry);
                    if (archivedAchievements.size() > 0) {
                        achievements.addAll((List<T>) (List<?>) archivedAchievements);
                    }

                    // The parent entry is checked with the same achievement, so its newly met
                    // values are reported next to the entry's own; ids already present in the
                    // entry's results are skipped.
                    if (parentEntry != null && isCheckParent) {
                        List<RealmArchivedAchievement> parentAchievements = achievement.getNewAchievementsWithEntry(realm, parentEntry);
                        if (parentAchievements.size() > 0) {
                            // Skip parent achievements that were already found for the entry itself
                            for (RealmArchivedAchievement parentAchievement : parentAchievements) {
                                if (!(parentAchievement instanceof RealmArchivedAchievement)) {
                                    continue;
                                }
                                boolean isDuplicate = false;
                                for (RealmModel selfObj : archivedAchievements) {
                                    if (selfObj instanceof RealmArchivedAchievement) {
                                        final String selfId = ((RealmArchivedAchievement) selfObj).getId();
                                        // Duplicates are matched by id only, and only against this
                                        // achievement's own results for the entry.
                                        if (selfId.equals(parentAchievement.getId())) {
                                            isDuplicate = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isDuplicate) {
                                    achievements.add((T) parentAchievement);
                                }
                            }
                        }
                    }
                }
                // With nothing new this returns null; the finally still closes the Realm, but the
                // refresh event is not posted.
                if (achievements.size() == 0) {
                    return null;
                }
                // Only type 1 passes false for refresh to EntryDeleter; every other type passes
                // true.
                final boolean isRefresh = type != 1;
                if (isShowDialog) {
                    // The dialog is shown before the transaction runs.
                    YearQueries.showAchievementsDialog(
                            context,
                            rootView,
                            (ArrayList<Object>) (ArrayList<?>) achievements,
                            null
                    );
                }

                // All results go through EntryDeleter in a single transaction, so an exception
                // from any item cancels the whole batch and falls through to the outer catch.
                realm.executeTransaction(transactionRealm -> {
                    for (T item : achievements) {
                        EntryDeleter.delete(context, transactionRealm, item, isRefresh);
                    }
                });

            } finally {
                // The instance from getDefaultInstance is closed on every path, including the
                // early null return.
                if (realm != null) realm.close();
            }
        } catch (Exception e) {

        }

        // Reached after the transaction or after an exception in the Realm block; in the latter
        // case the list holds whatever was gathered before the failure.
        EventBus.getDefault().post(new MessageRefresh(2));
        return achievements;
    }

    public List<RealmArchivedAchievement> getNewAchievementsWithEntry(
            Realm realm,
            RealmEntry entry) {
        ArrayList<RealmArchivedAchievement> newAchievements = new ArrayList<>();
        // Without a stat name no lookup is possible, so an empty list is returned.
        if (mName == null) {
            return newAchievements;
        }
        List<RealmArchivedAchievement> archivedAchievements;
        // Achievements not tied to an entry, or calls without an entry, count records across all
        // entries; otherwise only records tied to this entry count.
        if (entry == null || !mIsNeedEntry) {
            archivedAchievements = RealmArchivedAchievement.getAllArchivedAchievementById(
                    realm,
                    mName
            );
        } else {
            archivedAchievements = RealmArchivedAchievement.getAllModelsByEntryId(
                    realm,
                    entry.getId(),
                    mName
            );
        }

        ArrayList<Integer> currentValues = new ArrayList<>();
        if (archivedAchievements != null && archivedAchievements.size() > 0) {
            for (RealmArchivedAchievement achievement : archivedAchievements) {
                currentValues.add(achievement.getValue());
            }
        }

        // Only values not yet archived are checked: with values 1, 5, 10 and an archived 1, check
        // runs for 5 and 10, and each that passes becomes a record.
        for (int value : mValues) {
            if (!currentValues.contains(value)) {
                if (check(entry, value)) {
                    // The entry id is stored only when the achievement is entry-bound, matching
                    // the lookup above.
                    final String entryId = (entry == null || !mIsNeedEntry) ? null : entry.getId();
                    RealmArchivedAchievement archivedAchievement = new RealmArchivedAchievement(mName, value, entryId);
                    archivedAchievement.setTimeStamp(System.currentTimeMillis());
                    newAchievements.add(archivedAchievement);
                }
            }
        }

        return newAchievements;
    }
}
