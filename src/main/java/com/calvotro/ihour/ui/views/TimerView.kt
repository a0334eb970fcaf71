/*
 * Shows a themed focus timer. applyTheme inflates one of several layout bindings, chosen by theme
 * identifier and by the compact or mini flag, copies its child views into this view's fields,
 * styles them from ThemeResources and wires the buttons to a TimeListener. updateTimer is then
 * called with times in seconds: it derives the shown value, splits it into digit fields through
 * updateDigits, pushes those into the FlipText digits, and refreshes the status, tip and tick
 * views. The theme and the lateinit digit and title views are set only by applyTheme, so it must
 * run before updateTimer, reset or updateDigits. onMeasure records the height, and both applyTheme
 * and onLayout post addThemeView, which puts the binding root into this frame and scales it down
 * when the frame is shorter than the theme's minimum height.
 */
package com.calvotro.ihour.ui.views

import com.calvotro.ihour.ThemeResources
import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.calvotro.ihour.FocusManager
import com.calvotro.ihour.R
import com.calvotro.ihour.ThemeBinding
import com.calvotro.ihour.ThemeBlackBinding
import com.calvotro.ihour.ThemeBlackCompactBinding
import com.calvotro.ihour.ThemeBlackFullBinding
import com.calvotro.ihour.ThemeCatBinding
import com.calvotro.ihour.ThemeCatCompactBinding
import com.calvotro.ihour.ThemeMoonBinding
import com.calvotro.ihour.ThemeMoonCompactBinding
import com.calvotro.ihour.ThemeRainbowBinding
import com.calvotro.ihour.ThemeRainbowCompactBinding
import com.calvotro.ihour.ThemeRainbowFullBinding
import com.calvotro.ihour.ThemeWoodBinding
import com.calvotro.ihour.ThemeWoodCompactBinding
import com.calvotro.ihour.models.FocusThemes
import com.calvotro.ihour.onClick
import com.calvotro.ihour.toPx
import com.calvotro.ihour.ui.application.AppApplication
import kotlin.math.abs
import kotlin.random.Random

/**
 * Hosts the inflated theme layout as its only child; all shown state lives in the fields below and
 * is rewritten on each updateTimer call.
 */
class TimerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Picked once per view from 0 until 5, so the same position in each tip array is used for the
     * view's whole life even as the array changes with progress.
     */
    private val messageIndex = Random.nextInt(5)
    /**
     * Set directly or through setTimeListener; the click handlers in applyTheme read it at click
     * time, so a listener set after applyTheme still receives the events.
     */
    var buttonListener: TimeListener? = null

    /**
     * The nullable views are bound only by the theme layouts that contain them; every use goes
     * through ?. so a layout without a given view simply skips it.
     */
    private var pauseLayout: FrameLayout? = null
    private var buttonLabel: TextView? = null

    private var playLayout: FrameLayout? = null
    private var pauseImageSelected: ImageView? = null
    private var pauseImage: ImageView? = null

    private var doneButton: FrameLayout? = null
    private var doneButtonText: AppCompatTextView? = null
    private var doneImage: ImageView? = null
    private var timeGroup: Group? = null

    /**
     * Every branch of applyTheme binds these four; the names follow HOURS_MINUTES mode, and in
     * MINUTES_SECONDS mode the same views show minutes and seconds.
     */
    private lateinit var hoursTens: FlipText
    private lateinit var hoursOnes: FlipText
    private lateinit var minutesTens: FlipText
    private lateinit var minutesOnes: FlipText
    /**
     * Bound only by the theme_moon layouts; they receive digit5Value and digit6Value, which
     * updateDigits fills only in HOURS_MINUTES_SECONDS mode.
     */
    private var extraDigit1: FlipText? = null
    private var extraDigit2: FlipText? = null

    /**
     * Bound only by layouts that show text; setStatusAndTip decides per theme which of the two
     * gets the status and which gets the tip.
     */
    private var statusLabel: TextView? = null
    private var tipLabel: TextView? = null
    private var tickImage: ImageView? = null

    /**
     * Unit captions for the two digit pairs; updateDigits rewrites them for the current mode.
     */
    private lateinit var titleLine1: TextView
    private lateinit var titleLine2: TextView

    /**
     * Separator between digit pairs, bound by the cat and moon layouts and the compact rainbow
     * layout; applyTheme sets its shape, colour and width.
     */
    private var dotView: TimerDotView? = null

    /**
     * Filled by updateDigits: 1 and 2 feed hoursTens and hoursOnes, 3 and 4 the minute views, 5
     * and 6 the extra digits. Hours above 99 give a first value above 9, since hours / 10 is not
     * limited.
     */
    private var digit1Value: Int = 0
    private var digit2Value: Int = 0
    private var digit3Value: Int = 0
    private var digit4Value: Int = 0
    private var digit5Value: Int = 0
    private var digit6Value: Int = 0

    private var title: String? = null
    private var totalTime: Long = 0L       // Timer total time
    /**
     * Seconds shown on the digits, derived in updateTimer; the mode getter reads it, so it decides
     * whether hours or seconds are shown.
     */
    private var displayTime: Long = 0L


    /**
     * Seconds passed to setStatusAndTip: in disable-phone mode it is subtracted from 300 together
     * with breakTime, otherwise it is shown as the paused time.
     */
    private var elapsedTime: Long = 0L

    /**
     * Seconds of break, read only by the disable-phone countdown text.
     */
    private var breakTime: Long = 0L

    /**
     * Seconds from the latest update: count-down mode compares it with totalTime, while count-up
     * mode shows it directly and picks tips by it.
     */
    private var currentTime: Long = 0L

    private var isCountUp: Boolean = false
    /**
     * Only reset() writes this field, setting it to false; updateTimer reads this field, not its
     * parameter of the same name, when choosing displayTime.
     */
    private var isReset: Boolean = false
    /**
     * isCompact and isMini are copied from applyTheme and choose the binding, which labels show
     * text, and whether addThemeView may scale.
     */
    private var isCompact: Boolean = false
    private var isMini: Boolean = false
    /**
     * Height from the latest onMeasure, compared by addThemeView with the theme's minimum height.
     */
    private var measuredHeight: Int = 0
    /**
     * Factor applied to both axes of the theme root; it stays 1 unless addThemeView shrinks the
     * layout.
     */
    private var scale: Float = 1f
    /**
     * Set by applyTheme to the inflated layout; addThemeView adds its root as this frame's child,
     * so reading it before applyTheme throws for an uninitialized lateinit property.
     */
    lateinit var themeBinding: ThemeBinding

    lateinit var theme: FocusThemes.FocusTheme
    /**
     * Tap target from the theme layout; applyTheme makes it call onFinish only in mini mode.
     */
    private var touchView: View? = null

    /**
     * Pushes one tick of timer state into the views, with all times in seconds. The steps run in a
     * fixed order: store the times, derive displayTime, fill the digit fields, then push them. The
     * FlipText calls read the fields that updateDigits has just written.
     */
    fun updateTimer(
        isReset: Boolean,
        title: String?,
        currentTime: Long,
        elapsedTime: Long,
        breakTime: Long,
        totalTime: Long,
        isCountUp: Boolean,
        isCountDown: Boolean
    ) {
        // totalTime and isCountUp are stored before anything reads them; getTipText, reached
        // through setStatusAndTip, depends on both.
        this.totalTime = totalTime
        this.isCountUp = isCountUp
        if (isReset) {
            this.currentTime = currentTime
            this.elapsedTime = elapsedTime
            this.breakTime = breakTime

            // end_up labels the button for count-up timers and end labels it for count-down ones.
            if (isCountUp) buttonLabel?.setText(R.string.end_up)
            else buttonLabel?.setText(R.string.end)
        }

        this.title = title

        // isCountDown shows the digit group and hides the pause layout, matching isRunning in
        // applyTheme; otherwise the pause layout replaces the digits.
        if (isCountDown) {
            timeGroup?.visibility = VISIBLE
            pauseLayout?.visibility = GONE
        } else {
            timeGroup?.visibility = GONE
            pauseLayout?.visibility = VISIBLE
        }

        this.currentTime = currentTime
        this.elapsedTime = elapsedTime
        this.breakTime = breakTime

        // Count-down mode shows the distance from totalTime: totalTime 1500 and currentTime 900
        // give 600, shown as 10:00. abs keeps the value positive once currentTime passes
        // totalTime, so 1560 shows 60. Count-up mode shows currentTime itself.
        displayTime = if (!isCountUp && !this.isReset) {
            abs(totalTime - currentTime)
        } else {
            currentTime
        }
        if (isCountUp) buttonLabel?.setText(R.string.end_up)
        else buttonLabel?.setText(R.string.end)

        // Must precede the setValue calls, which read the digit fields it writes; it picks its
        // mode from the displayTime set just above.
        this.updateDigits(this.displayTime)
        hoursTens.setValue(digit1Value,theme.isFlip)
        hoursOnes.setValue(digit2Value,theme.isFlip)
        minutesTens.setValue(digit3Value,theme.isFlip)
        minutesOnes.setValue(digit4Value,theme.isFlip)
        // digit5Value and digit6Value change only in HOURS_MINUTES_SECONDS mode; in other modes
        // these calls push whatever values were stored earlier.
        extraDigit1?.setValue(digit5Value,theme.isFlip)
        extraDigit2?.setValue(digit6Value,theme.isFlip)

        this.setStatusAndTip(isCountDown)

        // Blue while isCountDown is true. Otherwise every tenth second (currentTime 40, 50 and so
        // on) takes a random one of three colours, and other seconds, such as 41, show grey.
        tickImage?.setImageResource(if (isCountDown) R.drawable.ticknumber_ticker_blue else when (currentTime % 10) {
            0L -> {
                listOf(
                        R.drawable.ticknumber_ticker_orange,
                        R.drawable.ticknumber_ticker_pink,
                        R.drawable.ticknumber_ticker_purple
                ).random()
            }
            else -> R.drawable.ticknumber_ticker_grey
        })
    }

    /**
     * Writes the top status line and the bottom tip into whichever labels the theme layout uses
     * for them, depending on theme, compact state, isCountDown and disable-phone mode.
     */
    private fun setStatusAndTip(isCountDown: Boolean) {
        // Both labels are cleared first, so a label not chosen as top or bottom view in this call
        // ends up empty.
        tipLabel?.text = null
        statusLabel?.text = null

        // In disable-phone mode pauses are capped, and the countdown text shows the time left instead of
        // the paused time.
        val doubleTime  = FocusManager.isDisablePhoneMode()

        // Null means the theme has no top text in this state; for example, compact cat, moon or
        // wood show none while isCountDown is false.
        val topView: TextView? =
                when (theme.identifier) {
                    "theme_black" -> {
                        if (isCountDown) tipLabel
                        else null
                    }
                    "theme_cat" -> {
                        if (isCountDown && !isCompact) tipLabel
                        else null
                    }
                    "theme_moon" -> {
                        if (isCompact) {
                            if (isCountDown) tipLabel
                            else null
                        } else statusLabel
                    }
                    "theme_rainbow" -> {
                        if (isCountDown) tipLabel
                        else null
                    }
                    "theme_wood" -> {
                        if (isCompact) {
                            if (isCountDown) tipLabel
                            else null
                        } else statusLabel
                    }
                    else -> statusLabel
                }

        // For theme_black the condition reduces to: not compact, and not isCountDown in
        // disable-phone mode. theme_cat never shows a tip here.
        val bottomView: TextView? =
                when (theme.identifier) {
                    "theme_black" -> {
                        if ((!isCompact && !isCountDown && doubleTime) || (!isCompact && !doubleTime)) tipLabel
                        else null
                    }
                    "theme_cat" -> {
                        null
                    }
                    "theme_moon" -> {
                        if (isCompact) null
                        else tipLabel
                    }
                    "theme_rainbow" -> {
                        if (isCountDown && doubleTime) null
                        else tipLabel
                    }
                    "theme_wood" -> {
                        if (isCompact) null
                        else tipLabel
                    }
                    else -> tipLabel
                }


        if (isCountDown) {
            if (doubleTime) {
                // The pause is limited to 300 seconds including breaks
                val endTime = DateUtils.formatElapsedTime(300 - elapsedTime - breakTime)
                // Example: elapsedTime 120 and breakTime 30 leave 150 seconds, which
                // formatElapsedTime shows as 02:30; single-line themes drop the title line.
                topView?.text = when (theme.isTextStatusSingleLine) {
                    true -> "${context.getString(R.string.ends_in_time)} $endTime"
                    false -> "$title\n${context.getString(R.string.ends_in_time)} $endTime"
                }
            } else {
                // Outside disable-phone mode, elapsedTime is shown as the paused time, and only
                // themes with isShowPauseTimeInNormalMode write it; for other themes the top label
                // stays empty from the clearing above.
                val endTime = DateUtils.formatElapsedTime(elapsedTime)
                if (theme.isShowPauseTimeInNormalMode) {
                    topView?.text = when (theme.isTextStatusSingleLine) {
                        true -> "${context.getString(R.string.paused_time)} $endTime"
                        false -> "$title\n${context.getString(R.string.paused_time)} $endTime"
                    }
                }
            }
        } else {
            // When title equals AppApplication.appName, only the paused_at text is shown and the title
            // is not appended.
            topView?.text = if (title == AppApplication.appName) context.getString(R.string.paused_at) else context.getString(R.string.paused_at) + title
        }

        // Written after the top text. When topView and bottomView are the same label, as for
        // non-compact theme_black or for theme_rainbow during isCountDown outside disable-phone
        // mode, the tip replaces the status text.
        val tip: String = getTipText()
        // Skips the assignment when the text already matches, so an unchanged tip is not set again
        // on each update.
        if (bottomView?.text != tip) bottomView?.text = tip
    }

    /**
     * Picks a tip array by how far the timer has run and returns the entry at messageIndex.
     */
    fun getTipText(): String {
        // updateTimer stores totalTime on every call, so the ratio is the share of the countdown
        // gone. Example: 900 / 1500 = 0.6 picks timer_tips_60. Before the first update totalTime
        // is 0, the ratio is NaN, every comparison is false, and timer_tips_20 is used.
        val progress = if (isCountUp) 0f else currentTime.toFloat() / totalTime.toFloat()
        // Count-up thresholds are in seconds and each bound is exclusive: 1900 picks
        // timer_tips_40, 4000 picks timer_tips_hour, and above 7200 picks timer_tips_long. Exactly
        // 3600 still gives timer_tips_40.
        val tips: Array<String> =
                if (isCountUp) {
                    when {
                        currentTime > 7200 -> resources.getStringArray(R.array.timer_tips_long)
                        currentTime > 3600 -> resources.getStringArray(R.array.timer_tips_hour)
                        currentTime > 1800 -> resources.getStringArray(R.array.timer_tips_40)
                        else -> resources.getStringArray(R.array.timer_tips_20)
                    }
                } else {
                    when {
                        progress > 0.8f -> resources.getStringArray(R.array.timer_tips_90)
                        progress > 0.5f -> resources.getStringArray(R.array.timer_tips_60)
                        progress > 0.3f -> resources.getStringArray(R.array.timer_tips_40)
                        else -> resources.getStringArray(R.array.timer_tips_20)
                    }
                }
        // Arrays with fewer than messageIndex + 1 entries fall back to the first entry; an empty
        // array makes first() throw NoSuchElementException.
        return if (messageIndex in 0..tips.size - 1) {
            tips[messageIndex]
        } else {
            tips.first()
        }
    }

    /**
     * Zeroes all times and the digit fields and resets each FlipText. updateDigits(0) also
     * rewrites the captions for displayTime 0, so they read minutes and seconds unless the theme
     * has three digit pairs. Requires applyTheme first, since the digit views are lateinit.
     */
    fun reset() {
        totalTime = 0L
        displayTime = 0L
        elapsedTime = 0L
        breakTime = 0L
        currentTime = 0L
        updateDigits(0L)
        hoursTens.reset()
        hoursOnes.reset()
        minutesTens.reset()
        minutesOnes.reset()
        extraDigit1?.reset()
        extraDigit2?.reset()
        isReset = false
    }

    /**
     * Splits seconds into hours, minutes and seconds, then writes the digit fields and captions
     * for the current mode. Example: 3725 is above 3600, giving 1 hour with 125 left, so 2 minutes
     * and 5 seconds; HOURS_MINUTES then stores 0, 1, 0, 2. The mode comes from displayTime, not
     * from the argument, so callers set displayTime first.
     */
    fun updateDigits(seconds: Long) {
        var hours = 0
        var minutes = 0
        var secs = 0

        // The bound is exclusive: 3600 takes the else branch as 60 minutes and 0 seconds, which
        // MINUTES_SECONDS (chosen for displayTime up to 3600) shows as 60:00.
        if (seconds > 3600) {
            hours = seconds.toInt() / 3600
            secs = seconds.toInt() % 3600
            if (secs == 0) {
                minutes = 0
                secs = 0
            } else {
                minutes = secs / 60
                secs %= 60
                if (secs == 0) {
                    secs = 0
                }
            }
        } else {
            // Below the hour bound, hours stay 0. Negative input gives negative minutes and
            // seconds; for example, -65 gives -1 and -5, which the clamps below turn into 0
            // digits.
            minutes = seconds.toInt() / 60
            secs = seconds.toInt() % 60
            if (secs == 0) {
                secs = 0
            }
        }

        // Each digit is the tens or ones of its unit, and each clamp turns a negative value into
        // 0.
        when (mode) {
            DisplayMode.HOURS_MINUTES -> {
                digit1Value = hours / 10
                digit1Value = if (digit1Value < 0) 0 else digit1Value
                digit2Value = hours - digit1Value * 10
                digit2Value = if (digit2Value < 0) 0 else digit2Value

                digit3Value = minutes / 10
                digit3Value = if (digit3Value < 0) 0 else digit3Value
                digit4Value = minutes - digit3Value * 10
                digit4Value = if (digit4Value < 0) 0 else digit4Value

                titleLine1.text = context.getString(R.string.word_hours)
                titleLine2.text = context.getString(R.string.word_minutes)
            }
            DisplayMode.MINUTES_SECONDS -> {
                digit1Value = minutes / 10
                digit1Value = if (digit1Value < 0) 0 else digit1Value
                digit2Value = minutes - digit1Value * 10
                digit2Value = if (digit2Value < 0) 0 else digit2Value

                digit3Value = secs / 10
                digit3Value = if (digit3Value < 0) 0 else digit3Value
                digit4Value = secs - digit3Value * 10
                digit4Value = if (digit4Value < 0) 0 else digit4Value

                titleLine1.text = context.getString(R.string.word_minutes)
                titleLine2.text = context.getString(R.string.word_seconds)
            }
            // Seconds go to digit5Value and digit6Value, shown by the extra digits where they are
            // bound; the captions stay hours and minutes.
            DisplayMode.HOURS_MINUTES_SECONDS -> {
                digit1Value = hours / 10
                digit1Value = if (digit1Value < 0) 0 else digit1Value
                digit2Value = hours - digit1Value * 10
                digit2Value = if (digit2Value < 0) 0 else digit2Value

                digit3Value = minutes / 10
                digit3Value = if (digit3Value < 0) 0 else digit3Value
                digit4Value = minutes - digit3Value * 10
                digit4Value = if (digit4Value < 0) 0 else digit4Value

                digit5Value = secs / 10
                digit5Value = if (digit5Value < 0) 0 else digit5Value
                digit6Value = secs - digit5Value * 10
                digit6Value = if (digit6Value < 0) 0 else digit6Value

                titleLine1.text = context.getString(R.string.word_hours)
                titleLine2.text = context.getString(R.string.word_minutes)
            }
        }
    }

    /**
     * Three-digit themes always show all units. Otherwise, up to 3600 seconds shows minutes and
     * seconds, and longer times show hours and minutes, so 3601 switches to 01:00.
     */
    private val mode: DisplayMode
        get() =
            when {
                theme.hasThreeDigitView -> DisplayMode.HOURS_MINUTES_SECONDS
                displayTime <= 3600 -> DisplayMode.MINUTES_SECONDS
                else -> DisplayMode.HOURS_MINUTES
            }

    /**
     * A changed size or position rebuilds the theme child; posting defers the removeAllViews and
     * addView calls until after this layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            post { addThemeView() }
        }
    }

    /**
     * Keeps the measured height for addThemeView, which compares it with the theme's minimum
     * height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth
        measuredHeight = getMeasuredHeight()
    }

    // Scales the theme layout down when the view is shorter than the theme's minimum height
    private fun addThemeView() {
        // Detaches the previous theme root; the same root may be added again below, and a view
        // that still has a parent cannot be added.
        removeAllViews()

        val flp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        // Only a visible view that is neither mini nor compact is scaled. Example: a measured
        // height of 400 against a minimum of 500 (both after toPx) lays the root out 500 tall and
        // draws it at 0.8 of that size.
        scale = if ((visibility == View.VISIBLE) and !isMini and !isCompact and (measuredHeight < theme.minHeight.toPx())) {
            flp.height = theme.minHeight.toPx()
            measuredHeight.toFloat() / theme.minHeight.toPx().toFloat()
        }
        else 1f

        // The scale is applied around the root's pivot, which by default is its centre.
        val content = themeBinding.root
        content.scaleX = scale
        content.scaleY = scale
        addView(content, flp)
        theme.identifier
    }

    /**
     * Chosen by the mode getter; it decides which units updateDigits writes and which captions it
     * sets.
     */
    private enum class DisplayMode {
        HOURS_MINUTES,
        MINUTES_SECONDS,
        HOURS_MINUTES_SECONDS
    }

    /**
     * applyTheme wires playLayout to onStart and pauseLayout to onPause; doneButton, and the touch
     * area in mini mode, go to onFinish.
     */
    interface TimeListener {
        fun onStart()
        fun onPause()
        fun onFinish()
    }

    /**
     * Same as assigning buttonListener directly.
     */
    fun setTimeListener(listener: TimeListener) {
        this.buttonListener = listener
    }

    companion object {
        /**
         * Binds v to a theme. It inflates the layout for the theme identifier and the compact or
         * mini flag, stores that layout's views in v's fields and styles them from ThemeResources.
         * It then sets the digits from v's current displayTime, wires the clicks, and posts
         * addThemeView to put the new root on screen. isCompact wins over isMini where a theme has
         * both layouts. Fields that a branch does not assign keep what an earlier call stored,
         * since nothing here clears them.
         */
        @JvmStatic
        fun applyTheme(v: TimerView,theme: FocusThemes.FocusTheme,isCompact: Boolean = false,isRunning: Boolean = false,isMini: Boolean = false) {
            v.theme = theme
            v.isCompact = isCompact
            v.isMini = isMini

            // An identifier not listed here assigns no binding; the later use of the lateinit
            // titleLine1 then throws unless an earlier call set it.
            when (theme.identifier) {

                "theme_black" -> {
                    val inflater = LayoutInflater.from(v.context)
                    // Compact black uses the Full layout and mini uses the Compact layout; the
                    // mini layout binds no buttons, labels or touch area.
                    if (isCompact) {
                        val binding = ThemeBlackFullBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout
                        v.pauseImageSelected = binding.pauseImageSelected
                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4
                    } else if (isMini) {
                        val binding = ThemeBlackCompactBinding.inflate(inflater, null, false)
                        v.themeBinding = binding
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4

                    } else {
                        val binding = ThemeBlackBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout
                        v.buttonLabel = binding.buttonLabel
                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneButtonText = binding.doneButtonText
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup
                        v.statusLabel = binding.statusLabel
                        v.tipLabel = binding.tipLabel
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4
                    }
                }
                "theme_cat" -> {
                    val inflater = LayoutInflater.from(v.context)
                    // The if expression yields the tick image of whichever cat layout was
                    // inflated, and it is stored below; cat is the only theme that binds
                    // tickImage.
                    val binding: ImageView = if (isCompact) {
                        val binding = ThemeCatCompactBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout
                        v.pauseImageSelected = binding.pauseImageSelected

                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup

                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2
                        v.dotView = binding.timeDot

                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4

                        binding.tickImage
                    } else {
                        val binding = ThemeCatBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout
                        v.buttonLabel = binding.buttonLabel

                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneButtonText = binding.doneButtonText
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup

                        v.statusLabel = binding.statusLabel
                        v.tipLabel = binding.tipLabel
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2
                        v.dotView = binding.timeDot
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4
                        binding.tickImage
                    }

                    v.tickImage = binding

                }
                "theme_moon" -> {
                    val inflater = LayoutInflater.from(v.context)
                    if (isCompact) {
                        val binding = ThemeMoonCompactBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout
                        v.pauseImageSelected = binding.pauseImageSelected
                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton

                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup
                        v.tipLabel = binding.tipLabel
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2

                        v.dotView = binding.timeDot
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4

                        // The moon layouts are the only ones that bind timeDigital5 and
                        // timeDigital6 as the extra digits.
                        v.extraDigit1 = binding.timeDigital5

                        v.extraDigit2 = binding.timeDigital6

                    } else {
                        val binding = ThemeMoonBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout

                        v.buttonLabel = binding.buttonLabel
                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneButtonText = binding.doneButtonText

                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup
                        v.statusLabel = binding.statusLabel
                        v.tipLabel = binding.tipLabel
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2
                        v.dotView = binding.timeDot
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4

                        v.extraDigit1 = binding.timeDigital5

                        v.extraDigit2 = binding.timeDigital6
                    }
                }
                "theme_wood" -> {
                    val inflater = LayoutInflater.from(v.context)
                    if (isCompact) {
                        val binding = ThemeWoodCompactBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout

                        v.pauseImageSelected = binding.pauseImageSelected

                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2

                        v.hoursTens = binding.timeDigital1

                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4
                    } else {
                        val binding = ThemeWoodBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout

                        v.buttonLabel = binding.buttonLabel

                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneButtonText = binding.doneButtonText
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup

                        v.statusLabel = binding.statusLabel
                        v.tipLabel = binding.tipLabel
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2

                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4
                    }
                }
                "theme_rainbow" -> {
                    val inflater = LayoutInflater.from(v.context)
                    // As with black, compact rainbow uses the Full layout, and mini uses the
                    // Compact layout with digits and captions only.
                    if (isCompact) {
                        val binding = ThemeRainbowFullBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout

                        v.pauseImageSelected = binding.pauseImageSelected

                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage
                        v.doneButton = binding.doneButton
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup
                        v.statusLabel = binding.statusLabel
                        v.tipLabel = binding.tipLabel
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2

                        v.dotView = binding.timeDot
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4
                    } else if (isMini) {
                        val binding = ThemeRainbowCompactBinding.inflate(inflater, null, false)
                        v.themeBinding = binding
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2
                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4
                    } else {
                        val binding = ThemeRainbowBinding.inflate(inflater, null, false)
                        v.themeBinding = binding

                        v.touchView = binding.touchArea
                        v.playLayout = binding.playLayout
                        v.buttonLabel = binding.buttonLabel
                        v.pauseLayout = binding.pauseLayout
                        v.pauseImage = binding.pauseImage

                        v.doneButton = binding.doneButton
                        v.doneButtonText = binding.doneButtonText
                        v.doneImage = binding.doneImage
                        v.timeGroup = binding.timeGroup
                        v.statusLabel = binding.statusLabel
                        v.tipLabel = binding.tipLabel
                        v.titleLine1 = binding.timeTitle1
                        v.titleLine2 = binding.timeTitle2

                        v.hoursTens = binding.timeDigital1
                        v.hoursOnes = binding.timeDigital2
                        v.minutesTens = binding.timeDigital3
                        v.minutesOnes = binding.timeDigital4

                    }
                }
            }

            // The label's layout params must be ConstraintLayout params, or the cast throws; only
            // the bottom margin is replaced, and the other three are kept.
            v.statusLabel?.apply {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                val left = lp.leftMargin
                val top = lp.topMargin
                val right = lp.rightMargin
                val bottom = ThemeResources.getInt("timer_view.status_label.bottom_margin", theme.identifier).toPx()
                lp.setMargins(left, top, right, bottom)

                setTextColor(ThemeResources.getColor("timer_view.status_label.font_color", theme.identifier))
                textSize = ThemeResources.getFloat("timer_view.status_label.font_size", theme.identifier)
            }

            v.tipLabel?.apply {

                val lp = layoutParams as ConstraintLayout.LayoutParams
                val left = lp.leftMargin
                val top = lp.topMargin
                val right = lp.rightMargin
                val bottom = ThemeResources.getInt("timer_view.tip_label.bottom_margin", theme.identifier).toPx()
                lp.setMargins(left, top, right, bottom)

                setTextColor(ThemeResources.getColor("timer_view.tip_label.font_color", theme.identifier))
                textSize = ThemeResources.getFloat("timer_view.tip_label.font_size", theme.identifier)


                // Fills the tip before the first updateTimer call, from whatever times v already
                // holds.
                this.text = v.getTipText()
            }

            // Both captions use the same colour, size and font keys.
            v.titleLine1.apply {

                setTextColor(ThemeResources.getColor("timer_view.min_text.font_color", theme.identifier))

                textSize = ThemeResources.getFloat("timer_view.min_text.font_size", theme.identifier)


                typeface = ThemeResources.getTypeface(context, "timer_view.min_text.font_name", theme.identifier)
            }

            v.titleLine2.apply {
                setTextColor(ThemeResources.getColor("timer_view.min_text.font_color", theme.identifier))

                textSize = ThemeResources.getFloat("timer_view.min_text.font_size", theme.identifier)

                typeface = ThemeResources.getTypeface(context, "timer_view.min_text.font_name", theme.identifier)

            }

            v.dotView?.apply {

                // resolveValue's result is used only when it is a Boolean; anything else,
                // including null, gives false.
                val radius = ThemeResources.resolveValue("timer_view.point.is_radius", theme.identifier, ThemeResources.isDark(), ThemeResources.landscape) as? Boolean
                setRadius(radius ?: false)


                val color = ThemeResources.getColor("timer_view.point.color", theme.identifier)

                val w = ThemeResources.getInt("timer_view.point.width", theme.identifier).toPx()


                pointPaint.color = color
                pointWidth = w
                // The dot's width and paint change outside a layout pass, so it asks for a new
                // one.
                requestLayout()
            }


            // Index 0 of the theme's background names serves both tens digits, and index 1 both
            // ones digits; compact mode uses the bgImageNameH list instead.
            var digit1Bg = (if (isCompact) theme.bgImageNameH?.get(0) else theme.bgImageName?.get(0)).let {
                ThemeResources.getDrawableId(v.context, it)
            }

            var digit2Bg = (if (isCompact) theme.bgImageNameH?.get(1) else theme.bgImageName?.get(1)).let {
                ThemeResources.getDrawableId(v.context, it)
            }

            val wood = theme.identifier == "theme_wood"

            // The digit fields are refreshed from displayTime before configure reads them, so
            // applying a theme mid-session keeps showing the current time.
            v.updateDigits(v.displayTime)
            v.hoursTens.configure(v.digit1Value, digit1Bg, 1f, false, theme.isFlip, wood)
            v.hoursOnes.configure(v.digit2Value, digit2Bg, 1f, false, theme.isFlip, wood)
            v.minutesTens.configure(v.digit3Value, digit1Bg, 1f, false, theme.isFlip, wood)
            v.minutesOnes.configure(v.digit4Value, digit2Bg, 1f, false, theme.isFlip, wood)
            // The extra digits get background 0 and no flip or wood setting, unlike the four main
            // digits.
            v.extraDigit1?.configure(v.digit5Value, 0, 1f, true, false, false)
            v.extraDigit2?.configure(v.digit6Value, 0, 1f, true, false, false)

            // Same visibility rule as isCountDown in updateTimer.
            if (isRunning) {
                v.timeGroup?.visibility = View.VISIBLE
                v.pauseLayout?.visibility = View.GONE
            } else {
                v.timeGroup?.visibility = View.GONE
                v.pauseLayout?.visibility = View.VISIBLE
            }

            v.doneButton?.apply {
                // Only the top margin comes from the theme; left, right and bottom are kept.
                val lp = layoutParams as ConstraintLayout.LayoutParams
                val left = lp.leftMargin
                val top = ThemeResources.getInt("timer_view.button.top_margin", theme.identifier).toPx()
                val right = lp.rightMargin
                val bottom = lp.bottomMargin
                lp.setMargins(left, top, right, bottom)




                setBackgroundResource(ThemeResources.getImageResource(context, "timer_view.done_button.mask_image", theme.identifier))
                backgroundTintList = ColorStateList.valueOf(ThemeResources.getColor("timer_view.button.bg_color", theme.identifier))

                // Id 0 is not a valid resource, so the foreground overlay is set only when the
                // theme returns a nonzero id.
                ThemeResources.getImageResource(context, "timer_view.done_button.bg_image", theme.identifier).takeIf { it != 0 }?.let {
                    foreground = ContextCompat.getDrawable(context, it)
                }


                // Clears padding, since setBackgroundResource takes on the padding of a background
                // drawable that has its own.
                setPaddingRelative(0, 0, 0, 0)


                // The button disables itself before notifying onFinish, so a further tap does not
                // reach onFinish again; this class never enables it again.
                onClick {
                    isEnabled = false
                    v.buttonListener?.onFinish()
                }
            }

            v.doneButtonText?.apply {
                setTextColor(ThemeResources.getColor("timer_view.button.font_color", theme.identifier))
                textSize = ThemeResources.getFloat("timer_view.button.font_size", theme.identifier)
            }

            v.doneImage?.apply {
                val imgName = ThemeResources.getImageResource(v.context, "timer_view.done_button.image", theme.identifier)

                setImageResource(imgName)
            }

            // Shares the button top-margin key with doneButton and playLayout.
            v.pauseLayout?.apply {

                val lp = layoutParams as ConstraintLayout.LayoutParams
                val left = lp.leftMargin
                val top = ThemeResources.getInt("timer_view.button.top_margin", theme.identifier).toPx()
                val right = lp.rightMargin
                val bottom = lp.bottomMargin
                lp.setMargins(left, top, right, bottom)


                setBackgroundResource(ThemeResources.getImageResource(context, "timer_view.pause_button.mask_image", theme.identifier))
                backgroundTintList = ColorStateList.valueOf(ThemeResources.getColor("timer_view.button.bg_color", theme.identifier))

                ThemeResources.getImageResource(context, "timer_view.pause_button.bg_image", theme.identifier).takeIf { it != 0 }?.let {
                    foreground = ContextCompat.getDrawable(context, it)
                }
                setPaddingRelative(0, 0, 0, 0)

                onClick { v.buttonListener?.onPause() }

            }

            v.pauseImage?.setImageResource(ThemeResources.getImageResource(v.context, "timer_view.pause_button.image.normal", theme.identifier))

            // Uses the pause button's mask, tint and overlay keys, so the play and pause controls
            // get the same background.
            v.playLayout?.apply {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                val left = lp.leftMargin
                val top = ThemeResources.getInt("timer_view.button.top_margin", theme.identifier).toPx()
                val right = lp.rightMargin
                val bottom = lp.bottomMargin
                lp.setMargins(left, top, right, bottom)

                setBackgroundResource(ThemeResources.getImageResource(context, "timer_view.pause_button.mask_image", theme.identifier))
                backgroundTintList = ColorStateList.valueOf(ThemeResources.getColor("timer_view.button.bg_color", theme.identifier))

                ThemeResources.getImageResource(context, "timer_view.pause_button.bg_image", theme.identifier).takeIf { it != 0 }?.let {
                    foreground = ContextCompat.getDrawable(context, it)
                }
                setPaddingRelative(0, 0, 0, 0)

                onClick { v.buttonListener?.onStart() }
            }

            v.buttonLabel?.apply {
                setTextColor(ThemeResources.getColor("timer_view.button.font_color", theme.identifier))
                textSize = ThemeResources.getFloat("timer_view.button.font_size", theme.identifier)
            }

            v.pauseImageSelected?.setImageResource(ThemeResources.getImageResource(v.context, "timer_view.pause_button.image.selected", theme.identifier))
            // isMini is this call's argument, captured by the click handler; outside mini mode a
            // tap does nothing here.
            v.touchView?.apply {
                onClick {
                    if (isMini) v.buttonListener?.onFinish()
                }
            }

            // Posted so the swap runs after this call returns; onLayout also posts it when the
            // size or position changes.
            v.post { v.addThemeView() }

        }
    }
}
