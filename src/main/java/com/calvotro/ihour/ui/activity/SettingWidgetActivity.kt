/*
 * Gathers the ids of every placed home-screen widget from three providers (single, list and focus)
 * into one list and shows them in a list view through a WidgetConfigAdapter. When there are no
 * widgets, an empty-state view is inflated from a stub and shown. onResume asks the adapter to
 * redraw its rows each time the user returns.
 */
package com.calvotro.ihour.ui.activity

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvotro.ihour.ActivitySettingWidgetBinding
import com.calvotro.ihour.AbstractWidgetProvider
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.FocusWidgetProvider
import com.calvotro.ihour.R
import com.calvotro.ihour.SingleWidgetProvider
import com.calvotro.ihour.WidgetConfigAdapter
import com.calvotro.ihour.ui.widget.WidgetFocus
import com.calvotro.ihour.ui.widget.WidgetList
import com.calvotro.ihour.ui.widget.WidgetSingle

class SettingWidgetActivity : BaseToolbarActivity() {
    private lateinit var mAdapter: WidgetConfigAdapter
    private lateinit var binding: ActivitySettingWidgetBinding
    /**
     * Null until the empty stub is first inflated; the null check below keeps the stub to a single
     * inflate, because a ViewStub cannot be inflated a second time.
     */
    var mViewEmpty: View? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()

        val backButton = toolbar.findViewById<ImageView>(R.id.custom_back_button)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        title.text = getString(R.string.setting_widget)

        backButton.setOnClickListener {
            finish()
        }

        /**
         * 获取所有的widget
         */
        val allWidget: ArrayList<Int> = ArrayList()

        val singleDefault = SingleWidgetProvider.DEFAULT_VALUE
        val singleProvider = ComponentName(this, WidgetSingle::class.java)
        // getAppWidgetIds returns the ids of every instance of this provider on the home screen,
        // or an empty array when none are placed.
        val singleIds: IntArray = AppWidgetManager.getInstance(this).getAppWidgetIds(singleProvider)
        // Ids are appended in the order single, list, focus, so the adapter lists the rows in that
        // order.
        allWidget.addAll(singleIds.toTypedArray())

        val listFlag = AbstractWidgetProvider.NO_FLAG
        val listProvider = ComponentName(this, WidgetList::class.java)
        val listIds: IntArray = AppWidgetManager.getInstance(this).getAppWidgetIds(listProvider)
        allWidget.addAll(listIds.toTypedArray())

        val focusFlag = FocusWidgetProvider.DEFAULT_ID
        val focusProvider = ComponentName(this, WidgetFocus::class.java)
        val focusIds: IntArray = AppWidgetManager.getInstance(this).getAppWidgetIds(focusProvider)
        allWidget.addAll(focusIds.toTypedArray())

        // The adapter gets every dependency, including the Realm from the base activity, before it
        // is set on the list view.
        mAdapter = WidgetConfigAdapter().also {
            it.activity = this
            it.widgetIds = allWidget
            it.inflater = LayoutInflater.from(this)
            it.styleNames = resources.getStringArray(R.array.widget_style)
            it.realm = realmInstance
        }

        binding.listView.adapter = mAdapter

        /**
         * 设置空数据后会展示的View
         */
        if (mAdapter.count == 0) {
            // The count is checked only here in onCreate. The empty view is not re-evaluated on
            // resume.
            if (mViewEmpty == null) {
                mViewEmpty = binding.emptyStub.inflate()
            }
            mViewEmpty!!.visibility = View.VISIBLE
        } else {
            mViewEmpty?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Redraws rows for the ids collected in onCreate. The id list itself is not read again
        // here.
        mAdapter.notifyDataSetChanged()
    }
}
