/*
 * Hosts several settings-related pages in one activity, chosen by the ARG_PAGE_TYPE intent extra:
 * the settings list, support, inbox, sign-in or register. loadPage either fills the list or swaps
 * a fragment into the container view, then sets the header title and close handler. It runs in
 * onCreate and again on refresh, sign-out and user-refresh events. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy, and its main-thread subscribers push
 * new user and inbox data into the fragments it holds. onActivityResult handles the work-day
 * request and profile image picks or captures.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.AppUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.calvotro.clover_app.views.CSMaxWidthFrameLayout
import com.calvotro.clover_cloud.models.message.CSMessageInbox
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.message.CSMessageUserSignOut
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.ihour.ActionDispatcher
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.ClickHandler4
import com.calvotro.ihour.CloudSyncManager
import com.calvotro.ihour.FileHelper
import com.calvotro.ihour.ToolbarBinding as HeaderBinding
import com.calvotro.ihour.ProfileImageCallback
import com.calvotro.ihour.SettingListController
import com.calvotro.ihour.InboxCreateListener
import com.calvotro.ihour.InboxFragment
import com.calvotro.ihour.NetworkUtils
import com.calvotro.ihour.R
import com.calvotro.ihour.SettingListAdapter
import com.calvotro.ihour.SupportFragment
import com.calvotro.ihour.SupportManager
import com.calvotro.ihour.UserCreateListener
import com.calvotro.ihour.UserInfoFragment
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.ui.application.AppApplication
import org.greenrobot.eventbus.ThreadMode

/**
 * Some event subscribers use their parameter only to select which event type they receive.
 */
@Suppress("UNUSED_PARAMETER")
class SettingActivity : BaseActivity() {

    /**
     * Set in onCreate once the container, list and header views are all found.
     */
    lateinit var binding: Binding
    /**
     * Assigned only when loadPage builds the start page.
     */
    var settingAdapter: SettingListAdapter? = null

    /**
     * Reread from the intent on every loadPage call and checked by the event subscribers to decide
     * how to react.
     */
    var pageType = DEFAULT_PAGE_TYPE

    /* User */
    var user: CSUserEntity? = null

    /* Inbox */
    var inboxFragment: InboxFragment? = null

    /* User info */
    var fragment: UserInfoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the views are bound and is undone in onDestroy.
        EventBus.getDefault().register(this)

        /* Bind views, the id of the first missing view is reported */
        val view = layoutInflater.inflate(2131492908, null, false)
        // missingId tracks the next lookup, so the exception below names the first of the three
        // views that was not found.
        var missingId = 2131296487
        val container = AppUtils2.findView(2131296487, view) as CSMaxWidthFrameLayout?
        if (container != null) {
            missingId = 2131296833
            val listView = AppUtils2.findView(2131296833, view) as ListView?
            if (listView != null) {
                missingId = 2131297283
                val toolbarView = AppUtils2.findView(2131297283, view)
                if (toolbarView != null) {
                    // The header binding result is not stored; header views are found later
                    // through rootView().
                    HeaderBinding.bind(toolbarView)
                    binding = Binding(view as LinearLayout, container, listView)
                    setContentView(binding.root)
                    initLayout()
                    // loadPage must run after setContentView and initLayout because it reads
                    // binding and the header views under rootView().
                    loadPage()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MessageRefresh?) {
        // Any MessageRefresh rebuilds the current page from scratch.
        loadPage()
    }

    override fun onResume() {
        super.onResume()
        val userPreferences = applicationContext
            .getSharedPreferences(
                "PREFERENCE_NAME_CLOUD_USER",
                Context.MODE_PRIVATE
            )
        val userNameData = userPreferences.getString("user", null)
        // User info is only refreshed when a "user" string is stored in the cloud-user
        // preferences.
        if (userNameData != null) {
            CloudSyncManager.refreshUserInfo(this)
        }
    }

    /**
     * Nothing is written to outState, not even what the superclass would save, such as fragment
     * state; the lint suppression covers the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {}

    fun loadPage() {
        // A value matching none of the page constants builds no page content and leaves the title
        // unset, though the close handler is still attached.
        pageType = intent.getIntExtra(Launcher.ARG_PAGE_TYPE, DEFAULT_PAGE_TYPE)
        if (pageType == PAGE_TYPE_START) {
            val listItems = ArrayList<SettingListAdapter.ListItem>()
            // Rows appear in exactly this order: SETTING_ITEM_TYPE_BUTTON rows carry a string and
            // a resource id, while rows with a bare number are passed to SettingListAdapter as row
            // types with neither.
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_MARGIN, null, null))
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_BUTTON, getString(2131886846), 2131232179))
            listItems.add(SettingListAdapter.ListItem(26, null, null))
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_BUTTON, getString(2131886838), 2131232178))
            listItems.add(SettingListAdapter.ListItem(20, null, null))
            listItems.add(SettingListAdapter.ListItem(17, null, null))
            listItems.add(SettingListAdapter.ListItem(11, null, null))
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_BUTTON, getString(2131886844), 2131232174))
            listItems.add(SettingListAdapter.ListItem(18, null, null))
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_BUTTON, getString(2131886847), 2131232173))
            listItems.add(SettingListAdapter.ListItem(19, null, null))
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_BUTTON, getString(2131886841), 2131232171))
            listItems.add(SettingListAdapter.ListItem(9, null, null))
            listItems.add(SettingListAdapter.ListItem(8, null, null))
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_BUTTON, getString(2131886840), 2131232172))
            listItems.add(SettingListAdapter.ListItem(5, null, null))
            listItems.add(SettingListAdapter.ListItem(6, null, null))
            listItems.add(SettingListAdapter.ListItem(7, null, null))
            listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_BUTTON, getString(2131886839), 2131232169))
            listItems.add(SettingListAdapter.ListItem(15, null, null))
            listItems.add(SettingListAdapter.ListItem(16, null, null))
            listItems.add(SettingListAdapter.ListItem(21, null, null))
            listItems.add(SettingListAdapter.ListItem(22, null, null))
            listItems.add(SettingListAdapter.ListItem(14, null, null))
            listItems.add(SettingListAdapter.ListItem(10, null, null))
            // The sale row is appended last, and only when AppApplication.showSaleEntry is set.
            if (AppApplication.showSaleEntry) {
                listItems.add(SettingListAdapter.ListItem(SETTING_ITEM_TYPE_SALE, null, null))
            }
            // A new adapter and item list are built on every call, so a reload replaces the list's
            // contents rather than appending to them.
            val adapter = SettingListAdapter(this)
            settingAdapter = adapter
            adapter.items = listItems
            (binding.listView as ListView).dividerHeight = 0
            (binding.listView as ListView).adapter = settingAdapter
            (binding.listView as ListView).visibility = View.VISIBLE
        } else if (pageType == PAGE_TYPE_INBOX) {
            val context = this

            val listener = InboxCreateListener(context)
            val inboxFragment = InboxFragment()

            val fragmentArguments = Bundle()
            // The listener reaches the fragment through its arguments, so it is passed as a
            // Serializable.
            fragmentArguments.putSerializable("CS_ARG_CREATE_LISTENER", listener)
            inboxFragment.setArguments(fragmentArguments)

            this.inboxFragment = inboxFragment

            val inboxSupportFragmentManager = supportFragmentManager
            val inboxFragmentTransaction = inboxSupportFragmentManager.beginTransaction()

            val inboxFragment2 = this.inboxFragment!!
            // 2131296487 is the same container id checked in onCreate; commitAllowingStateLoss
            // lets the commit go through even after state has been saved, at the risk of losing
            // it.
            inboxFragmentTransaction.replace(2131296487, inboxFragment2, null)
            inboxFragmentTransaction.commitAllowingStateLoss()

            // Entries reach the fragment through the CSMessageInbox subscriber below, which needs
            // inboxFragment to be set first.
            CloudSyncManager.fetchInbox(context)

        } else if (pageType == PAGE_TYPE_REGISTER) {
            user = NetworkUtils.loadUser(this)

            val listener = UserCreateListener(this)

            (binding.listView as ListView).visibility = View.GONE
            val user = user
            val fragment = UserInfoFragment()
            val args = Bundle()
            args.putSerializable("CS_ARG_USER", user)
            // Page type 1 here, against 0 on the sign-in page, is the only argument that differs
            // between the two UserInfoFragment setups.
            args.putInt("CS_ARG_PAGE_TYPE", 1)
            args.putSerializable("CS_ARG_CREATE_LISTENER", listener)
            fragment.setArguments(args)

            this.fragment = fragment

            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(2131296487, this.fragment!!, null)
            transaction.commitAllowingStateLoss()

        } else if (pageType == PAGE_TYPE_SIGN_IN) {
            user = NetworkUtils.loadUser(this)

            // The sign-in page passes a SettingActivityListener, where the register page uses
            // UserCreateListener.
            val listener = SettingActivityListener(this)

            (binding.listView as ListView).visibility = View.GONE
            val user = user
            val fragment = UserInfoFragment()
            val args = Bundle()
            args.putSerializable("CS_ARG_USER", user)
            args.putInt("CS_ARG_PAGE_TYPE", 0)
            args.putSerializable("CS_ARG_CREATE_LISTENER", listener)
            fragment.setArguments(args)

            this.fragment = fragment

            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(2131296487, this.fragment!!, null)
            transaction.commitAllowingStateLoss()
        } else if (pageType == PAGE_TYPE_SUPPORT) {
            val viewBinding = binding
            val listView = binding.listView as ListView
            (viewBinding.container as CSMaxWidthFrameLayout).removeView(listView)

            val transaction = supportFragmentManager.beginTransaction()
            val supportManager = SupportManager.getInstance(this)
            val supportFragment = SupportFragment()
            supportFragment.supportManager = supportManager
            transaction.replace(2131296487, supportFragment, null)
            transaction.commitAllowingStateLoss()
        }

        // The header views are looked up under rootView() on every call, so the title follows the
        // current page type.
        rootView()
        val titleTextView = rootView().findViewById<View>(R.id.header_title) as TextView
        val closeButton = rootView().findViewById<View>(R.id.header_close) as ImageView
        val bottomSection = rootView().findViewById<View>(R.id.header_bottom) as LinearLayout

        when (pageType) {
            PAGE_TYPE_START -> titleTextView.text = this.getString(R.string.setting_nav_title)
            PAGE_TYPE_SUPPORT -> titleTextView.text = this.getString(2131886916)
            PAGE_TYPE_INBOX -> titleTextView.text = this.getString(2131886240)
            // Besides its title, the sign-in page replaces the header's bottom section with a
            // newly inflated layout and its click handler.
            PAGE_TYPE_SIGN_IN -> {
                titleTextView.setText(2131886236)
                val layout = LayoutInflater.from(this).inflate(2131493071, null)!!
                ViewUtils2.setOnClick(layout, ActionDispatcher(11, this))
                bottomSection.removeAllViews()
                bottomSection.addView(layout)
            }
            PAGE_TYPE_REGISTER -> titleTextView.text = this.getString(2131886309)
        }

        // The close handler is set on every call, whatever the page type.
        ViewUtils2.setOnClick(closeButton, ClickHandler4(8, this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CSMessageUserSignOut?) {
        // Sign-out rebuilds the start page and closes every other page.
        if (pageType == PAGE_TYPE_START) {
            loadPage()
        } else {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CSMessageUserRefresh) {
        // User refreshes are ignored on the register, support and inbox pages, and rebuild the
        // start page.
        if (pageType == PAGE_TYPE_REGISTER) {
            return
        } else if (pageType == PAGE_TYPE_SIGN_IN) {

            val newUser = event.userEntity
            this.user = newUser
            // this.user is overwritten even when the event carries null; the fragment is then left
            // as it was.
            if (this.user == null) return

            val userInfoFragment = this.fragment ?: return

            userInfoFragment.user = user
            val user = user
            // The new user reaches the screen only when both the fragment and its adapter exist.
            val viewAdapter = userInfoFragment.adapter ?: return

            viewAdapter.entity = user
            viewAdapter.notifyDataSetChanged()
        } else if (pageType == PAGE_TYPE_START) {
            loadPage()
        } else {
            return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CSMessageInbox) {
        // Both the inbox entity and the inbox fragment are required; if either is null the event
        // is dropped.
        val inboxMessage = event.inboxEntity ?: return

        val inboxFragment = this.inboxFragment ?: return

        val entries = inboxMessage.entries
        inboxFragment.entries = entries

        val inboxAdapter = inboxFragment.adapter
        inboxAdapter?.let {
            // The adapter's items are taken from the fragment's entries, so the two stay in step.
            it.items = inboxFragment.entries
            it.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Launcher.REQUEST_CODE_WORK_DAY) {
            if (resultCode == Activity.RESULT_OK) {
                // The settings list is redrawn only when the work-day screen returns RESULT_OK.
                settingAdapter!!.notifyDataSetChanged()
            }
        } else {
            // Any request code other than REQUEST_CODE_WORK_DAY falls through to the image
            // handling below, and codes other than 11, 12 and 13 do nothing.
            val cloudSyncManager = CloudSyncManager.getInstance()
            // Requests 11 and 12 take the picked image's URI from the result data and load it
            // within 1000x1000 and 1600x1600 bounds. Request 13 ignores the data and reads the
            // camera capture file, on any result except RESULT_CANCELED.
            // 11 and 13 are the avatar, 12 the cover.
            if (requestCode == 11) {
                // For requests 11 and 12 the result code is not checked; a null intent or a null
                // URI skips the load.
                if (data != null) {
                    val imageUri = data.data
                    imageUri?.let {
                        cloudSyncManager.loadResizedImage(1000, 1000, it.toString(), ProfileImageCallback(this, SettingListController.ROW_AVATAR))
                    }
                }
            } else if (requestCode == 12) {
                if (data != null) {
                    val imageUri = data.data
                    imageUri?.let {
                        cloudSyncManager.loadResizedImage(1600, 1600, it.toString(), ProfileImageCallback(this, SettingListController.ROW_COVER))
                    }
                }
            } else if (requestCode == 13) {
                if (resultCode != Activity.RESULT_CANCELED) {
                    val imageUri = Uri.fromFile(FileHelper.getCaptureFile(this))
                    cloudSyncManager.loadResizedImage(1000, 1000, imageUri.toString(), ProfileImageCallback(this, SettingListController.ROW_AVATAR))
                }
            }
        }
    }

    /** The screen's views: root, the fragment container and the settings list. */
    class Binding(val root: LinearLayout, val container: CSMaxWidthFrameLayout, val listView: ListView)

    /**
     * start() builds an explicit intent carrying the page type that loadPage reads back;
     * REQUEST_CODE_WORK_DAY is the code onActivityResult matches.
     */
    class Launcher {
        companion object {
            const val ARG_PAGE_TYPE = "ARG_PAGE_TYPE"
            const val REQUEST_CODE_WORK_DAY = 9001

            @JvmStatic
            fun start(pageType: Int, context: Context) {
                val intent = Intent(context, SettingActivity::class.java)
                intent.apply { putExtra(ARG_PAGE_TYPE, pageType) }
                context.startActivity(intent)
            }
        }
    }

    companion object {

        /**
         * The values loadPage and the event subscribers compare against; an absent extra gives the
         * start page.
         */
        const val PAGE_TYPE_START = 0
        const val PAGE_TYPE_SUPPORT = 1
        const val PAGE_TYPE_INBOX = 2
        const val PAGE_TYPE_SIGN_IN = 3
        const val PAGE_TYPE_REGISTER = 4
        const val DEFAULT_PAGE_TYPE = PAGE_TYPE_START

        /**
         * Row types used for the start page's list; the sale row is added only when enabled.
         */
        const val SETTING_ITEM_TYPE_MARGIN = 1
        const val SETTING_ITEM_TYPE_BUTTON = 200
        const val SETTING_ITEM_TYPE_SALE = 100
    }
}
