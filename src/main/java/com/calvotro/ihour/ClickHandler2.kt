package com.calvotro.ihour

import kotlin.Unit
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.RealmRecord
import com.calvotro.ihour.models.WidgetInfo
import com.calvotro.ihour.ui.activity.AchievementActivity
import com.calvotro.ihour.ui.activity.MoodActivity
import com.calvotro.ihour.ui.activity.WidgetListConfigureActivity

// Shared callback whose behaviour is selected by kind
class ClickHandler2(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * kind picks the branch, and target must have the type that branch casts to, or a
     * ClassCastException is thrown. Any kind outside 0 to 6 takes the last branch, which needs an
     * Int arg.
     */
    override operator fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val activity = target as AchievementActivity
                activity.finish()
                Unit
            }

            1 -> {
                (target as ClickableController).onViewClick(arg as View)
                null
            }

            2 -> {
                val holder = target as RecyclerView.ViewHolder
                // The holder must be a SwitchListAdapter.ViewHolder.
                val switchCompat = (holder as SwitchListAdapter.ViewHolder).switchCompat
                switchCompat.isChecked = !switchCompat.isChecked
                Unit
            }

            3 -> {
                val activity = target as MoodActivity
                val realm = io.realm.d.n0()
                var modelById = RealmRecord.getModelById(realm, activity.recordId)
                val moodWord = activity.binding.moodSelector.moodWord
                val moodType = activity.binding.moodSelector.moodType
                if (modelById != null) {
                    modelById = realm.R(modelById)
                }
                modelById.setMoodType(moodType)
                modelById.setMoodWord(moodWord)
                val saveRealm = io.realm.d.n0()
                // A second instance does the save. Both instances are closed before the refresh is
                // posted and the activity finishes.
                RecordSyncHelper.saveRecord(activity, saveRealm, modelById)
                saveRealm.close()
                realm.close()
                EventBus.getDefault().post(MessageRefresh())
                activity.finish()
                Unit
            }

            4 -> {
                val switchCompat = target as SwitchCompat
                switchCompat.isChecked = !switchCompat.isChecked
                Unit
            }

            5 -> {
                val handler = target as SettingMenuHandler
                val activity = handler.activity as Activity
                // Double-checked creation under the class lock. The first caller's activity builds
                // the instance, and every later call reuses it.
                if (SettingsActionHandler.instance == null) {
                    synchronized(SettingsActionHandler::class.java) {
                        if (SettingsActionHandler.instance == null) {
                            SettingsActionHandler.instance = SettingsActionHandler(activity)
                        }
                    }
                }
                val instance = SettingsActionHandler.instance!!
                // showDefault runs when the AppState.flag condition is not satisfied.
                if (!ConditionUtils.isSatisfied(AppState.flag)) {
                    instance.showDefault(activity, instance.getConfig())
                } else {
                    instance.showAlternative(activity, instance.getConfig())
                }
                Unit
            }

            6 -> {
                val view = arg as View
                val fragment = target as PopupHostFragment
                // The menu is marked showing before it opens. The dismiss listener is attached
                // only when showMenu returns a window.
                fragment.setMenuShowing(true)
                val activity = fragment.requireActivity()
                val window: PopupWindow? = PopupMenuHelper.showMenu(activity, view)
                window?.setOnDismissListener(MenuDismissListener(fragment, 0))
                Unit
            }

            else -> {
                val style = arg as Int
                val activity = target as WidgetListConfigureActivity
                val widgetInfo: WidgetInfo = activity.widgetInfo
                // Changes the style on the activity's widgetInfo only.
                widgetInfo.setStyle(style)
                Unit
            }

        }
}
