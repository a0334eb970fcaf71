/*
 * Hosts a dialog, posted to run after onCreate, for adding time to the entry named by the intent,
 * seeded with the minutes last added to that entry. The activity stays registered on the default
 * EventBus from onCreate to onDestroy and closes when a MessageWidgetDialogClose arrives.
 */
package com.calvotro.ihour.ui.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.calvotro.ihour.AddEntryBinding
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.PostDialogRunnable
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.models.MessageWidgetDialogClose
import org.greenrobot.eventbus.ThreadMode

class WidgetAddEntryTimeActivity : BaseToolbarActivity() {


    lateinit var binding: AddEntryBinding
    var entryId: String? = null


    override fun finish() {
        super.finish()
        // This runs on every close, including the missing-id path and the EventBus close, so every
        // exit uses this exit animation with no enter animation.
        overridePendingTransition(0, 2130771997)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags let the content draw under the status and navigation bars; because both bars
        // are made transparent below, the window behind stays visible.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT

        val view = layoutInflater.inflate(2131492916, null, false)
        val contentView = AppUtils2.findView(2131296487, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296487))
        val layout = view as FrameLayout
        binding = AddEntryBinding(layout, contentView)
        setContentView(layout)
        // Registration happens before the id check, so an early finish is still matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)

        entryId = intent.getStringExtra("ARG_ENTRY_ID")
        if (entryId == null) {
            finish()
            return
        }

        // Minutes are stored per entry id, and an entry with nothing saved gives 0.
        val minutes = baseContext.applicationContext.getSharedPreferences("PREFERENCE_NAME_LAST_ADDED_MINUTES",
            MODE_PRIVATE).getInt(entryId, ZERO)
        PostDialogRunnable(this, minutes).let { runnable ->
            binding.contentView.post(runnable)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(close: MessageWidgetDialogClose) {
        finish()
    }


    companion object {

        private const val ZERO = 0x0
    }
}
