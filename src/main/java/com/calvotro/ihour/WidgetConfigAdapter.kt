/*
 * Lists the ids in widgetIds as rows of a widget settings screen. Each row is titled by its stored
 * widget type and, where found, the chosen entry or style name. Tapping a row starts the configure
 * activity for that type with the widget id attached. inflater, realm, styleNames and activity are
 * lateinit and must be set before getView reads them.
 */
package com.calvotro.ihour

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.activity.SettingWidgetActivity
import com.calvotro.ihour.ui.activity.WidgetFocusConfigureActivity
import com.calvotro.ihour.ui.activity.WidgetListConfigureActivity
import com.calvotro.ihour.ui.activity.WidgetSingleConfigureActivity
import io.realm.Realm

class WidgetConfigAdapter : BaseAdapter() {
    lateinit var inflater: LayoutInflater
    lateinit var realm: Realm
    lateinit var styleNames: Array<String>
    lateinit var activity: SettingWidgetActivity

    var widgetIds: ArrayList<Int>? = null

    class ViewHolder {
        var titleView: TextView? = null
    }

    override fun getCount(): Int {
        // A null list shows as empty.
        return if (widgetIds == null) 0 else widgetIds!!.size
    }

    /**
     * Rows are built straight from widgetIds, so no item or id is exposed here.
     */
    override fun getItem(arg0: Int): Any? {
        return null
    }

    override fun getItemId(arg0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        if (widgetIds == null) {
            return null
        }

        var holder: ViewHolder? = null
        var view: View
        // A fresh row stores its ViewHolder in the tag, and a recycled row reads it back. A tag
        // that is not a ViewHolder leaves the title unset.
        if (convertView == null) {
            holder = ViewHolder()
            // Inflated without a parent, so the layout params on the root of item_widget_preview
            // are not applied.
            view = inflater.inflate(R.layout.item_widget_preview, null)

            holder.titleView =
                view.findViewById(R.id.tvWidgetTitle)

            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as? ViewHolder
        }

        var target: Class<*>? = null
        val defaultID = SingleWidgetProvider.DEFAULT_VALUE

        val widgetId = widgetIds!![position]
        val info = SingleWidgetProvider.WidgetRenderer.loadWidgetInfo(widgetId, activity)
        // Type 0 opens WidgetSingleConfigureActivity, 1 opens WidgetListConfigureActivity and 2
        // opens WidgetFocusConfigureActivity. Any other type clears the click and leaves the title
        // as it was, which on a recycled row is the previous row's text.
        when (info.type) {
            0 -> {
                target = WidgetSingleConfigureActivity::class.java
                val entryId = info.entryId
                var title = activity.getString(R.string.label_widget_background_type)
                if (entryId != null) {
                    val model = RealmEntry.getModelById(realm, entryId)
                    if (model != null) {
                        title = HashCombiner.join(title, " —— ", model.title)
                    }
                }
                holder?.titleView?.text = title
            }

            1 -> {
                target = WidgetListConfigureActivity::class.java
                var title = activity.getString(R.string.label_list_widget)
                // The style name is appended only when info.style is below the size of styleNames;
                // otherwise the bare label stays.
                if (info.style < styleNames.size) {
                    title = HashCombiner.join(title, " —— ", styleNames[info.style])
                }
                holder?.titleView?.text = title
            }
            2 -> {
                target = WidgetFocusConfigureActivity::class.java
                val entryId = info.entryId
                var title = activity.getString(R.string.preference_focused_entry)
                if (entryId != null) {
                    val destModel = RealmEntry.getModelById(realm, entryId)
                    if (destModel != null) {
                        title = HashCombiner.join(title, " —— ", destModel.title)
                    }
                }
                holder?.titleView?.text = title
            }
        }

        val configureClass = target
        if (configureClass != null) {
            // Opens the type's configure screen for this widget.
            view.setOnClickListener {
                // info.widgetId equals the row's id even when no settings are stored, because the
                // default from loadWidgetInfo carries that id.
                activity.startActivity(Intent(activity, configureClass).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, info.widgetId))
            }
        } else {
            view.setOnClickListener(null)
        }
        return view
    }
}
