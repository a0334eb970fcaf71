/*
 * Binds the report-notification style row: it makes sure preferences are loaded, sets the title,
 * and builds a hidden selector with two cards whose values are 0 and 1. A click on the row goes to
 * ShowTabViewListener. The stored style picks the starting card and the row's value label, and a
 * later pick goes to ReportStyleOnSelectListener.
 */
package com.calvotro.ihour

import android.view.View
import com.calvotro.ihour.ui.activity.SettingActivity
import com.calvotro.ihour.ui.views.CardSelectorView

/**
 * The report-notification style row (item type 25) of [SettingListAdapter], moved here unchanged
 * from the adapter's getView: no list adds type 25, and it needs CardSelectorView,
 * ShowTabViewListener and ReportStyleOnSelectListener, which exist in no file.
 */
internal fun SettingListAdapter.bindReportStyleRow(
    context: SettingActivity,
    viewHolder: SettingListAdapter.ViewHolder,
    convertView: View,
    navigationIndicatorView: View
) {
    // Preferences must be loaded before the stored style is read.
    if (!AppPreferences.loaded) {
        AppPreferences.loadPreferences(context)
    }
    val currentReportStyle = AppPreferences.getReportNotificationStyle()

    viewHolder.titleView!!.text =
        context.getString(R.string.setting_report_notification_style_title)

    viewHolder.container!!.addView(navigationIndicatorView)
    val styleTabView = convertView.findViewById<CardSelectorView>(R.id.tabView)
    styleTabView.visibility = View.GONE

    ViewUtils2.setOnClick(convertView, ShowTabViewListener(styleTabView, navigationIndicatorView))
    val selectedLabel = context.getString(R.string.setting_report_dialog)

    val listDialog = CardSelectorView.Item(R.drawable.ic_calendar, 0, selectedLabel)
    val nativeLabel = context.getString(R.string.setting_report_native)
    val nativeView = CardSelectorView.Item(R.drawable.ic_today_badge, 1, nativeLabel)
    val tabData = listOf(listDialog, nativeView)
    // setup selected tab
    var selectedIndex = 0
    // The card whose value equals the stored style wins; style 1 gives index 1 and the native
    // label. Any other value keeps index 0 and leaves the value text as it was.
    for (i in tabData.indices) {
        val item = tabData[i]
        if (item.value == currentReportStyle) {
            viewHolder.valueView!!.text = item.label
            selectedIndex = i
        }
    }
    styleTabView.setSelectedIndex(selectedIndex)
    styleTabView.setDataList(tabData)
    styleTabView.setOnSelectedListener(ReportStyleOnSelectListener(this, viewHolder))
}
