/*
 * Shows one item of the today list as a card and, when a timer row is stored for the item, a live
 * countdown inside it. The init block inflates the card layout, looks up each child view and packs
 * them into the `binding` holder; bindItem then fills that holder from a TodaySingleItemModel each
 * time an item is shown. bindItem applies the style's sizes, text and icons, then looks up a
 * RealmTimerData row by the item's entry id. If a row is found, bindRunningTimer builds a
 * BaseCountdown whose callbacks redraw the timer text and colour, schedule the reminder alarm and
 * ask with a dialog when time runs out; otherwise the empty layout is shown. `customTimer` carries
 * the live countdown between binds, and each bind cancels the old one before it may set a new one.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.AppPreferences
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvotro.ihour.AlarmScheduler
import com.calvotro.ihour.DialogClickListener as BackupCancelClickListener
import com.calvotro.ihour.BaseActivity
import com.calvotro.ihour.BaseCountdown
import com.calvotro.ihour.DensityUtil
import com.calvotro.ihour.DialogConfirmListener
import com.calvotro.ihour.ItemActionListener
import com.calvotro.ihour.ItemClickListener
import com.calvotro.ihour.ItemStyle
import com.calvotro.ihour.R
import com.calvotro.ihour.TimeSlotAdapter
import com.calvotro.ihour.TimerPlayClickListener
import com.calvotro.ihour.TodayChildViewHolder
import com.calvotro.ihour.TodayTimerClickHandler
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.models.RealmTimerData
import com.calvotro.ihour.models.listItem.TodaySingleItemModel

import io.realm.Realm

import java.text.DecimalFormat
import java.text.MessageFormat
import java.text.NumberFormat
import java.util.Calendar

// View 容器（顶层）
class TodayChildItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Built once in init and kept for the view's life. Every bind and every listener reaches the
     * child views through this holder.
     */
    val binding: TodayChildViewHolder
    /**
     * Countdown of the currently bound item. It is null when that item has no stored timer row. It
     * is set as the last step of bindRunningTimer and is cancelled and cleared at the start of
     * each bindItem.
     */
    var customTimer: BaseCountdown? = null
    /**
     * The style last passed to bindItem. It keeps its single-style default until the first bind.
     */
    var itemStyle: ItemStyle = ItemStyle.STYLE_SINGLE
    val timerAdapter = TimeSlotAdapter(context)

    /**
     * Inflating without a parent leaves the root with no layout params, so addView at the end
     * gives it this FrameLayout's default ones. Each lookup below throws with the missing id's
     * resource name, so a layout that lacks any of these views fails when the view is constructed
     * rather than on first use.
     */
    init {
        // 最上层的容器
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_today_item_child, null, false
        ) as FrameLayout

        // 内容
        val content =
            view.findViewById<LinearLayout>(R.id.today_item_child_content) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_content
                )
            )

        val iconContainer =
            view.findViewById<ImageView>(R.id.today_item_child_icon_container) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_icon_container
                )
            )

        val timerAction =
            view.findViewById<ImageView>(R.id.today_item_child_timer_action) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_timer_action
                )
            )

        val option =
            view.findViewById<ImageView>(R.id.today_item_child_option) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_option
                )
            )

        val icon =
            view.findViewById<DefaultImageView>(R.id.today_item_child_icon) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_icon
                )
            )

        val taskIcon =
            view.findViewById<DefaultImageView>(R.id.today_item_child_task) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_task
                )
            )

        val toggle =
            view.findViewById<ImageView>(R.id.today_item_child_toggle) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_toggle
                )
            )

        val play =
            view.findViewById<ImageView>(R.id.today_item_child_play) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_play
                )
            )

        // Its horizontal LinearLayoutManager is attached in bindItem, not here.
        val progressInfo =
            view.findViewById<PickerRecyclerView>(R.id.today_item_child_progress_info) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_progress_info
                )
            )

        val totalDuration =
            view.findViewById<TextView>(R.id.today_item_child_total_duration) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_total_duration
                )
            )

        val timerTitle =
            view.findViewById<TextView>(R.id.today_item_child_timer_title) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_timer_title
                )
            )
        val description =
            view.findViewById<TextView>(R.id.today_item_child_description) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_description
                )
            )
        val reminderInfo =
            view.findViewById<TextView>(R.id.today_item_child_reminder_info) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_reminder_info
                )
            )
        val timer =
            view.findViewById<TextView>(R.id.today_item_child_timer) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_timer
                )
            )

        val title =
            view.findViewById<TextView>(R.id.today_item_child_title) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_title
                )
            )

        // bindItem slides this open through onTimerRunning when a timer row exists, and resets it
        // otherwise.
        val dragView =
            view.findViewById<DragFrameLayout>(R.id.drag_layout) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.drag_layout
                )
            )

        val border =
            view.findViewById<View>(R.id.today_item_child_border) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_border
                )
            )
        // The rest, initial and startup layouts are switched by showEmptyState and
        // bindRunningTimer, which both hide the rest view and show either the initial layout or
        // the startup layout.
        val restView =
            view.findViewById<LinearLayout>(R.id.today_item_child_rest_view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_rest_view
                )
            )
        val initialLayout =
            view.findViewById<LinearLayout>(R.id.today_item_initial_layout) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_initial_layout
                )
            )
        val startupView =
            view.findViewById<LinearLayout>(R.id.today_item_child_startup_view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.today_item_child_startup_view
                )
            )

        // The arguments are positional, so their order must follow TodayChildViewHolder's
        // constructor. Swapping two views of the same type would still compile but would bind the
        // wrong widget.
        binding = TodayChildViewHolder(
            view,
            content,
            iconContainer,
            timerAction,
            option,
            icon,
            taskIcon,
            toggle,
            play,
            progressInfo,
            totalDuration,
            timerTitle,
            description,
            reminderInfo,
            timer,
            title,
            dragView,
            border,
            restView,
            initialLayout,
            startupView
        )
        addView(view)
    }


    /**
     * Sets style, text, icons and theme first, then timer state, then listeners. The timer and
     * listener steps read fields that the earlier steps have already filled.
     */
    fun bindItem(data: TodaySingleItemModel, style: ItemStyle) {
        itemStyle = style
        // Only this method writes `data`, because its setter is private.
        this.data = data
        when (style) {
            ItemStyle.STYLE_SINGLE -> {
                // Single style hides the border and gives the card a 68 dp height with a 2 dp
                // right margin on the container.
                binding.todayItemChildBorder.visibility = GONE
                // 基础样式
                binding.todayItemChildContent.setBackgroundResource(R.drawable.background_today_item_child)
                binding.todayItemChildContent.layoutParams.height = DensityUtil.dip2px(68)
                val containerParams = binding.todayItemChildContainer.layoutParams as FrameLayout.LayoutParams
                containerParams.rightMargin = DensityUtil.dip2px(2)
            }

            // Head style only paints the border with the item's indicator drawable. Sizes and
            // margins are left as they already are.
            ItemStyle.STYLE_HEAD -> {
                binding.todayItemChildBorder.background = data.indicatorDrawable
            }

            ItemStyle.STYLE_FOOT -> {
                // Foot style is shorter at 58 dp and inset by 4 dp at the top and bottom and 8 dp
                // on the right, with a smaller icon container.
                binding.todayItemChildBorder.visibility = GONE
                // 首尾时样式
                binding.todayItemChildContent.setBackgroundResource(R.drawable.background_today_item_child_foot)
                binding.todayItemChildContent.layoutParams.height = DensityUtil.dip2px(58)
                val contentParams = binding.todayItemChildContainer.layoutParams as FrameLayout.LayoutParams
                contentParams.topMargin = DensityUtil.dip2px(4)
                contentParams.rightMargin = DensityUtil.dip2px(8)
                contentParams.bottomMargin = DensityUtil.dip2px(4)

                val iconContainerParams = binding.todayItemChildIconContainer.layoutParams as LinearLayout.LayoutParams
                iconContainerParams.width = DensityUtil.dip2px(34)
                iconContainerParams.height = DensityUtil.dip2px(34)
                iconContainerParams.rightMargin = DensityUtil.dip2px(10)
                // The icon, drawn back over its container, stays in the smaller container's centre.
                (binding.todayItemChildIcon.layoutParams as LinearLayout.LayoutParams).leftMargin = -DensityUtil.dip2px(39)
            }
        }

        binding.todayItemChildTitle.text = data.title

        binding.todayItemChildReminderInfo.apply {
            // An empty reminder hides the line. The text is still assigned in both cases, so a
            // hidden line carries the empty string.
            if (data.reminderInfo.isEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
            }
            text = data.reminderInfo
        }

        // Items flagged as in the bottom part get the grey title colour. All others get black.
        if (data.isInBottom) {
            binding.todayItemChildTitle.setTextColor(data.textColorGrey)
        } else {
            binding.todayItemChildTitle.setTextColor(data.textColorBlack)
        }
        binding.todayItemChildIcon.setImageURI(
            Uri.parse(
                YearQueries.getIconAssetUri(
                    data.iconId, context
                )
            )
        )

        // 确保读取了用户设置
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context)
        }

        // When the preference is on, the second icon shows the same asset as the main icon, since
        // both use data.iconId.
        if (AppPreferences.todayShowIcon) {
            binding.todayItemChildTask.visibility = VISIBLE
            binding.todayItemChildTask.setImageURI(
                Uri.parse(
                    YearQueries.getIconAssetUri(
                        data.iconId, context
                    )
                )
            )
        } else {
            binding.todayItemChildTask.visibility = GONE
        }

        // A new horizontal manager is created and attached on every bind, replacing the previous
        // one.
        val linearLayoutManager =
            LinearLayoutManager(binding.todayItemChildContainer.context, LinearLayoutManager.HORIZONTAL, false)
        binding.todayItemChildProgressInfo.layoutManager = linearLayoutManager

        val theme = data.themeModel
        // Without a theme, the container shows the drawable for the icon id. With a theme, it
        // shows the theme's drawable instead.
        if (theme == null) {
            binding.todayItemChildIconContainer.setImageDrawable(YearQueries.createIconDrawable(data.iconId, context))
        } else {
            val itemDrawable = YearQueries.createThemeDrawable(
                context, theme
            )
            binding.todayItemChildIconContainer.setImageDrawable(itemDrawable)
        }

        // Cancelling first stops an earlier item's countdown from ticking into these reused views.
        customTimer?.cancel()
        customTimer = null
        val realm = Realm.getDefaultInstance()

        // A row for data.entryId means a timer exists for this entry. Its realm is the instance
        // opened on the line above.
        val timerData = RealmTimerData.getModelById(realm, data.entryId)
        if (timerData != null) {
            // Posted so the card is measured before it slides open.
            binding.dragLayout.post { binding.dragLayout.onTimerRunning() }
            bindRunningTimer(binding, timerData, data)
            // This runs only after bindRunningTimer has stored the new countdown in customTimer:
            // it takes the state up from the stored row and ticks on.
            customTimer?.restore()
        } else {
            // With no row, the initial layout returns and the drag layout is reset, so a card left
            // slid open by an earlier item closes.
            showEmptyState(binding)
            binding.dragLayout.reset()
        }

        // The play action receives the same realm instance used for the timer lookup.
        DensityUtil.setOnClick(binding.todayItemChildPlay, ItemActionListener(this, binding, data, realm))

        DensityUtil.setOnClick(binding.todayItemChildOption, ItemClickListener(binding, this, data, 1))

        // The drag listener is given the style, so it can act differently for single, head and
        // foot cards.
        binding.dragLayout.setOnDragListener(
            TodayChildItemDragListener(
                this, data, binding, binding, style
            )
        )
    }

    /**
     * Switches to the startup layout and builds a countdown over the stored row, but does not
     * start it; bindItem calls restore after this returns. The countdown is stored in customTimer
     * only at the end.
     */
    fun bindRunningTimer(binding: TodayChildViewHolder, timerData: RealmTimerData, item: TodaySingleItemModel) {
        binding.todayItemInitialLayout.visibility = GONE
        binding.todayItemChildStartupView.visibility = VISIBLE
        binding.todayItemChildRestView.visibility = GONE
        val onGoingTimer = item.title
        binding.todayItemChildTimerTitle.text = onGoingTimer

        // The countdown works on the realm the row was read from, so its reads and writes go
        // through the instance bindItem opened.
        val realm = timerData.realm
        val timer = object : BaseCountdown(timerData, realm) {
            override fun onResumed() {
                // A running countdown shows its text in grey, and pausing restores colorPrimaryDark.
                binding.todayItemChildTimer.setTextColor(getContext().resources.getColor(R.color.md_grey_700))

                // The alarm is scheduled only when not paused and counting down, for now plus the
                // time left. For example, 1,500,000 ms left fires 25 minutes from now.
                if (paused.not() && !countingUp) {
                    val calendar = Calendar.getInstance()
                    val later = System.currentTimeMillis() + remainingMillis
                    calendar.timeInMillis = later
                    val context = getContext()
                    val customMessage = getContext().resources.getString(R.string.time_countdown_reminder_message)
                    // MessageFormat puts item.title into the reminder string's first placeholder.
                    // The alarm is keyed by item.requestId.
                    AlarmScheduler.setAlarm(
                        context, item.requestId, -1, MessageFormat
                            .format(customMessage, item.title), calendar
                    )
                }
            }

            // The time is split into whole hours, minutes and seconds. For example, 3,725,000 ms
            // gives 3725000/3600000 = 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown
            // as "01:02:05".
            override fun onTick(millSeconds: Long) {
                val hour = (millSeconds / (60 * 60 * 1000)).toInt()
                val minute = (millSeconds / (60 * 1000) % 60).toInt()
                val second = (millSeconds / 1000 % 60).toInt()

                // The "00" pattern pads each part to at least two digits. Hours are not wrapped,
                // so 100 hours shows as "100:00:00".
                val formatter: NumberFormat = DecimalFormat("00")
                val timeString =
                    formatter.format(hour) + ":" + formatter.format(minute) + ":" + formatter.format(second)
                binding.todayItemChildTimer.text = timeString
            }

            // The countdown is stopped before the dialog is built. The cast means the view must be
            // created with an Activity context; any other context throws here when a countdown
            // ends.
            override fun onFinish() {
                stop()
                val context = getContext()
                // The finishing check keeps the dialog off a window that is going away.
                if (!(context as android.app.Activity).isFinishing) {
                    val builder = AlertDialog.Builder(getContext())
                    val content = getContext()
                        .resources.getString(R.string.today_reminder_dialog_content)
                    val reminderContent = MessageFormat.format(content, item.title)
                    builder.setMessage(reminderContent)
                    // Cancel gets BackupCancelClickListener(1). Confirm gets the holder, the item,
                    // this countdown and the outer view, so it can change both the timer and the
                    // card.
                    builder.setNegativeButton(
                        getContext()
                            .resources.getString(R.string.dialog_button_cancel),
                        BackupCancelClickListener(1)
                    )
                    builder.setPositiveButton(
                        getContext()
                            .resources.getString(R.string.dialog_button_confirm),
                        DialogConfirmListener(binding, item, this, this@TodayChildItemView)
                    )
                    builder.show()
                }
            }

            // A paused countdown shows its text in colorPrimaryDark.
            override fun onPaused() {
                binding.todayItemChildTimer.setTextColor(getContext().resources.getColor(R.color.colorPrimaryDark))
            }
        }

        // The toggle icon and timer colour are set here from the stored row's state. Paused uses
        // the onPaused colour, and otherwise the onResumed colour is used.
        if (!timerData.isPaused) {
            // A running row shows the pause icon and a paused row shows the play icon, so the
            // toggle offers the opposite of the current state.
            binding.todayItemChildToggle.setImageResource(R.drawable.ic_today_item_pause)
        } else {
            binding.todayItemChildToggle.setImageResource(R.drawable.ic_today_item_play)
        }
        if (timerData.isPaused) {
            binding.todayItemChildTimer.setTextColor(context.resources.getColor(R.color.colorPrimaryDark))
        } else {
            binding.todayItemChildTimer.setTextColor(context.resources.getColor(R.color.md_grey_700))
        }

        // Both listeners hold this exact countdown object. A later bind builds a new countdown and
        // new listeners rather than reusing these.
        DensityUtil.setOnClick(binding.todayItemChildToggle, TimerPlayClickListener(binding, item, timer, this))

        DensityUtil.setOnClick(binding.todayItemChildTimerAction, TodayTimerClickHandler(binding, item, timer, this))

        // This is stored last, and bindItem's restore call right after this method depends on it.
        customTimer = timer
    }

    companion object {
        /**
         * Static, so code holding only a TodayChildViewHolder can reset a card without the view
         * instance. It leaves only the initial layout visible, with the startup and rest views
         * gone.
         */
        fun showEmptyState(binding: TodayChildViewHolder) {
            binding.todayItemChildStartupView.visibility = View.GONE
            binding.todayItemInitialLayout.visibility = View.VISIBLE
            binding.todayItemChildRestView.visibility = View.GONE
        }
    }

    /** The item last bound, null before the first bind. */
    var data: TodaySingleItemModel? = null
        /**
         * Only bindItem assigns this, on each bind, before it reads any views.
         */
        private set

}
