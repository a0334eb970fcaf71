package com.calvotro.ihour

import android.app.Activity
import android.content.Intent
import com.calvotro.ihour.ui.activity.FocusAchievementActivity
import com.calvotro.ihour.ui.activity.GuideActivity
import com.calvotro.ihour.ui.activity.MainActivity
import com.calvotro.ihour.ui.activity.MoodActivity

/**
 * Click and selection actions of several screens; [kind] selects the action run on [target].
 * Most receive the clicked view; kind 7 receives the chosen entry id.
 */
class FocusClickListener(private val kind: Int, private val target: Any) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // "Focus" on the monster detail card: back to the main screen, where focusing starts.
            2 -> {
                val activity = target as FocusAchievementActivity
                activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                activity.finish()
            }
            // The finishing button on the last guide page.
            3 -> (target as GuideActivity).finishGuide()
            // The close button of the mood screen.
            5 -> (target as MoodActivity).finish()
            // A parent entry was picked: 111 removes the parent, 222 sets the chosen one.
            7 -> {
                val activity = target as Activity
                val parentEntryId = arg as String?
                if (parentEntryId == null) {
                    activity.setResult(111)
                } else {
                    activity.setResult(222, Intent().putExtra("EXTRA_PARENT_ENTRY_ID", parentEntryId))
                }
                activity.finish()
            }
            // The "ready" row flips its check box, whose listener applies the change.
            9 -> (target as FinishAudioSettingsFragment).binding.focusReadyCheck.toggle()
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
