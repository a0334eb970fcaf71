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
import com.calvotro.ihour.PausedListBinding
import com.calvotro.ihour.PausedListCoroutine
import com.calvotro.ihour.R
import com.calvotro.ihour.cancelScope
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.newScope
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists records and reloads them whenever a MessageRefresh arrives.
 */
class PausedListActivity: BaseToolbarActivity() {

    private lateinit var binding: PausedListBinding
    private lateinit var adapter: AchievementListAdapter
    val scope = newScope()

    // Closes the screen through the base class finish
    fun finishFromToolbar() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492904, null, false)
        // missingId follows the lookups, so the exception names the first view that was absent.
        var missingId = 2131296991
        val recyclerView = AppUtils2.k(2131296991, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297283
            val toolbarView = AppUtils2.k(2131297283, view)
            if (toolbarView != null) {
                AppUtils2.bind(toolbarView)
                val layout = view as LinearLayout
                binding = PausedListBinding(layout, 0, recyclerView)
                setContentView(layout)
                // Paired with EventBus.getDefault().unregister(this) in onDestroy. Without that call this activity would
                // still get onEventMainThread after it is destroyed.
                EventBus.getDefault().register(this)

                initToolbar()
                toolbar
                val titleView = toolbar.findViewById(R.id.toolbar_title_view) as TextView
                val backView = toolbar.findViewById(R.id.toolbar_back_view) as ImageView
                backView.setOnClickListener(IndexedClickListener(7, this))

                titleView.text = getString(R.string.text_records)

                adapter = AchievementListAdapter(
                        ContextWrapperHolder(this, 0))
                adapter.i()
                (binding.r as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                (binding.r as RecyclerView).adapter = adapter

                val c = PausedListCoroutine(this, null)
                CoroutineLauncher.r(scope, null, c, 3)
                // Returning here skips the exception below, which is reached only when a lookup
                // failed.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling scope stops a load still running from onCreate or from a refresh.
        scope.cancelScope()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: MessageRefresh) {
        val c = PausedListCoroutine(this, null)
        CoroutineLauncher.r(scope, null, c, 3)
    }


}
