/*
 * Backs the settings screen's list, where each ListItem's integer type picks both a row layout and
 * how the row is filled in. getView inflates a layout only when no recycled view is offered and
 * caches its child views in a ViewHolder kept as the view's tag. On every call it clears the row's
 * previous state, then binds the title, value, trailing widgets and click handler for the item.
 * Switch rows read their starting value from AppPreferences, loading it first if needed, and write
 * changes back when toggled. Navigation rows hand clicks to listener objects built with this
 * adapter.
 */
package com.calvotro.ihour

import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import com.calvotro.ihour.ui.activity.SettingActivity

import java.text.DateFormatSymbols

/**
 * Adapter over a list of typed setting rows; the activity serves as the context for inflation,
 * strings and dialogs, and starts the restore file picker.
 */
class SettingListAdapter(@JvmField val activity: SettingActivity) : BaseAdapter() {
    val inflater: LayoutInflater
    /**
     * Stays null until assigned; while null, getCount reports zero and getView returns blank
     * views.
     */
    var items: ArrayList<ListItem>? = null
    /**
     * Built in init from this adapter and shared by every UserInfoView row.
     */
    val listener: SettingsNavigator

    init {
        this.listener = SettingsNavigator(this)
        this.inflater = LayoutInflater.from(activity)
    }

    /**
     * Maps item types to the view types getView inflates for: type 1 gives 3 (user info view), 25
     * gives 4 (section padding), 200 gives 2 (user header), and any other type gives 0 (setting
     * entry). ListView only recycles a view into rows of the same view type, so a row never
     * receives a layout meant for another type.
     */
    override fun getItemViewType(position: Int): Int {
        when (items!![position].type) {
            1 -> return 3
            25 -> return 4
            200 -> return 2
            else -> return 0
        }
    }

    /**
     * Has to stay above the largest value getItemViewType returns (4), since ListView keeps
     * recycled views in slots indexed by view type.
     */
    override fun getViewTypeCount(): Int {
        return 5
    }

    /**
     * Rows are not exposed as items; getView reads items directly by position.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Guards against drawing while items is null by returning a plain View instead of indexing
        // a missing list.
        if (items == null) return View(activity)

        val context = activity
        val inflater = this.inflater
        var convertView = view
        var viewHolder: ViewHolder
        if (convertView == null) {
            viewHolder = ViewHolder()

            // A recycled view already carries the layout for its view type, so the layout is
            // chosen only here.
            val type = getItemViewType(position)
            when (type) {
                1 -> convertView = inflater.inflate(R.layout.item_list_interrow_line, null)
                2 -> convertView = inflater.inflate(R.layout.item_list_header_user, null)
                3 -> {
                    val v = UserInfoView(context)
                    v.setListener(listener)
                    convertView = v
                }
                4 -> convertView = inflater.inflate(R.layout.item_list_section_padding, null)
                else -> convertView = inflater.inflate(R.layout.item_list_setting_entry, null)
            }

            // Each lookup yields null when the inflated layout has no view with that id, which is
            // why the shared reset below goes through ?.
            viewHolder.titleView = convertView!!.findViewById(R.id.title)
            viewHolder.subtitleView = convertView.findViewById(R.id.subtitle)
            viewHolder.valueView = convertView.findViewById(R.id.value)
            viewHolder.container = convertView.findViewById(R.id.container)
            val lineView = convertView.findViewById<EditText>(R.id.line)
            viewHolder.iconView = convertView.findViewById(R.id.icon)
            // The holder rides on the view's tag so that a recycled view skips every findViewById
            // call.
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }

        val item = items!![position]
        val itemType = item.type

        // A recycled view still holds the last row's widgets, click handler, value text, trailing
        // VIP badge and visible subtitle. These five resets keep that state from leaking into the
        // row bound now.
        viewHolder.container?.removeAllViews()
        convertView.setOnClickListener(null)
        viewHolder.valueView?.text = ""
        viewHolder.titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        viewHolder.subtitleView?.visibility = View.GONE

        // Inflated fresh on each bind, since a view can have only one parent and the container was
        // just emptied; only the rows that navigate add it.
        val navigationIndicatorView =
            inflater.inflate(R.layout.cs_include_item_list_navigation_indicator, null)
        when (itemType) {
            // Header row: the icon shows only when the item carries a resource id, and is hidden
            // otherwise so that a reused header keeps no old icon.
            200 -> {
                val itemRes = item.iconRes
                if (itemRes != null) {
                    viewHolder.iconView!!.setImageResource(itemRes)
                    viewHolder.iconView!!.visibility = View.VISIBLE
                } else {
                    viewHolder.iconView!!.visibility = View.GONE
                }
                viewHolder.titleView!!.text = item.title
            }
            5 -> {
                viewHolder.titleView!!.text = context.getResources().getString(R.string.enable)
                viewHolder.valueView!!.text = ""
                ViewUtils2.setOnClick(convertView, ToggleEnabledListener(this))
            }
            6 -> {
                viewHolder.titleView!!.text = context.getString(R.string.language)
                viewHolder.valueView!!.text = ""
                viewHolder.container!!.addView(navigationIndicatorView)
                ViewUtils2.setOnClick(convertView, CycleLanguageListener(this))
            }
            7 -> {
                viewHolder.titleView!!.text = context.getString(R.string.action_long_type_region)
                viewHolder.valueView!!.text = ""
                viewHolder.container!!.addView(navigationIndicatorView)
                ViewUtils2.setOnClick(convertView, CycleRegionListener(this))
            }
            8 -> {
                viewHolder.titleView!!.text = context.getString(R.string.action_backup)
                viewHolder.valueView!!.text = ""
                viewHolder.container!!.addView(navigationIndicatorView)
                // Writes an encrypted backup and offers to share or save it.
                ViewUtils2.setOnClick(convertView) { ActivityHelper.getBackupHelper(activity).exportBackup(activity, null) }

            }
            9 -> {
                viewHolder.titleView!!.text = context.getString(R.string.action_restore)
                viewHolder.valueView!!.text = ""
                viewHolder.container!!.addView(navigationIndicatorView)
                // Picks a backup file; BaseToolbarActivity.onActivityResult (10302) imports it.
                ViewUtils2.setOnClick(convertView) {
                    val pick = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                    activity.startActivityForResult(pick, 10302)
                }
            }
            10 -> {
                viewHolder.titleView!!.text = context.getResources().getString(R.string.version)
                viewHolder.valueView!!.text = "7.5.1(146)"
                viewHolder.container!!.addView(navigationIndicatorView)
                ViewUtils2.setOnClick(convertView, VersionListener(this))
            }
            100 -> {
                viewHolder.titleView!!.text = "[DEBUG]Always Show New Review"
                // Each switch row inflates a new switch on every bind, so no listener from an
                // earlier row stays attached. A tap anywhere on the row toggles the switch, which
                // fires the change listener below.
                val debugSwitch = inflater.inflate(R.layout.cs_switch_view, null) as SwitchCompat

                viewHolder.container!!.addView(debugSwitch)
                ViewUtils2.setOnClick(convertView) { debugSwitch.toggle() }
                // AppPreferences is loaded lazily: the first bound row that reads it triggers the
                // load, and later rows skip it.
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                val enabled = AppPreferences.isReportDebug()
                // The starting state is set before the listener is attached, so binding the row
                // writes nothing back to preferences.
                debugSwitch.isChecked = enabled
                debugSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        AppPreferences.setDebugMode(isChecked)

                    }
                })
            }
            11 -> {
                viewHolder.titleView!!.text = context.getString(R.string.notification_sound)

                val soundSwitch = inflater.inflate(R.layout.cs_switch_view, null) as SwitchCompat
                viewHolder.container!!.addView(soundSwitch)
                ViewUtils2.setOnClick(convertView) { soundSwitch.toggle() }
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                val isEnabledSound = AppPreferences.isSoundEnabled()
                // Same order as the debug row: the state comes first and the listener after, so
                // only user toggles call setSoundEnabled.
                soundSwitch.isChecked = isEnabledSound
                soundSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        AppPreferences.setSoundEnabled(isChecked)
                    }
                })

            }

            19 -> {
                viewHolder.titleView!!.text = context.getString(R.string.ringtone)
                viewHolder.valueView!!.text = ""
                viewHolder.container!!.addView(navigationIndicatorView)
                ViewUtils2.setOnClick(convertView, RingtoneListener(this))

            }
            14 -> {
                viewHolder.titleView!!.text = context.getString(R.string.notification_sound_list)
                viewHolder.container!!.addView(navigationIndicatorView)
                ViewUtils2.setOnClick(convertView, SoundListListener(this))
            }
            15 -> {
                // The title comes from a raw string resource id rather than an R.string name.
                viewHolder.titleView!!.setText(2131886285)
                viewHolder.container!!.addView(navigationIndicatorView)
                // The SDK privacy list.
                ViewUtils2.setOnClick(convertView, SettingClickHandler(this, 0))
            }
            16 -> {
                viewHolder.titleView!!.setText(2131886283)
                viewHolder.container!!.addView(navigationIndicatorView)
                // The privacy policy page.
                ViewUtils2.setOnClick(convertView, SettingClickHandler(this, 2))
            }
            20 -> {
                // Day numbers follow the convention of DateFormatSymbols.getWeekdays, where 1 is
                // Sunday through 7 Saturday and index 0 is unused.
                val startDay = AppPreferences.getFirstDayOfWeek(context)
                viewHolder.titleView!!.text = context.getString(R.string.start_day_of_week)
                // Weekday names are cached process-wide on the first bind, in the default locale
                // at that moment, and later binds reuse them.
                if (DateUtils2.weekdays == null) {
                    // init weekdays
                    val dfs = DateFormatSymbols.getInstance()
                    DateUtils2.weekdays = dfs.weekdays
                }
                // For example, a startDay of 2 shows weekdays[2], the name for Monday.
                viewHolder.valueView!!.text = DateUtils2.weekdays!![startDay]
                viewHolder.container!!.addView(navigationIndicatorView)
                // A choice of the seven weekdays; the pick is stored and the list bound again.
                ViewUtils2.setOnClick(convertView) {
                    // The dialog lists indices 1..7 as positions 0..6, so the preselected position
                    // is startDay - 1 and the stored day is which + 1; picking position 0 stores
                    // 1, Sunday. startDay is captured at bind time, so notifyDataSetChanged
                    // rebinds the row to show and preselect the new value.
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.start_day_of_week)
                        .setSingleChoiceItems(DateUtils2.weekdays!!.copyOfRange(1, 8), startDay - 1) { dialog, which ->
                            AppPreferences.firstDayOfWeek = which + 1
                            // The choice goes both to the in-memory AppPreferences field and to
                            // default shared preferences under PREFERENCE_FIRST_DAY_OF_WEEK;
                            // apply() writes asynchronously.
                            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putInt("PREFERENCE_FIRST_DAY_OF_WEEK", which + 1).apply()
                            dialog.dismiss()
                            notifyDataSetChanged()
                        }
                        .show()
                }
            }
            21 -> {
                viewHolder.titleView!!.text = context.getString(R.string.off_days)
                viewHolder.container!!.addView(navigationIndicatorView)
                // The value text is cleared, so the row shows no summary of the chosen days.
                viewHolder.valueView?.setText(null)
                ViewUtils2.setOnClick(convertView, OffDaysListener(this))
            }
            22 -> {
                viewHolder.titleView!!.text = context.getString(R.string.datetime_format)
                viewHolder.container!!.addView(navigationIndicatorView)
                viewHolder.valueView?.setText(null)
                ViewUtils2.setOnClick(convertView, DateTimeFormatListener(this))
            }
            17 -> {
                viewHolder.titleView!!.text = context.getString(R.string.tick_index_position)
                viewHolder.valueView!!.text = ""

                val tickIndexSwitch = inflater.inflate(R.layout.cs_switch_view, null) as SwitchCompat
                viewHolder.container!!.addView(tickIndexSwitch)
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                val tickEnabled = AppPreferences.isTickIndex()
                ViewUtils2.setOnClick(convertView) { tickIndexSwitch.toggle() }
                // The state is set before the listener here as well, so binding does not call
                // setTickIndicatorEnabled.
                tickIndexSwitch.isChecked = tickEnabled
                tickIndexSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        AppPreferences.setTickIndicatorEnabled(isChecked)
                    }
                })

            }
            23 -> {
                viewHolder.titleView!!.text =
                    context.getString(R.string.setting_report_notification_title)

                val reportSwitch = inflater.inflate(R.layout.cs_switch_view, null) as SwitchCompat
                viewHolder.container!!.addView(reportSwitch)
                ViewUtils2.setOnClick(convertView) { reportSwitch.toggle() }
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                val isEnabledNotification = AppPreferences.isReportNotificationEnabled()
                // Set before the listener is attached, so only user toggles reach
                // setNotificationReportEnabled.
                reportSwitch.isChecked = isEnabledNotification
                reportSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        AppPreferences.setNotificationReportEnabled(isChecked)
                    }
                })
            }
            24 -> {
                viewHolder.titleView!!.text =
                    context.getString(R.string.setting_report_notification_time_title)
                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                val reportTime = AppPreferences.getReportTime()
                // Report time is stored as one integer, hour * 100 + minute. For example, 930
                // gives hour 9 and minute 30 and shows 09:30 after the %02d padding; 2105 shows
                // 21:05.
                val hour = reportTime / 100
                val minute = reportTime % 100
                val hourStr = java.lang.String.format("%02d", hour)
                val minStr = java.lang.String.format("%02d", minute)

                viewHolder.valueView!!.text = hourStr + ":" + minStr
                viewHolder.container!!.addView(navigationIndicatorView)

            }
            // Item type 25 (report style) was bound here; no list adds it, and its binding is in
            // SettingReportStyleRow.kt, which needs view classes that exist in no file.
            18 -> {
                viewHolder.titleView!!.text = context.getString(R.string.setting_time_lock_title)
                val ctx = context.getApplicationContext()
                // Non-VIP users see a VIP badge at the end of the title. For VIP users, the reset
                // above keeps the badge off a reused row.
                if (!UserSession.isVip(ctx as Application)) {
                    viewHolder.titleView!!.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_vip,
                        0
                    )
                }

                if (!AppPreferences.loaded) {
                    AppPreferences.loadPreferences(context)
                }
                // The lock switch (FingerprintSwitchListener) stores its state as PREFERENCE_IS_FINGER.
                val enabled = BackupPrefs.getPreferences(context).getBoolean("PREFERENCE_IS_FINGER", false)
                val value: String
                // The value text shows enabled or disabled from that stored flag.
                if (enabled) {
                    value = context.getResources().getString(R.string.declare_enabled)
                } else {
                    value = context.getResources().getString(R.string.declare_disabled)
                }

                viewHolder.valueView!!.text = value
                viewHolder.container!!.addView(navigationIndicatorView)
                // The listener receives the state read at bind time, so it starts from the value
                // shown on the row.
                ViewUtils2.setOnClick(convertView, FingerprintSwitchListener(enabled, this))
            }
            26 -> {
                viewHolder.titleView!!.text = context.getString(R.string.setting_accurate_timer)
                val ctx = context.getApplicationContext()
                // Same VIP badge rule as the time lock row.
                if (!UserSession.isVip(ctx as Application)) {
                    viewHolder.titleView!!.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_vip,
                        0
                    )
                }

                // Only this row makes the subtitle visible; the reset hides it again when the view
                // is reused for another row.
                viewHolder.subtitleView!!.visibility = View.VISIBLE

                val isAccurateTimer = AppPreferences.isAccurateTimer(context)

                viewHolder.subtitleView!!.text =
                    context.getString(R.string.setting_accurate_timer_tips)
                val accurateTimerSwitch = inflater.inflate(R.layout.cs_switch_view, null) as SwitchCompat
                viewHolder.container!!.addView(accurateTimerSwitch)
                ViewUtils2.setOnClick(convertView) { accurateTimerSwitch.toggle() }
                accurateTimerSwitch.isChecked = isAccurateTimer
                // Turning it on needs VIP; otherwise the switch goes back off and the upgrade
                // window shows.
                accurateTimerSwitch.setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked && !UserSession.isVip(activity.application)) {
                        // The switch is reverted and the upgrade window anchored to it; this
                        // branch writes no preference.
                        button.isChecked = false
                        UpgradePopupHelper.showUpgradeWindow(activity, button)
                    } else {
                        // Enabling as a VIP user, or disabling by any user, updates the in-memory
                        // flag and the PREFERENCE_ACCURATE_TIMER key together.
                        AppPreferences.accurateTimer = isChecked
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putBoolean("PREFERENCE_ACCURATE_TIMER", isChecked).apply()
                    }
                }
            }

            else -> {}
        }


        // Non-null at this point: either it was passed in or one of the branches above inflated
        // it.
        return convertView
    }

    /**
     * Holds the child views looked up once per inflated row; a field stays null when that layout
     * has no matching id.
     */
    class ViewHolder {
        var titleView: TextView? = null
        var subtitleView: TextView? = null
        var valueView: TextView? = null
        var container: LinearLayout? = null
        var iconView: ImageView? = null
    }

    /**
     * One row of the list. type selects both layout and binding, while title and iconRes are read
     * only by the header type 200 in getView.
     */
    class ListItem// optional
        (val type: Int, val title: String?, val iconRes: Int?)

}
