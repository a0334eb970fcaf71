package com.calvotro.ihour.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.ihour.BaseToolbarActivity
import com.calvotro.ihour.FocusManager
import com.calvotro.ihour.FragmentAdapter
import com.calvotro.ihour.HonoredFragment
import com.calvotro.ihour.IdleSetupHandler
import com.calvotro.ihour.MainActivityModel
import com.calvotro.ihour.MainBinding
import com.calvotro.ihour.NetworkUtils
import com.calvotro.ihour.PrepareFragment
import com.calvotro.ihour.PresentationManager
import com.calvotro.ihour.R
import com.calvotro.ihour.RemoveOverlayListener
import com.calvotro.ihour.TimerPositionListener
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ui.fragment.AnalystFragment
import com.calvotro.ihour.ui.fragment.ListFragment
import com.calvotro.ihour.ui.fragment.TodayFragment
import com.calvotro.ihour.ui.views.StuckViewPager
import com.google.android.material.tabs.TabLayout

/**
 * The main screen: a toolbar, five tab pages (today, entries, focus, reports, honored) and the tab
 * bar. The pager and the tabs are set up by [IdleSetupHandler] once the first frame is up; a launch
 * overlay covers the content until then and fades out, after which the start-up work runs.
 */
class MainActivity : BaseToolbarActivity() {

    /** The toolbar, from [binding]. */
    @JvmField
    var mToolBar: Toolbar? = null

    /** The tab bar, from [binding]. */
    @JvmField
    var mTab: TabLayout? = null

    /** The pager of the tab pages, from [binding]. */
    @JvmField
    var mViewpager: StuckViewPager? = null

    /** Views of activity_main. */
    lateinit var binding: MainBinding

    /** Adapter of the pager; set by [IdleSetupHandler]. */
    var pagerAdapter: FragmentAdapter? = null

    /** The tab pages in tab order. */
    val fragments: ArrayList<Fragment> = ArrayList()

    /** Toolbar titles of the tab pages, in tab order. */
    val tabTitles = intArrayOf(
        R.string.sim_card_label, R.string.main_screen_tab_entries, R.string.main_screen_tab_focus,
        R.string.main_screen_tab_reports, R.string.main_screen_tab_me
    )

    /** State shared with the tab pages; set in onCreate. */
    var viewModel: MainActivityModel? = null

    /** Whether the activity is started (between onStart and onStop). */
    @JvmField
    var started: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceCount++
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mToolBar = binding.toolbarBinding.r as Toolbar
        mTab = binding.tabLayout
        mViewpager = binding.viewPager
        initToolbar()

        fragments.add(TodayFragment())
        fragments.add(ListFragment())
        fragments.add(PrepareFragment())
        fragments.add(AnalystFragment())
        fragments.add(HonoredFragment())
        viewModel = MainActivityModel.from(this)

        Looper.myQueue().addIdleHandler(IdleSetupHandler(this))
        showLaunchOverlay()
        // The app lock turned on in settings (BackupPrefs.isFinger) asks for the passcode at start.
        if (!com.calvotro.ihour.BackupPrefs.loaded) com.calvotro.ihour.BackupPrefs.load(this)
        if (savedInstanceState == null && com.calvotro.ihour.BackupPrefs.isFinger) {
            LockActivity.Launcher.launchForResult(LockActivity.DEFAULT_MODE, this)
        }
    }

    /**
     * Covers the content with a plain overlay of the screen's background, which fades out once the
     * content is laid out; [RemoveOverlayListener] then removes it and runs the start-up work.
     */
    private fun showLaunchOverlay() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        val overlay = FrameLayout(this)
        overlay.setBackgroundColor(ContextCompat.getColor(this, R.color.main_screen_background))
        overlay.isClickable = true
        content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay.post {
            overlay.animate().alpha(0f).setDuration(300L)
                .setListener(RemoveOverlayListener(content, overlay, TimerPositionListener(this)))
                .start()
        }
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    override fun onDestroy() {
        instanceCount--
        super.onDestroy()
    }

    /** Start-up work once the launch overlay is gone: the presentations of the app launch. */
    fun runStartupTasks() {
        PresentationManager.onAppLaunch(this)
    }

    /** Ends the start-up: a running focus session brings its tab to the front. */
    fun finishStartup() {
        if (FocusManager.focusStateLiveData.value?.isRunning() == true) {
            val focusTab = fragments.indexOfFirst { it is PrepareFragment }
            if (focusTab >= 0) {
                binding.tabLayout.getTabAt(focusTab)?.select()
            }
        }
    }

    /** Shows or hides the badge of the honored tab (the last one), e.g. for a new egg. */
    fun setBadgeVisible(visible: Boolean) {
        val tab = binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1) ?: return
        if (visible) {
            tab.orCreateBadge.isVisible = true
        } else {
            tab.removeBadge()
        }
    }

    /** The signed-in cloud user, or null. */
    fun currentUser(context: Context): CSUserEntity? = NetworkUtils.getUserEntity(context)

    /** Shows the user's avatar as the icon of the honored tab; a null avatar keeps the icon. */
    fun setAvatarTab(avatar: String?) {
        if (avatar.isNullOrEmpty()) return
        val tab = binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1) ?: return
        val icon = tab.customView?.findViewById<ImageView>(R.id.design) ?: return
        YearQueries.loadImageInto(icon, avatar)
    }

    /** Observer that hands each value to [callback]. */
    class DelegatingSubscriber(private val callback: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            callback(value)
        }
    }

    companion object {
        /** Mode of the main screen when none is given. */
        const val DEFAULT_MODE = 0

        /** How many main screens exist. */
        @JvmField
        var instanceCount = 0
    }
}
