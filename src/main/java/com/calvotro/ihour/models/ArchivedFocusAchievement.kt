/*
 * Mutable snapshot of a focus achievement, built directly or filled from a RealmFocusAchievement's
 * fields.
 */
package com.calvotro.ihour.models

// 归档的专注成就数据
class ArchivedFocusAchievement(
    var isFirstEgg: Boolean,
    var eggStatus: RealmFocusAchievement.EggStatus, var hours: Float,
    var achievementIdentifier: String, var timeStamp: Long, var needTitle: Boolean
) {

    /**
     * This sets isFirstEgg to false and converts achievementIdentifier with toString, and
     * needTitle is false when omitted.
     */
    constructor(realmFocusAchievement: RealmFocusAchievement, needTitle: Boolean = false) : this(
        false,
        realmFocusAchievement.eggStatus, realmFocusAchievement.focusHour,
        realmFocusAchievement.achievementIdentifier.toString(), realmFocusAchievement.timeStamp,
        needTitle
    )
}
