/*
 * Each persisted RealmEntry field gets a getter and a setter of the same type, so any value read
 * can be written back unchanged. Three fields are to-many links (archivedAchievements, records,
 * reminds) and the rest are boolean, int, long or String columns.
 */
package com.calvotro.ihour;

import io.realm.RealmList;

/** The field accessors of RealmEntry, as a Realm model proxy reaches them. */
public interface RealmEntryRealmProxyInterface {
    boolean realmGet$allowMood();

    /**
     * The list links use the raw RealmList type, so the compiler does not check what their
     * elements are.
     */
    RealmList realmGet$archivedAchievements();

    long realmGet$displayIndex();

    int realmGet$iconId();

    String realmGet$iconName();

    String realmGet$id();

    long realmGet$lastTimer();

    boolean realmGet$paused();

    int realmGet$planningMinutes();

    int realmGet$planningType();

    RealmList realmGet$records();

    RealmList realmGet$reminds();

    int realmGet$requestId();

    boolean realmGet$shouldRemind();

    long realmGet$startTime();

    String realmGet$theme();

    String realmGet$title();

    long realmGet$totalInterval();

    void realmSet$allowMood(boolean allowMood);

    void realmSet$archivedAchievements(RealmList archivedAchievements);

    void realmSet$displayIndex(long displayIndex);

    void realmSet$iconId(int iconId);

    void realmSet$iconName(String iconName);

    void realmSet$id(String id);

    void realmSet$lastTimer(long lastTimer);

    void realmSet$paused(boolean paused);

    void realmSet$planningMinutes(int planningMinutes);

    void realmSet$planningType(int planningType);

    void realmSet$records(RealmList records);

    void realmSet$reminds(RealmList reminds);

    void realmSet$requestId(int requestId);

    void realmSet$shouldRemind(boolean shouldRemind);

    void realmSet$startTime(long startTime);

    void realmSet$theme(String theme);

    void realmSet$title(String title);

    void realmSet$totalInterval(long totalInterval);
}
