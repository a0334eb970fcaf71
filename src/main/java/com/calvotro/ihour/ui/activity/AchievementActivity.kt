/*
 * Shows achievement pages in a mode chosen by an integer, and shares them as an image or as text.
 * onCreate checks the inflated layout and reads the mode, entry, achievement and monster extras
 * from the launch intent. It then sets the title and action button by mode and stays registered on
 * the default EventBus until onDestroy. share() switches on the mode: 0 renders the whole
 * achievement list offscreen, 1 stacks one entry's chart and record list with an hours and
 * time-left summary, and 2 and 4 share the current pager page. Launcher builds the intent whose
 * extras onCreate reads.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.AppPreferences
import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calvotro.ihour.ActionDispatcher
import com.calvotro.ihour.ActivityClickListener
import com.calvotro.ihour.ActivityIdleHandler
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.ClickHandler2
import com.calvotro.ihour.ColorResolver
import com.calvotro.ihour.ContextWrapperHolder
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.Dimens
import com.calvotro.ihour.EntryAdapter
import com.calvotro.ihour.EntryAnalysePagerAdapter
import com.calvotro.ihour.YearQueries
import androidx.core.content.IntentCompat
import com.calvotro.ihour.PageAdapter
import com.calvotro.ihour.R
import com.calvotro.ihour.ShareImageRenderer
import com.calvotro.ihour.ShareUtils
import com.calvotro.ihour.ToolbarBinding
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.fragment.AchievementAllFragment
import com.google.android.material.tabs.TabLayout
import io.realm.Realm
import java.text.MessageFormat
import java.util.Calendar
import org.greenrobot.eventbus.ThreadMode

class AchievementActivity : BaseActivity() {
    var emptyStub: ViewStub? = null
    var errorStub: ViewStub? = null
    /**
     * Dereferenced with !! by updateAchievementStatus; share() mode 1 checks it for null before
     * using it.
     */
    var pageView: View? = null

    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var pagerAdapter: PageAdapter? = null
    var allFragment: AchievementAllFragment? = null
    /**
     * Read from PARAM_MODE, defaulting to 0. It picks the title, the action button and the branch
     * in share(). Values outside 0–4 leave the title unset, and share() returns false for them and
     * also for 3.
     */
    var mode = 0
    /**
     * Entry whose records share() mode 1 sums, and whose id mode 3 passes to the rebuilt pager
     * adapter.
     */
    var entryId: String? = null
    var achievementId: String? = null
    var achievementValue = 0
    var currentItem = 0
    var monster: Monster? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_achievement, null, false)
        // 检查布局中必需的子视图，缺失时抛出异常
        var missingId = 2131296487
        var headerView: View? = null
        if ((AppUtils2.findView(2131296487, rootView) as FrameLayout?) != null) {
            missingId = 2131297087
            if ((AppUtils2.findView(2131297087, rootView) as ViewStub?) != null) {
                missingId = 2131297089
                if ((AppUtils2.findView(2131297089, rootView) as ViewStub?) != null) {
                    missingId = 2131297090
                    if ((AppUtils2.findView(2131297090, rootView) as ViewStub?) != null) {
                        missingId = 2131297283
                        headerView = AppUtils2.findView(2131297283, rootView)
                    }
                }
            }
        }
        // Null here covers both a failed check above and the final lookup returning null; in the
        // second case missingId is the header view's own id.
        if (headerView == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ToolbarBinding.bind(headerView)
        setContentView(rootView as LinearLayout)
        // Paired with unregister in onDestroy; without that, the default bus would keep a
        // reference to the destroyed activity and keep delivering MessageRefresh to it.
        EventBus.getDefault().register(this)

        // 初始化页面数据
        val intent = intent
        mode = intent.getIntExtra("PARAM_MODE", DEFAULT_MODE)
        entryId = intent.getStringExtra("PARAM_ENTRY_ID")
        achievementId = intent.getStringExtra("PARAM_ACHIEVEMENT_ID")
        achievementValue = intent.getIntExtra("PARAM_ACHIEVEMENT_VALUE", 0)
        currentItem = intent.getIntExtra("PARAM_CURRENT_ITEM", 0)
        // On Android 13 and later the class-typed lookup is used; older releases fall back to the
        // untyped call, which is deprecated from that level on.
        monster = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentCompat.getParcelableExtra(intent, "PARAM_MONSTER", Monster::class.java)
        } else {
            intent.getParcelableExtra<Monster>("PARAM_MONSTER")
        }

        // 初始化头部 UI
        initToolbar()
        contentRoot
        val shareIcon = contentRoot.findViewById<View>(R.id.icon_share) as ImageView

        val titleTextView = contentRoot.findViewById<View>(R.id.item_title) as TextView

        // A mode outside 0–4 matches no branch, so the title keeps whatever text the layout gave
        // it.
        when (mode) {
            0 -> titleTextView.text = getString(2131886761)
            1 -> titleTextView.text = getString(2131886946)
            2 -> titleTextView.text = getString(2131886915)
            3 -> titleTextView.text = getString(2131886930)
            4 -> titleTextView.text = getString(2131886402)
        }

        // Only mode 3 gets the share icon, wired to ActivityClickListener; every other mode gets a
        // close icon that finishes the activity.
        if (mode == 3) {
            addActionButton(ActivityClickListener(0, this), R.drawable.icon_share_v2)
        } else {
            addActionButton(View.OnClickListener { finish() }, R.drawable.icon_close_v2)
        }
        ViewUtils2.setClickListener(shareIcon, ClickHandler2(0, this))

        // The handler is called once this thread's queue goes idle, which is after the messages
        // already posted during onCreate have been handled.
        Looper.myQueue().addIdleHandler(ActivityIdleHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, and only mode 3 reacts. It swaps in a fresh
     * EntryAnalysePagerAdapter for entryId and then moves the pager back to the selected tab.
     * viewPager and tabLayout must already be assigned, or the !! throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: MessageRefresh?) {
        if (mode == 3) {
            val pagerAdapter = EntryAnalysePagerAdapter(this@AchievementActivity)
            pagerAdapter.parentEntryId = entryId
            // A new adapter resets the pager's position, so the current item is set again right
            // after.
            viewPager!!.adapter = pagerAdapter
            viewPager!!.currentItem = tabLayout!!.selectedTabPosition
        }
    }

    /**
     * Shares the page the pager currently shows, and needs pagerAdapter and viewPager to be set.
     * pageViews and models are both indexed by the current item, so they must stay in step.
     * Nothing happens if the page has no view with the looked-up id. Monster pages share through
     * shareWithToggle with the egg-finished flag; other pages share their summary and hint as
     * formatted text.
     */
    fun showPageHint() {
        val pageView = pagerAdapter!!.pageViews[viewPager!!.currentItem]
        val shareView = pageView!!.findViewById<View>(2131296449)
        if (shareView != null) {
            val model = pagerAdapter!!.models[viewPager!!.currentItem]
            if (model.isMonster) {
                model.summary
                model.hint
                ShareUtils.shareWithToggle(this, shareView, model.isEggFinished)
            } else {
                ShareUtils.shareFormattedMessage(this, shareView, model.summary, model.hint)
            }
        }
    }

    /**
     * Styles the set-final button inside the field pageView, which is not taken from the pager's
     * page list. If the current model's achievementName equals AppPreferences.focusMonsterId, the
     * button gets the finished text, colour and drawable; otherwise it gets the not-finished set.
     */
    fun updateAchievementStatus() {
        val textView = pageView!!.findViewById<View>(R.id.button_set_final) as TextView
        val achievementName = pagerAdapter!!.models[viewPager!!.currentItem].achievementName
        // Preferences are loaded on first need, before focusMonsterId is compared.
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(this)
        }

        if (achievementName == AppPreferences.focusMonsterId) {
            textView.setText(R.string.set_final_finish)
            textView.setTextColor(ColorResolver.getColor(R.color.colorMonsterUnlockedPresenterSecondary, this))
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.achievement_final_finish, 0, 0, 0)
        } else {
            textView.setText(R.string.set_final_not_finish)
            textView.setTextColor(ColorResolver.getColor(R.color.colorMonsterUnlockedTextLight, this))
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.achievement_final_not_finish, 0, 0, 0)
        }
    }

    /**
     * Static entry points; start() is startWithMonster() with no monster. Every launch puts
     * PARAM_CURRENT_ITEM as 0, so an activity started through here always reads currentItem as 0.
     */
    class Launcher {
        companion object {
            @JvmStatic
            fun start(context: Context, mode: Int, entryId: String?, achievementId: String?, achievementValue: Int) {
                startWithMonster(context, mode, entryId, achievementId, achievementValue, null)
            }

            @JvmStatic
            fun startWithMonster(context: Context, mode: Int, entryId: String?, achievementId: String?, achievementValue: Int, monster: Monster?) {
                val starter = Intent(context, AchievementActivity::class.java)
                starter.putExtra("PARAM_MODE", mode)
                starter.putExtra("PARAM_ENTRY_ID", entryId)
                starter.putExtra("PARAM_ACHIEVEMENT_ID", achievementId)
                starter.putExtra("PARAM_ACHIEVEMENT_VALUE", achievementValue)
                starter.putExtra("PARAM_CURRENT_ITEM", 0)
                // A null monster is stored as a null Parcelable extra, which onCreate reads back
                // as null.
                starter.putExtra("PARAM_MONSTER", monster)
                context.startActivity(starter)
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Returns true for modes 0, 1, 2 and 4 even when nothing ends up being shared, and false
         * for 3 and any other value.
         */
        @JvmStatic
        fun share(cSAchievementActivity: AchievementActivity): Boolean {
            var shareImage: Bitmap? = null
            return when (cSAchievementActivity.mode) {
                0 -> {
                    // This one Realm serves both the item query and the first-entry lookup, and is
                    // closed before the share call.
                    val persist = Realm.getDefaultInstance()
                    val list = YearQueries.buildAchievementItems(cSAchievementActivity, persist, false, null, true)
                    var summary: String? = null
                    // This caption, built from the fragment's unlocked count and filter flags, is
                    // drawn into the captured image below.
                    if (cSAchievementActivity.allFragment != null) {
                        summary = MessageFormat.format(
                            cSAchievementActivity.getString(R.string.summary_achievement_finish),
                            cSAchievementActivity.allFragment!!.unlockedCount,
                            cSAchievementActivity.allFragment!!.filterFlags
                        )
                    }
                    // An offscreen list that is never attached to a window; it exists only to
                    // render the items into a bitmap.
                    val listView = RecyclerView(cSAchievementActivity, null)
                    listView.setLayoutManager(LinearLayoutManager(cSAchievementActivity))
                    val listAdapter = AchievementListAdapter(ContextWrapperHolder(cSAchievementActivity, 0))
                    listAdapter.items = list.filterIsInstance<AchievementListAdapter.ItemModel>()
                    listView.setAdapter(listAdapter)
                    // The width is fixed with EXACTLY while the height is UNSPECIFIED, so the list
                    // measures to the full height of all its rows. layout must follow measure so
                    // the views have bounds before capture.
                    val shareWidth = Dimens.maxWidthPx
                    listView.layoutParams = ViewGroup.LayoutParams(shareWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    listView.measure(
                        View.MeasureSpec.makeMeasureSpec(shareWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    listView.layout(0, 0, listView.measuredWidth, listView.measuredHeight)
                    shareImage = ShareImageRenderer.captureView(listView, summary!!, true)
                    // Days stay at 1 when there is no first entry; otherwise they are what
                    // DateUtils2.daysBetween gives for now and that entry's start time.
                    var days: Long = 1
                    val entry = RealmEntry.getFirstStartModel(persist)
                    if (entry != null) {
                        val startCalendar = Calendar.getInstance()
                        startCalendar.timeInMillis = entry.startTime
                        days = DateUtils2.daysBetween(Calendar.getInstance(), startCalendar)
                    }
                    // The same variable is reused for the share text; the image already carries
                    // the first caption.
                    summary = MessageFormat.format(
                        cSAchievementActivity.getString(R.string.summary_achievement_days),
                        days,
                        cSAchievementActivity.allFragment!!.unlockedCount
                    )
                    persist.close()
                    ShareUtils.shareImage(cSAchievementActivity, shareImage, summary)
                    true
                }

                // Needs pageView to contain both the chart and rv_list. Without the chart, nothing
                // is shared, but true is still returned.
                1 -> {
                    val currentPageView = cSAchievementActivity.pageView
                    if (currentPageView != null) {
                        val chartView = currentPageView.findViewById<View>(R.id.view_monsters_chart)
                        val listView =
                            cSAchievementActivity.pageView!!.findViewById<View>(R.id.rv_list) as RecyclerView
                        if (chartView != null) {
                            // The rows shown on screen are put into a fresh EntryAdapter for the
                            // offscreen list, so the live adapter is left untouched.
                            val item = (listView.adapter as EntryAdapter).items!!
                            // Measuring at the chart's current width keeps both stacked views
                            // equally wide.
                            val chartWidth = chartView.width
                            val listAdapter = EntryAdapter(cSAchievementActivity)
                            listAdapter.useImageLoader = true
                            listAdapter.items = item
                            val measuredRecyclerView = RecyclerView(cSAchievementActivity, null)
                            measuredRecyclerView.setLayoutManager(LinearLayoutManager(cSAchievementActivity))
                            measuredRecyclerView.setAdapter(listAdapter)
                            measuredRecyclerView.measure(
                                View.MeasureSpec.makeMeasureSpec(chartWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            measuredRecyclerView.layout(
                                0,
                                0,
                                measuredRecyclerView.measuredWidth,
                                measuredRecyclerView.measuredHeight
                            )
                            val subViews = AppUtils2.asList(chartView, measuredRecyclerView)
                            val context = chartView.context
                            val shopName =
                                cSAchievementActivity.resources.getString(R.string.title_share)
                            if (subViews.isNotEmpty()) {
                                // The bitmap is as wide as the chart and as tall as both views
                                // together; for example, a 400 px chart over a 1200 px list gives
                                // 1600 px. Drawing onto the canvas is handed to ActionDispatcher
                                // along with the view list.
                                shareImage = ShareImageRenderer.createShareBitmap(
                                    context, shopName ?: "", subViews[0].measuredWidth, subViews.sumOf { view -> view.measuredHeight
                                    }, { canvas -> ActionDispatcher(12, subViews).invoke(canvas) }
                                )
                            }
                            var message: String
                            val realm = Realm.getDefaultInstance()
                            // Model for entryId; the !! throws if no entry has that id.
                            val parentModel = RealmEntry.getModelById(realm, cSAchievementActivity.entryId)!!
                            val minuteCount =
                                parentModel.records.sumOf { record -> record.minute }
                            // A planning value of 0 takes the plain branch, which also keeps the
                            // division below from dividing by zero. Hours are whole numbers: 125
                            // minutes gives "2".
                            if (parentModel.planningMinutes == 0) {
                                message = MessageFormat.format(
                                    cSAchievementActivity.getString(R.string.summary_track),
                                    parentModel.title,
                                    (minuteCount / 60).toString()
                                )
                            } else {
                                // 600000 分钟即一万小时
                                val leftCount =
                                    (600000 - minuteCount) / parentModel.planningMinutes
                                // leftCount is the number of days still needed at planningMinutes
                                // per day, with months counted as 30 days and years as 12 months.
                                // For example, 6000 minutes logged with 60 planned per day gives
                                // (600000 − 6000) / 60 = 9900 days, which is 330 months, shown as
                                // 27 years 6 months 0 days.
                                var leftWord: String
                                // The comparisons are strict: exactly 30 days stays in days, and
                                // exactly 12 months (360 days) stays in months.
                                if (leftCount > 30) {
                                    val leftMonthCount = leftCount / 30
                                    if (leftMonthCount > 12) {
                                        val leftYearCount = leftMonthCount / 12
                                        val leftYearWord =
                                            cSAchievementActivity.resources.getQuantityString(
                                                R.plurals.unit_year,
                                                leftYearCount
                                            )
                                        val separatedMonthCount = leftMonthCount % 12
                                        val separatedMonthWord =
                                            cSAchievementActivity.resources.getQuantityString(
                                                R.plurals.age_month,
                                                separatedMonthCount
                                            )
                                        val leftDayCount = leftCount % 30
                                        val leftDayWord =
                                            cSAchievementActivity.resources.getQuantityString(
                                                R.plurals.unit_day,
                                                leftDayCount
                                            )
                                        // Numbers and plural words are joined directly, with no
                                        // separator added here.
                                        leftWord = leftYearCount.toString() + leftYearWord + separatedMonthCount + separatedMonthWord + leftDayCount + leftDayWord
                                    } else {
                                        val monthWord =
                                            cSAchievementActivity.resources.getQuantityString(
                                                R.plurals.age_month,
                                                leftMonthCount
                                            )
                                        val leftDayCount = leftCount % 30
                                        val leftDayWord =
                                            cSAchievementActivity.resources.getQuantityString(
                                                R.plurals.unit_day,
                                                leftDayCount
                                            )
                                        leftWord = leftMonthCount.toString() + monthWord + leftDayCount + leftDayWord
                                    }
                                } else {
                                    val dayWord = cSAchievementActivity.resources.getQuantityString(
                                        R.plurals.unit_day,
                                        leftCount
                                    )
                                    leftWord = leftCount.toString() + dayWord
                                }
                                message = MessageFormat.format(
                                    cSAchievementActivity.getString(R.string.summary_track_with_planning),
                                    parentModel.title,
                                    (minuteCount / 60).toString(),
                                    leftWord
                                )
                            }
                            // Closed once the message is built; the share call that follows uses
                            // only the strings and the bitmap.
                            realm.close()
                            ShareUtils.shareImage(cSAchievementActivity, shareImage, message)
                        }
                    }
                    true
                }
                // Both modes share the current pager page through showPageHint, which is skipped
                // when no pager adapter is set.
                2, 4 -> {
                    if (cSAchievementActivity.pagerAdapter != null) {
                        cSAchievementActivity.showPageHint()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
