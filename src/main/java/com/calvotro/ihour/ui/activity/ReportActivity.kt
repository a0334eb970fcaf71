/*
 * Builds the report list screen. It inflates the layout and checks that each required child view
 * exists, then wires the shared header and attaches a vertical list with a freshly set-up adapter.
 * It also submits a background task to the shared thread pool and records when the screen was
 * opened. All of this happens in onCreate. If any required view lookup returns null, the activity
 * throws instead of showing a partial screen.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import com.calvotro.ihour.AppUtils2
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_app.views.CSMaxWidthFrameLayout
import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.ihour.AddTimePickerBinding
import com.calvotro.ihour.BackgroundTask
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.CheckToggleListener
import com.calvotro.ihour.ContextWrapperHolder
import com.calvotro.ihour.HeaderBinding
import com.calvotro.ihour.R

class ReportActivity : BaseActivity() {

    /**
     * Assigned only after every view lookup in onCreate succeeds, so reading it before that point
     * throws as an uninitialized lateinit.
     */
    private lateinit var binding: AddTimePickerBinding
    /**
     * Created and prepared with setup() in onCreate before being attached to the list, so it is
     * ready by the time the list asks it for rows.
     */
    lateinit var adapter: AchievementListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Bind views, the id of the first missing view is reported */
        val view = layoutInflater.inflate(2131492906, null, false)
        // missingId is moved forward just before each lookup, so on failure it names the first
        // view not found; for example, if the list lookup fails it still holds 2131296991 and the
        // exception reports that resource.
        var missingId = 2131296609
        val contentLayout = AppUtils2.findView(2131296609, view) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = 2131296755
            if ((AppUtils2.findView(2131296755, view) as ImageView?) != null) {
                missingId = 2131296991
                val recyclerView = AppUtils2.findView(2131296991, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131297204
                    if ((AppUtils2.findView(2131297204, view) as TextView?) != null) {
                        missingId = 2131297283
                        val toolbarView = AppUtils2.findView(2131297283, view)
                        if (toolbarView != null) {
                            // The returned header binding is not kept; the header's title and
                            // close views are looked up again through rootView() below.
                            HeaderBinding.bind(toolbarView)
                            missingId = 2131297379
                            // Sixth and last check: only a layout with all six views reaches the
                            // code that sets the content view.
                            if ((AppUtils2.findView(2131297379, view) as CSMaxWidthFrameLayout?) != null) {
                                // The inflated root itself must be a ConstraintLayout, otherwise
                                // this cast throws ClassCastException rather than the missing-view
                                // exception.
                                val rootLayout = view as ConstraintLayout
                                binding = AddTimePickerBinding(rootLayout, contentLayout, recyclerView, 1)
                                setContentView(rootLayout)

                                initLayout()
                                initLayout()

                                /* Init UI */
                                rootView()
                                val titleTextView = rootView().findViewById<View>(R.id.header_title) as TextView
                                val closeButton = rootView().findViewById<View>(R.id.header_close) as ImageView
                                // The close button's behaviour comes entirely from
                                // CheckToggleListener with the arguments shown.
                                closeButton.setOnClickListener(CheckToggleListener(8, this))
                                titleTextView.text = this.getString(R.string.report_nav_title)

                                /* Init Adapter */
                                adapter = AchievementListAdapter(ContextWrapperHolder(this, 0))
                                adapter.setup()

                                /* Init list view */
                                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                                (binding.recyclerView as RecyclerView).layoutManager = layoutManager
                                (binding.recyclerView as RecyclerView).adapter = adapter
                                // The background task is only submitted when baseContext is
                                // non-null.
                                if (baseContext != null) {
                                    CSThreadpoolExecutorHelper.getInstance().execute(BackgroundTask(1, this))
                                }

                                /* Save open time */
                                val openTime = System.currentTimeMillis()
                                // The same preference key is written by ReportDetailActivity, so
                                // it holds whichever report screen opened last; apply() writes
                                // asynchronously and does not report failure.
                                PreferenceManager.getDefaultSharedPreferences(this).edit()
                                    .putLong("PREFERENCE_LAST_REPORT_OPEN_TIME;iy65hv", openTime)
                                    .apply()
                                // Returning here is the only way past the exception below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; the
        // NullPointerException aborts onCreate.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
