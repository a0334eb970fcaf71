/*
 * Shows the user's focus achievement progress as a two-column list and can share a summary image
 * of it. onCreate inflates the layout and looks up the three required child views, throwing if one
 * is missing. It then registers with EventBus, wires the title bar and share controls, sets up the
 * grid and fills it through refreshList. refreshList reads Realm and builds the list in a fixed
 * order: a status card, a section title with a finished/total count, then one sorted item per
 * monster. A MessageRefresh event with freshExtra 5 rebuilds the list. The companion's
 * shareAchievement builds an off-screen list of only the monsters with finished records, lays it
 * out at a fixed width, captures it and passes the image with a text to ShareUtils.
 */
package com.calvotro.ihour.ui.activity

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import com.calvotro.ihour.AppUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.ActivityClickListener
import com.calvotro.ihour.AlphaCallback
import com.calvotro.ihour.AppPreferences
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.ContextWrapperHolder
import com.calvotro.ihour.DividerDecoration
import com.calvotro.ihour.FocusClickListener
import com.calvotro.ihour.FocusSpanSizeLookup
import com.calvotro.ihour.ToolbarBinding
import com.calvotro.ihour.LayoutConstants
import com.calvotro.ihour.R
import com.calvotro.ihour.ShareImageRenderer
import com.calvotro.ihour.ShareUtils
import com.calvotro.ihour.SortComparator
import com.calvotro.ihour.SpanSizeProvider
import com.calvotro.ihour.TimeStampComparator
import com.calvotro.ihour.ViewClickDispatcher
import com.calvotro.ihour.ViewUtils2
import com.calvotro.ihour.models.MessageRefresh
import com.calvotro.ihour.models.MonsterMetaModel
import com.calvotro.ihour.models.RealmFocusAchievement
import com.calvotro.ihour.models.listItem.MonsterItemModel
import com.calvotro.ihour.models.listItem.MonsterStatusDetailModel
import com.calvotro.ihour.models.listItem.SectionTitleItemModel
import io.realm.Realm
import java.text.MessageFormat
import java.util.ArrayList
import org.greenrobot.eventbus.ThreadMode

class FocusAchievementActivity : BaseActivity() {
    /** The screen's root with its list (second) and share text button (third). */
    class Binding(val view: LinearLayout, val second: RecyclerView, val third: TextView)

    /**
     * Assigned only once all three child views are found; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var binding: Binding
    /**
     * refreshList replaces this adapter's items, so refreshList needs onCreate to have assigned
     * the adapter first.
     */
    lateinit var adapter: AchievementListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.activity_focus_achievement, null, false)
        // id always holds the view currently being looked up, so the error at the end names the
        // first one that was missing.
        var id = R.id.recycler_view
        val recyclerView = AppUtils2.findView(R.id.recycler_view, inflate) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.text_action
            val textView = AppUtils2.findView(R.id.text_action, inflate) as TextView?
            if (textView != null) {
                id = R.id.title_bar
                val titleBar = AppUtils2.findView(R.id.title_bar, inflate)
                if (titleBar != null) {
                    // The title bar holds the screen's toolbar.
                    ToolbarBinding.bind(titleBar.findViewById(R.id.toolbar))
                    binding = Binding(inflate as LinearLayout, recyclerView, textView)
                    setContentView(binding.view as LinearLayout)
                    // Paired with the unregister in onDestroy, so events are only delivered while
                    // this instance exists.
                    EventBus.getDefault().register(this)
                    //initView
                    initViews()
                    contentRoot
                    val tvTitle = contentRoot.findViewById<View>(
                        R.id.title
                    ) as TextView
                    val tvBack = contentRoot.findViewById<View>(
                        R.id.back
                    ) as ImageView
                    ViewUtils2.setOnClick(tvBack, AlphaCallback(5, this))

                    //initListener
                    tvTitle.text = getString(R.string.focus_achievement)
                    setRightButton(
                        ActivityClickListener(5, this),
                        R.drawable.ic_focus_share_24
                    )


                    //initAdapterAndList

                    adapter = AchievementListAdapter(ContextWrapperHolder(this, 0))
                    // Two columns; FocusSpanSizeLookup gives each position its span size.
                    val lm = GridLayoutManager(this, 2)
                    lm.spanSizeLookup = FocusSpanSizeLookup(this)
                    (binding.second as RecyclerView).layoutManager = lm
                    (binding.second as RecyclerView).adapter = adapter
                    (binding.second as RecyclerView).addItemDecoration(GridSpacingDecoration())
                    ViewUtils2.setOnClick(binding.third as TextView, ViewClickDispatcher(3, this))
                    // Fills the list once at startup; after that, only refresh events rebuild it.
                    refreshList()
                    // Returning here skips the missing-view exception below, which is reached only
                    // when a lookup returned null.
                    return
                }
            }
        }
        // The first required child view that was not found is reported by its resource name
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so refreshList can update the adapter directly; any freshExtra
     * other than 5 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MessageRefresh?) {
        if (event == null) return
        if (event.freshExtra == 5) {
            refreshList()
        }
    }

    /**
     * Opens the default Realm, reads everything, closes it, then replaces all adapter items and
     * redraws the whole list.
     */
    fun refreshList() {
        val realm = Realm.getDefaultInstance()
        val itemList: MutableList<AchievementListAdapter.ItemModel> = ArrayList()
        val metaModel = MonsterMetaModel.getMonsterMetaModel(this)
        val lists = metaModel.monsters
        val currentAchievement =
            RealmFocusAchievement.getRecentUnfinishedModel(
                this,
                realm
            )
        var statusDetailModel: MonsterStatusDetailModel? = null
        // A status card is always added. The detailed constructor is used only when an unfinished
        // achievement exists and its monster is available in achievements; otherwise the
        // one-argument constructor is used.
        if (currentAchievement != null) {
            val monster =
                MonsterMetaModel.getMonsterById(
                    this,
                    currentAchievement.achievementIdentifier
                )
            statusDetailModel = if (monster.isAvailableInAchievement) {
                MonsterStatusDetailModel(
                    this, monster.title.string(this),
                    currentAchievement.focusInterval,
                    currentAchievement.getIconResId(this),
                    currentAchievement.getBaseResId()
                )
            } else {
                MonsterStatusDetailModel(this)
            }
        }
        if (statusDetailModel == null) {
            statusDetailModel = MonsterStatusDetailModel(this)
        }
        statusDetailModel.onFocusClicked = FocusClickListener(2, this)
        itemList.add(statusDetailModel)
        val finishedCount = RealmFocusAchievement.getFinishedCount(realm)
        // For example, 3 finished records and 12 monsters give "3/12". The numerator is the total
        // finished count from Realm, not a count of monsters.
        val countState = finishedCount.toString() + "/" + lists.size
        itemList.add(
            SectionTitleItemModel(
                getString(R.string.achievement_achievement),
                countState
            )
        )
        val models: MutableList<MonsterItemModel> = ArrayList()
        for (monster in lists) {
            val achievements: List<RealmFocusAchievement> =
                RealmFocusAchievement.getFinishedModelsByAchievementId(
                    realm, monster.identifier
                )
            // Keeps the largest timestamp, and the first record seeds it. For timestamps 100, 300
            // and 200 the result is 300. A monster with no finished records ends with 0L.
            var latestTimeStamp: Long? = null
            for (intervalItem in achievements) {
                if (latestTimeStamp == null) {
                    latestTimeStamp = intervalItem.timeStamp
                    continue
                }
                if (latestTimeStamp < (intervalItem.timeStamp)!!) {
                    latestTimeStamp = intervalItem.timeStamp
                }
            }
            if (latestTimeStamp == null) latestTimeStamp = 0L
            // Preferences are loaded at most once, before focusMonsterId is read; later iterations
            // skip the load.
            if (!AppPreferences.loaded) {
                AppPreferences.loadPreferences(this)
            }
            val isFocusMonster = monster.identifier == AppPreferences.focusMonsterId
            val model = MonsterItemModel(
                this, monster, achievements.size,
                latestTimeStamp, isFocusMonster
            )
            // Inserting at index 0 reverses the meta order. Because sortedWith is stable, items
            // that SortComparator ranks as equal keep that reversed order.
            models.add(0, model)
        }
        itemList.addAll(
            models.sortedWith(
                SortComparator(1)
            )
        )
        // Closed only after every query for this list has run.
        realm.close()
        adapter.items = itemList
        adapter.notifyDataSetChanged()
    }

    /**
     * The negative offsets pull each item outward: 4dp past its bottom and 8dp past each side,
     * with no change at the top.
     */
    inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = 0
            outRect.bottom = -ViewUtils2.dp(4)
            outRect.left = -ViewUtils2.dp(8)
            outRect.right = -ViewUtils2.dp(8)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0


        /**
         * Uses two Realm instances: shareRealm for the per-monster queries, closed after the loop,
         * and realm for the totals, closed after the image is captured.
         */
        fun shareAchievement(activity: FocusAchievementActivity) {
            val realm = Realm.getDefaultInstance()
            val hour = RealmFocusAchievement.getHourByInterval(
                RealmFocusAchievement.getAllIntervals(
                    realm
                )
            )
            val count = RealmFocusAchievement.getFinishedCount(
                realm
            )
            // MessageFormat puts hour, and below count, into the argument placeholders of each
            // resource pattern.
            val text1 = MessageFormat.format(
                activity.getString(R.string.achievement_focus_spent),
                hour
            )
            val text2 = MessageFormat.format(
                activity.getString(R.string.achievement_got_off),
                count
            )
            val shareRealm = Realm.getDefaultInstance()
            val achievements: MutableList<MonsterItemModel> = ArrayList()
            for (monster in MonsterMetaModel.getMonsterMetaModel(activity).monsters) {
                val finish =
                    RealmFocusAchievement.getFinishedModelsByAchievementId(
                        shareRealm, monster.identifier
                    )
                // Monsters with no finished records are left out, so the image only shows monsters
                // the user has earned.
                if (finish.isEmpty()) continue
                var latestTimeStamp: Long? = null
                for (intervalItem in finish) {
                    if (latestTimeStamp == null) {
                        latestTimeStamp = intervalItem.timeStamp
                        continue
                    }
                    if (latestTimeStamp < (intervalItem.timeStamp)!!) {
                        latestTimeStamp = intervalItem.timeStamp
                    }
                }
                if (latestTimeStamp == null) latestTimeStamp = 0L
                val model = MonsterItemModel(
                    activity,
                    monster, finish.size, latestTimeStamp
                )
                achievements.add(model)
            }
            shareRealm.close()
            val sortList = achievements.sortedWith(
                TimeStampComparator<Any>()
            )
            val padding = ShareImageRenderer.padding

            // This RecyclerView is never attached to a window. It gets a size only through the
            // manual measure and layout below, which must run before the capture.
            val contentRoot = RecyclerView(activity, null)
            val adapter = AchievementListAdapter(ContextWrapperHolder(activity, 0))
            val lm = GridLayoutManager(activity, 2)
            lm.spanSizeLookup = SpanSizeProvider()
            contentRoot.layoutManager = lm
            contentRoot.addItemDecoration(DividerDecoration())
            adapter.items = sortList
            contentRoot.adapter = adapter

            val width = LayoutConstants.maxWidthPx
            contentRoot.layoutParams = ViewGroup.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // An exact width with an unspecified height lets the list grow to the full height of
            // its content.
            val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            contentRoot.measure(measuredWidth, measuredHeight)
            contentRoot.layout(
                0, 0, contentRoot.measuredWidth,
                contentRoot.measuredHeight
            )

            val share = ShareImageRenderer.captureView(contentRoot, text1, true)
            // The two sentences are joined by a comma, so texts A and B become "A,B".
            val text = "$text1,$text2"
            realm.close()
            ShareUtils.shareImage(activity, share, text)
        }
    }
}
