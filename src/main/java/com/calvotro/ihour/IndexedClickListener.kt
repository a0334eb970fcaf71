package com.calvotro.ihour

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.calvotro.ihour.models.achievements.BaseAchievement
import com.calvotro.ihour.models.message.MessageAchievementUnfold
import com.calvotro.ihour.ui.activity.PausedListActivity
import com.calvotro.ihour.ui.activity.SettingActivity
import org.greenrobot.eventbus.EventBus

/** Click listeners of several views; [kind] selects the action run on [target]. */
class IndexedClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // "Password" on the fingerprint unlock page: the lock screen switches to its password.
            0 -> (target as FingerUnlockFragment).dataHolder?.usePassword()
            // "Contact" in the upgrade popup opens the support page.
            2 -> SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_SUPPORT, target as Context)
            // The avatar on the signed-in user card opens the account page.
            5 -> SettingActivity.Launcher.start(SettingActivity.PAGE_TYPE_SIGN_IN, (target as HonoredFragment).requireContext())
            // A tap on the row title flips the row's switch, whose own listener stores the value.
            6 -> (target as SwitchCompat).toggle()
            // The toolbar back button.
            7 -> (target as PausedListActivity).finishFromToolbar()
            // "Show all" under a folded achievement; the achievement list unfolds it.
            8 -> EventBus.getDefault().post(MessageAchievementUnfold((target as BaseAchievement).name))
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
