package com.calvotro.ihour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ListView

/** Views of the widget settings screen (activity_setting_widget). */
class ActivitySettingWidgetBinding(val root: View, val listView: ListView, val emptyStub: ViewStub) {
    companion object {
        /** Inflates activity_setting_widget and looks up its list and empty-view stub. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingWidgetBinding {
            val root = inflater.inflate(R.layout.activity_setting_widget, null, false)
            return ActivitySettingWidgetBinding(root, root.findViewById(R.id.listView), root.findViewById(R.id.emptyStub))
        }
    }
}
