/*
 * Inflates a layout holding a RecyclerView and a toolbar, wraps them in a ToolbarBinding, and
 * fills the list through refreshPausedList, which is launched in scope at creation and again on
 * every MessageRefresh. EventBus registration happens only after every required view is found, so
 * a failed inflate throws before any subscription exists. onDestroy hands scope to cancelScope and
 * unregisters, so both the launched work and the subscription end with the activity.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.ContextWrapperHolder
import com.calvotro.ihour.CoroutineLauncher
import com.calvotro.ihour.IndexedClickListener
import com.calvotro.ihour.ToolbarBinding
import com.calvotro.ihour.R
import com.calvotro.ihour.cancelScope
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.newScope
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists the paused entries (without a parent) as entry cards and reloads them whenever a
 * MessageRefresh arrives.
 */
class PausedListActivity: BaseToolbarActivity() {

    private lateinit var binding: ToolbarBinding
    internal lateinit var adapter: AchievementListAdapter
    val scope = newScope()

    // Closes the screen through the base class finish
    fun finishFromToolbar() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The RecyclerView is looked up first and the toolbar second; missingId tracks the lookup
        // in progress, so the exception at the end names whichever view was absent.
        val view = layoutInflater.inflate(2131492904, null, false)
        var missingId = 2131296991
        val recyclerView = AppUtils2.k(2131296991, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297283
            val toolbarView = AppUtils2.k(2131297283, view)
            if (toolbarView != null) {
                // The toolbar view goes through AppUtils2.bind but the result is not kept; the
                // toolbar used below is the base class toolbar set up by initToolbar.
                AppUtils2.bind(toolbarView)
                val layout = view as LinearLayout
                binding = ToolbarBinding(layout, recyclerView)
                setContentView(layout)
                // Paired with EventBus.getDefault().unregister(this) in onDestroy. Without that call this activity would
                // still get onEventMainThread after it is destroyed.
                EventBus.getDefault().register(this)

                initToolbar()
                toolbar
                val titleView = toolbar.findViewById<TextView>(R.id.toolbar_title)
                val backView = toolbar.findViewById<ImageView>(R.id.custom_back_button)
                backView.setOnClickListener(IndexedClickListener(7, this))

                titleView.text = getString(R.string.text_records)

                adapter = AchievementListAdapter(
                        ContextWrapperHolder(this, 0))
                // The adapter starts with an empty list; the coroutine below fills it.
                adapter.items = ArrayList<AchievementListAdapter.ItemModel>()
                (binding.r as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                (binding.r as RecyclerView).adapter = adapter

                CoroutineLauncher.r(scope, null, { refreshPausedList() }, 3)
                // Returning here skips the throw, which is reached only when one of the two
                // lookups returned null.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is handed to cancelScope before unregistering, and unregistering after the
        // scope means no MessageRefresh can arrive once this activity is gone.
        scope.cancelScope()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The message content is ignored; any MessageRefresh, including the one MoodActivity posts
     * from finish, triggers a full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: MessageRefresh) {
        CoroutineLauncher.r(scope, null, { refreshPausedList() }, 3)
    }


}
