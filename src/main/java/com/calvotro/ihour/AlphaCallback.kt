package com.calvotro.ihour

import android.view.View
import com.calvotro.ihour.ui.activity.FocusAchievementActivity
import com.calvotro.ihour.ui.activity.GuideActivity

/** Click actions of several screens; [kind] selects the action run on [target]. */
class AlphaCallback(private val kind: Int, private val target: Any) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            // The back arrow of the focus achievement screen.
            5 -> (target as FocusAchievementActivity).finish()
            // "Get started" on the last guide page.
            7 -> (target as GuideActivity).finishGuide()
            // The finish sound row flips its check box, whose listener applies the change.
            10 -> (target as FinishAudioSettingsFragment).binding.finishSoundCheck.toggle()
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
