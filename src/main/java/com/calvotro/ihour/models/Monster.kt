/*
 * Models a monster with an identifier, a localized title and description, and a background key.
 * Drawable ids are resolved at runtime by building resource names from the identifier and an egg
 * status. The sentinel identifiers (empty, unselected, random) map to fixed drawables instead. For
 * the random identifier, scene images are drawn from the finished achievements stored in Realm.
 * Parceling writes the identifier, then each Localization through its own writeToParcel, then
 * bg_image; Creator reads everything back in that order.
 */
package com.calvotro.ihour.models

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.ListUtils
import com.calvotro.ihour.NotificationConfig
import com.calvotro.ihour.R

import io.realm.Realm

data class Monster(
        val identifier: String,
        val description: Localization,
        val title: Localization,
        val bg_image: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested Localization writes three strings, so the description and title take six
        // strings between the identifier and bg_image.
        parcel.writeString(identifier)
        description.writeToParcel(parcel, flags)
        title.writeToParcel(parcel, flags)
        parcel.writeString(bg_image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Sentinel identifiers that never form a resource name; getMonsterImageResByStatus returns
         * fixed drawables for them.
         */
        const val EMPTY_ID = "empty_id"
        const val UNSELECTED = "unselected"
        const val RANDOM_ID = "random_id"

        @JvmField
        val CREATOR: Parcelable.Creator<Monster> = Creator()

        /**
         * Each status maps to a two-digit suffix, for example STATUS_3 gives "_03". The when has
         * no else branch, so every status must have its own case.
         */
        fun getImageResSuffixByEggStatus(eggStatus: RealmFocusAchievement.EggStatus): String {
            return when (eggStatus) {
                RealmFocusAchievement.EggStatus.STATUS_1 -> "_01"
                RealmFocusAchievement.EggStatus.STATUS_2 -> "_02"
                RealmFocusAchievement.EggStatus.STATUS_3 -> "_03"
                RealmFocusAchievement.EggStatus.STATUS_4 -> "_04"
                RealmFocusAchievement.EggStatus.STATUS_5 -> "_05"
                RealmFocusAchievement.EggStatus.STATUS_6 -> "_06"
                RealmFocusAchievement.EggStatus.STATUS_7 -> "_07"
            }
        }

        /**
         * The order of checks matters. STATUS_1 returns the unset-egg drawable before any
         * identifier is looked at, even for sentinels. The Chinese random drawable is tested
         * before the generic random one. For any other identifier the name is identifier plus
         * suffix, so "abc" at STATUS_7 looks up "abc_07". getIdentifier returns 0 when no drawable
         * has that name.
         */
        fun getMonsterImageResByStatus(context: Context, identifier: String, eggStatus: RealmFocusAchievement.EggStatus): Int {
                if (eggStatus == RealmFocusAchievement.EggStatus.STATUS_1) {
                    return R.drawable.content_eggselection_notset
                } else if (identifier == EMPTY_ID) {
                    return R.drawable.bg_achievement_notget
                } else if (identifier == RANDOM_ID && AppUtils.isChineseLocale(context)) {
                    return R.drawable.content_skin_random_random_cn
                } else if (identifier == RANDOM_ID) {
                    return R.drawable.content_skin_random_random_en
                } else if (identifier == UNSELECTED) {
                    return R.drawable.content_skin_random_notset_random
                }

            val imageResName: String? = identifier + getImageResSuffixByEggStatus(eggStatus)
            return if (imageResName == null) 0 else {
                context.resources.getIdentifier(imageResName,
                        "drawable", context.packageName)
            }
        }

        /**
         * Each getter builds a new instance on every access. Data class equality still makes these
         * instances compare equal to each other.
         */
        val nullMonster: Monster
            get() = Monster(UNSELECTED, Localization("", "", ""), Localization("", "", ""), "")

        val emptyMonster: Monster
            get() = Monster(EMPTY_ID, Localization("", "", ""), Localization("", "", ""), "")

        val randomMonster: Monster
            get() = Monster(RANDOM_ID, Localization("", "", ""), Localization("", "", ""), "")
    }

    class Creator : Parcelable.Creator<Monster> {
        override fun createFromParcel(parcel: Parcel): Monster {
            return Monster(
                    parcel.readString(),
                    Localization.CREATOR.createFromParcel(parcel),
                    Localization.CREATOR.createFromParcel(parcel),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Monster?> {
            return arrayOfNulls(size)
        }
    }

    fun getEggImageRes(context: Context, eggStatus: RealmFocusAchievement.EggStatus): Int {
        return getMonsterImageResByStatus(context, identifier, eggStatus)
    }

    /**
     * Fixes the status at STATUS_7, so an ordinary identifier "abc" resolves to the drawable
     * "abc_07".
     */
    fun getMonsterImageRes(context: Context): Int {
        return getMonsterImageResByStatus(context, identifier, RealmFocusAchievement.EggStatus.STATUS_7)
    }

    fun getMonsterBgRes(context: Context): Int {
        // A bg_image of "03" looks up "bg_monster_03"; the result is 0 if there is no such
        // drawable.
        return context.resources.getIdentifier("bg_monster_${bg_image}",
                "drawable", context.packageName)
    }

    fun getSceneMonsterImageRes(context: Context): Int {
        if (identifier == RANDOM_ID) {
            // 从已完成的成就中随机选取一个怪物
            val realm = Realm.getDefaultInstance()!!
            val achievementsIdentifiers = RealmFocusAchievement.getFinishedModels(realm).map {
                it.achievementIdentifier
            }
            realm.close()
            val randomMonster = ListUtils.pickOne(ListUtils.toCollection(achievementsIdentifiers), NotificationConfig.defaultRandom)
            // The randomly picked identifier goes through the same name resolution at STATUS_7.
            return getMonsterImageResByStatus(context, randomMonster, RealmFocusAchievement.EggStatus.STATUS_7)
        } else {
            return getMonsterImageRes(context)
        }
    }

    fun getMonsterNumberBgColor(): Int {
        // Keys "01" to "08" each have their own color, and any other key falls back to the same
        // color as "01".
        return when (bg_image) {
            "01" -> Color.rgb(255, 137, 92)
            "02" -> Color.rgb(255, 191, 202)
            "03" -> Color.rgb(255, 212, 56)
            "04" -> Color.rgb(148, 232, 162)
            "05" -> Color.rgb(181, 237, 240)
            "06" -> Color.rgb(197, 221, 249)
            "07" -> Color.rgb(226, 228, 91)
            "08" -> Color.rgb(204, 199, 238)
            else -> Color.rgb(255, 137, 92)
        }
    }

    val isAvailableInAchievement: Boolean
        get() {
            // True for real identifiers and for RANDOM_ID, false only for EMPTY_ID and UNSELECTED.
            return identifier != EMPTY_ID && identifier != UNSELECTED
        }

    val isAvailableInFocusSceneBubble: Boolean
        get() {
            // Uses the same rule as isAvailableInAchievement.
            return identifier != EMPTY_ID && identifier != UNSELECTED
        }

    val isUnselected: Boolean
        get() {
            // True for nullMonster but not for emptyMonster, whose identifier is EMPTY_ID.
            return identifier == UNSELECTED
        }
}
