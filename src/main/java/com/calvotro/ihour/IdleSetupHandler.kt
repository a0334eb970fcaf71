/*
 * Runs MainActivity's deferred pager and tab setup once the main thread's message queue goes idle.
 * queueIdle works through the activity's binding: it attaches a FragmentAdapter that carries the
 * activity's fragments, sets the toolbar logo and title, builds five custom tabs from one layout
 * and wires tab selection. It then loads preferences if needed to set the badge, shows the current
 * user's avatar and, when a view model exists, observes focus state.
 */
package com.calvotro.ihour

import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.calvotro.ihour.ui.activity.MainActivity
import com.calvotro.ihour.ui.activity.MainActivity.DelegatingSubscriber
import com.calvotro.ihour.ui.views.StuckViewPager
import com.google.android.material.tabs.TabLayout

class IdleSetupHandler(val activity: MainActivity) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        with(activity) {

            (binding.viewPager as StuckViewPager).offscreenPageLimit = 4
            // The adapter reuses the activity's own fragments list and is kept in pagerAdapter
            // before being set on the pager.
            pagerAdapter = FragmentAdapter(supportFragmentManager).apply { fragments =
                this@with.fragments
            }
            (binding.viewPager as StuckViewPager).setAdapter(pagerAdapter)

            (binding.toolbarBinding.r as Toolbar).setLogo(
                R.drawable.avatar_fountain
            )

            setToolbarTitle(getString(R.string.sim_card_label))
            // Five tabs share one layout, each with its own icon
            val simTab = LayoutInflater.from(this@with).inflate(R.layout.tab_design, null)
            val cameraTab = LayoutInflater.from(this@with).inflate(R.layout.tab_design, null)
            val equalizerTab = LayoutInflater.from(this@with).inflate(R.layout.tab_design, null)
            val outputTab = LayoutInflater.from(this@with).inflate(R.layout.tab_design, null)
            val settingsTab = LayoutInflater.from(this@with).inflate(R.layout.tab_design, null)
            (simTab.findViewById<View>(R.id.design) as ImageView).setImageResource(R.drawable.sim_card_view)
            (cameraTab.findViewById<View>(R.id.design) as ImageView)
                .setImageResource(R.drawable.mininfo_timepieces)
            (equalizerTab.findViewById<View>(R.id.design) as ImageView)
                .setImageResource(R.drawable.mininfo_audio)
            (outputTab.findViewById<View>(R.id.design) as ImageView)
                .setImageResource(R.drawable.mininfo_gallery)
            (settingsTab.findViewById<View>(R.id.design) as ImageView)
                .setImageResource(R.drawable.sim_card_anim)
            // Tabs are added in creation order, which fixes their positions; tab 0 is selected
            // before the TabSelectionListener is attached, so that first selection is not passed
            // to the listener.
            val firstTab = (binding.tabLayout as TabLayout).newTab()
            firstTab.setCustomView(simTab)
            val secondTab = (binding.tabLayout as TabLayout).newTab()
            secondTab.setCustomView(cameraTab)
            val thirdTab = (binding.tabLayout as TabLayout).newTab()
            thirdTab.setCustomView(equalizerTab)
            val fourthTab = (binding.tabLayout as TabLayout).newTab()
            fourthTab.setCustomView(outputTab)
            val fifthTab = (binding.tabLayout as TabLayout).newTab()
            fifthTab.setCustomView(settingsTab)
            (binding.tabLayout as TabLayout).addTab(firstTab)
            (binding.tabLayout as TabLayout).addTab(secondTab)
            (binding.tabLayout as TabLayout).addTab(thirdTab)
            (binding.tabLayout as TabLayout).addTab(fourthTab)
            (binding.tabLayout as TabLayout).addTab(fifthTab)
            (binding.tabLayout as TabLayout).setUnboundedRipple(true)
            (binding.tabLayout as TabLayout).setTabRippleColorResource(R.color.themed_colorPrimary)
            (binding.tabLayout as TabLayout).getTabAt(0)?.select()
            (binding.tabLayout as TabLayout).addOnTabSelectedListener(TabSelectionListener(this))
            // The loaded flag stops repeated loading, and showEggIndicator must only be read after
            // preferences are loaded.
            if (!AppPreferences.loaded) AppPreferences.loadPreferences(this)
            setBadgeVisible(AppPreferences.showEggIndicator)
            // When no current user is found, setAvatarTab is skipped.
            val currentUser = currentUser(this)
            if (currentUser != null)
                setAvatarTab(
                    currentUser.avatar
                )
            // This subscription is made only when a view model exists.
            if (viewModel != null) {
                // Observing with the activity as owner ties the subscription to its lifecycle;
                // each change passes through DelegatingSubscriber to an ActivityCallbacks built
                // from 8 and the activity.
                FocusManager.focusStateLiveData.observe(
                    activity,
                    DelegatingSubscriber(ActivityCallbacks(8, activity))
                )
            }
        }
        // Returning false removes this handler from the queue, so the setup runs once per
        // registration.
        return false;
    }
}
