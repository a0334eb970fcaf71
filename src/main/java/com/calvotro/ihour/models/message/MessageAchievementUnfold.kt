/*
 * Event payload that carries the name of an achievement to unfold.
 */
package com.calvotro.ihour.models.message

class MessageAchievementUnfold(val achievementName: String)
