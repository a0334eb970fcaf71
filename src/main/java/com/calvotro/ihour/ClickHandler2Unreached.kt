/*
 * Dispatches one click or selection by kind, casting target and arg to what that kind expects:
 * kind 1 forwards a view click, 2 toggles a list row's switch, 5 runs a settings action through a
 * lazily created shared handler, 6 opens a fragment's popup menu, and any other kind sets a style
 * on the widget being configured. A target or arg of the wrong type for its kind throws
 * ClassCastException.
 */
package com.calvotro.ihour

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.models.WidgetInfo
import com.calvotro.ihour.ui.activity.WidgetListConfigureActivity

/**
 * Branches of ClickHandler2 moved out unchanged. Nothing builds ClickHandler2 with kinds 1, 2, 5 or
 * above 6; kind 6 is built only by FinishAudioSettingsFragment, which is not a PopupHostFragment.
 * They need ClickableController, SwitchListAdapter, SettingMenuHandler, SettingsActionHandler,
 * ConditionUtils, AppState, PopupHostFragment, PopupMenuHelper and MenuDismissListener, none of
 * which is in the tree.
 */
internal fun clickHandler2Unreached(kind: Int, target: Any?, arg: Any?): Any? =
        when (kind) {
            1 -> {
                (target as ClickableController).onViewClick(arg as View)
                null
            }

            2 -> {
                val holder = target as RecyclerView.ViewHolder
                val switchCompat = (holder as SwitchListAdapter.ViewHolder).switchCompat
                // Flips the switch in code; any checked-change listener on it fires just as it
                // would on a tap.
                switchCompat.isChecked = !switchCompat.isChecked
                Unit
            }

            5 -> {
                val handler = target as SettingMenuHandler
                val activity = handler.activity as Activity
                // Double-checked creation under the class lock, so concurrent first calls build
                // only one handler; the !! below relies on this.
                if (SettingsActionHandler.instance == null) {
                    synchronized(SettingsActionHandler::class.java) {
                        if (SettingsActionHandler.instance == null) {
                            SettingsActionHandler.instance = SettingsActionHandler(activity)
                        }
                    }
                }
                val instance = SettingsActionHandler.instance!!
                // The flag picks which of the two screens shows; both get the same config.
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
                fragment.setMenuShowing(true)
                val activity = fragment.requireActivity()
                val window: PopupWindow? = PopupMenuHelper.showMenu(activity, view)
                // A null window gets no dismiss listener.
                window?.setOnDismissListener(MenuDismissListener(fragment, 0))
                Unit
            }

            else -> {
                // Here arg carries the chosen style as an Int.
                val style = arg as Int
                val activity = target as WidgetListConfigureActivity
                val widgetInfo: WidgetInfo = activity.widgetInfo
                widgetInfo.setStyle(style)
                Unit
            }

        }
