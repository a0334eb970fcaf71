/*
 * Shows the result sheet for a finished focus session. onCreate reads the finish type and a
 * snapshot of session figures from FocusSessionActions into fields. setupContent builds the view
 * from them: it styles the sheet for the finish type, fills in the statistics, and starts a
 * one-second intro animation followed by a five-second progress animation. Both animations report
 * to listener classes that are given this fragment. The buttons and lifecycle hooks report back
 * through FocusListener. The finish type chosen in onCreate drives statusText, the layout branch
 * and every click handler, so onCreate must run before any of them.
 */
package com.calvotro.ihour

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.calvotro.ihour.models.FinishType
import com.calvotro.ihour.models.FocusUIStateData
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.FocusRateView
import com.calvotro.ihour.ui.views.StepProgressBar
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.MessageFormat
import kotlin.random.Random

class FocusResultFragment(focusListener: FocusListener? = null) : BaseSheetFragment() {

    /**
     * The callbacks this sheet needs from its host. refresh is called after the bottom button
     * closes the sheet and on every onResume. close is called only from onCloseRequested.
     */
    interface FocusListener {
        fun refresh()

        fun close()
    }

    // The system re-creates the sheet by its class, without a listener; the page that added it then listens.
    val listener: FocusListener by lazy { focusListener ?: parentFragment as FocusListener }
    val viewModel: FocusSessionActions by viewModels()
    lateinit var binding: FocusResultBinding
    /**
     * Stays UNREACHED until onCreate replaces it. Every later decision in this class branches on
     * it.
     */
    var finishType = FinishType.UNREACHED
    var entryTitle: String? = null
    var entryIconId = 0
    var entryAllMinutes = 0
    var focusInterval = 0L
    var totalInterval = 0L
    var pauseTimes = 0
    var leaveTimes = 0

    /**
     * Set in setupContent as focus time over total time, and later passed to the share card. It
     * stays 0 if the share runs before setupContent.
     */
    var focusPercent = 0f
    /**
     * The drawable chosen for the current finish type. For UNREACHED it is one of three failure
     * icons picked at random, and the share card reuses that same pick, so the card matches the
     * icon on screen.
     */
    var iconResId = 0

    /**
     * Only UNREACHED and FAIL_LESS_5 supply a status string. It reads finishType, so it gives a
     * real answer only after onCreate has run.
     */
    override val statusText: CharSequence?
        get() = when (finishType) {
            FinishType.UNREACHED -> getString(R.string.focus_activity_unreached_title)
            FinishType.FAIL_LESS_5 -> getString(R.string.focus_activity_unreached_toast)
            FinishType.SUCCESS -> null
            FinishType.FAIL -> null
        }

    var focusStateData: FocusUIStateData? = null

    /**
     * Copies the session figures into plain fields once, so the layout code and click handlers all
     * read the same snapshot.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishType = FocusSessionActions.computeFinishType()
        focusStateData = FocusSessionActions.buildFocusUIState()
        // The non-null assertion throws here when buildFocusUIState returns null. The zero
        // fallbacks on the following lines only apply to fields that are missing from a state that
        // does exist.
        entryTitle = focusStateData!!.entryTitle
        entryIconId = focusStateData?.entryIconId ?: 0
        entryAllMinutes = focusStateData?.entryAllMinutes ?: 0
        focusInterval = focusStateData?.focusInterval ?: 0
        totalInterval = focusStateData?.totalInterval ?: 0
        pauseTimes = focusStateData?.pauseTimes ?: 0
        leaveTimes = focusStateData?.leaveTimes ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun setupContent() {
        dismissible = false
        // Inflated with no parent and without attaching. The root is added to the base sheet's
        // content container two lines below.
        val view = layoutInflater.inflate(R.layout.focus_result, null, false)

        // bind fails with the resource name of the first required view the layout lacks.
        binding = FocusResultBinding.bind(view)
        val contentContainer: ViewGroup = contentRoot()
        contentContainer.addView(binding.root)
        ViewUtils2.setClickAction(
            binding.bottomButton,
            { this.onBottomButtonClicked() }
        )
        ViewUtils2.setClickAction(
            binding.leftButton,
            { this.onLeftButtonClicked() }
        )
        ViewUtils2.setClickAction(
            binding.contentLayout,
            { this.onContentLayoutClicked() }
        )
        // Each finish type gets its own layout. SUCCESS shows the status text, a spinning
        // decoration and four twinkling stars. UNREACHED shows a message and a random failure
        // icon. FAIL and FAIL_LESS_5 lay out identically: the stats container, the bottom layout
        // and the share button are hidden. Those two differ only in the sound they play and in
        // statusText.
        when (finishType) {
            FinishType.SUCCESS -> {
                sheetBinding().titleText.visibility = View.GONE
                binding.messageText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                val params =
                    binding.contentLayout2.layoutParams as ConstraintLayout.LayoutParams
                // Pushes the stats block down 17dp because the title above it is hidden for
                // SUCCESS.
                params.setMargins(params.leftMargin, DpUtils.dpToPx(17), params.rightMargin, params.bottomMargin)
                binding.statusText.layoutParams
                iconResId = mutableListOf(
                    R.drawable.success_result_icon_1,
                    R.drawable.success_result_icon_2,
                    R.drawable.success_result_icon_3
                ).random()
                binding.iconImage.setImageResource(iconResId)
                binding.spinnerImage.visibility = View.VISIBLE
                binding.star1.visibility = View.VISIBLE
                binding.star2.visibility = View.VISIBLE
                binding.star3.visibility = View.VISIBLE
                binding.star4.visibility = View.VISIBLE
                val deco = binding.spinnerImage
                // The animator turns the decoration a full 360 degrees in 25000 ms at constant
                // speed. Because -360 and 0 look the same, RESTART loops it without a visible
                // jump.
                val duration = ObjectAnimator.ofFloat(deco, View.ROTATION, -360f, 0f)
                duration.interpolator = LinearInterpolator()
                duration.repeatMode = ValueAnimator.RESTART
                duration.repeatCount = ValueAnimator.INFINITE
                duration.duration = 25000
                val scaleX = ObjectAnimator.ofFloat(deco, View.SCALE_X, 0.8f, 1.2f)
                scaleX.interpolator = LinearInterpolator()
                scaleX.repeatMode = ValueAnimator.RESTART
                scaleX.repeatCount = ValueAnimator.INFINITE
                scaleX.duration = 1000
                val scaleY = ObjectAnimator.ofFloat(deco, View.SCALE_Y, 0.8f, 1.2f)
                scaleY.interpolator = LinearInterpolator()
                scaleY.repeatMode = ValueAnimator.RESTART
                scaleY.repeatCount = ValueAnimator.INFINITE
                scaleY.duration = 1000
                val set = AnimatorSet()
                set.playTogether(duration)
                set.start()
                // Each star gets its own random start delay, so the four stars pulse out of step
                // with each other.
                createBreathingAnimator(binding.star1).start()
                createBreathingAnimator(binding.star2).start()
                createBreathingAnimator(binding.star3).start()
                createBreathingAnimator(binding.star4).start()
                // The same sound is started again when the content is tapped; see
                // onContentLayoutClicked.
                AmbientPlayer.play(requireContext(), "success", false, false, 0)
            }

            FinishType.UNREACHED -> {
                sheetBinding().titleText.gravity = Gravity.CENTER
                val params = binding.contentLayout2.layoutParams as ConstraintLayout.LayoutParams
                // Sets the top margin to 0, where SUCCESS uses 17dp. This is needed because the
                // message text now sits above the block.
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
                binding.messageText.visibility = View.VISIBLE
                binding.messageText.setText(R.string.focus_activity_unreached_message)
                binding.statusText.visibility = View.GONE
                iconResId = mutableListOf(
                    R.drawable.failure_result_icon_1,
                    R.drawable.failure_result_icon_2,
                    R.drawable.failure_result_icon_3
                ).random()
                binding.iconImage.setImageResource(iconResId)
                AmbientPlayer.play(requireContext(), "focus_fail", false, false, 0)
            }

            FinishType.FAIL -> {
                sheetBinding().titleText.gravity = Gravity.CENTER
                val params = binding.bodyLayout.layoutParams as ConstraintLayout.LayoutParams
                // The body is moved down 36dp. The bottom button gets 72dp above and below it to
                // fill the space left by the hidden stats and share views.
                params.setMargins(params.leftMargin, DpUtils.dpToPx(36), params.rightMargin, params.bottomMargin)
                val params2 =
                    binding.bottomButton.layoutParams as ConstraintLayout.LayoutParams
                params2.setMargins(
                    params2.leftMargin,
                    DpUtils.dpToPx(72),
                    params2.rightMargin,
                    DpUtils.dpToPx(72)
                )
                binding.contentLayout2.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
                binding.leftButton.visibility = View.GONE
                binding.messageText.visibility = View.VISIBLE
                binding.messageText.setText(R.string.focus_activity_fail_message)
                binding.statusText.visibility = View.GONE
                iconResId = R.drawable.failure_result_breath_icon
                binding.iconImage.setImageResource(iconResId)
                binding.bottomButton.setText(R.string.failure_result_ok_message)
                AmbientPlayer.play(requireContext(), "focus_fail", false, false, 0)
            }

            FinishType.FAIL_LESS_5 -> {
                sheetBinding().titleText.gravity = Gravity.CENTER
                val params =
                    binding.bodyLayout.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(params.leftMargin, DpUtils.dpToPx(36), params.rightMargin, params.bottomMargin)
                val params2 = binding.bottomButton.layoutParams as ConstraintLayout.LayoutParams
                params2.setMargins(
                    params2.leftMargin, DpUtils.dpToPx(72), params2.rightMargin, DpUtils.dpToPx(
                        72
                    )
                )
                binding.contentLayout2.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
                binding.leftButton.visibility = View.GONE
                binding.messageText.visibility = View.VISIBLE
                binding.messageText.setText(R.string.focus_activity_fail_message)
                binding.statusText.visibility = View.GONE
                iconResId = R.drawable.failure_result_breath_icon
                binding.iconImage.setImageResource(iconResId)
                binding.bottomButton.setText(R.string.failure_result_ok_message)
                AmbientPlayer.play(requireContext(), "focus_unreach", false, false, 0)
            }
        }

        // Everything from here on runs for every finish type, including FAIL and FAIL_LESS_5,
        // where some of these views sit in containers that were just hidden.
        val focusDuration = focusInterval
        val totalDuration = totalInterval
        val entryName = entryTitle
        val iconRes = entryIconId
        val totalEntries = entryAllMinutes
        val pauses = pauseTimes
        val phoneLifts = leaveTimes

        // MessageFormat fills the string's placeholder with the entry title. A null title is
        // printed as the text "null".
        binding.summaryText.text = MessageFormat.format(
            getString(R.string.focus_activity_summary_message),
            entryName
        )
        binding.focusTimeText.text =
            FocusStatisticsHelper.formatDuration(requireContext(), focusDuration)
        binding.restText.text = MessageFormat.format(
            getString(R.string.focus_activity_rest_message),
            FocusStatisticsHelper.formatDuration(requireContext(), totalDuration)
        )
        // Negative pause or leave counts are shown as 0.
        binding.countText.text = MessageFormat.format(
            getString(R.string.focus_activity_focus_ratio_II),
            if (pauses < 0) 0 else pauses,
            if (phoneLifts < 0) 0 else phoneLifts
        )
        // Guards against dividing by zero. For example, 1500 of focus over 3000 total gives 0.5.
        // The result is not clamped, so focus time longer than the total gives a value above 1.
        if (totalDuration == 0L) {
            focusPercent = 0f
        } else {
            focusPercent = focusDuration.toFloat() / totalDuration.toFloat()
        }
        binding.focusRate.setPercent(focusPercent)
        binding.entryNameText.text = entryName

        var uri = YearQueries.getIconAssetUri(iconRes, requireContext())
        binding.entryIcon.setImageURI(uri)

        // Treats focusInterval as seconds and truncates it to whole minutes. Examples: 7200 s
        // gives 120 min with 0 left over, shown as "2+" and the hour unit. 5400 s gives 90 min,
        // shown as "+1" hour "30" minute. 2700 s gives 45 min, shown as "45+" minute. Anything
        // under 60 s gives 0 min, which takes the first case and shows "0+" hour.
        val minuteDuration = focusDuration.toInt() / 60
        val extraMinutes = minuteDuration % 60
        binding.timeDeltaText.text = if (extraMinutes == 0) {
            (minuteDuration / 60).toString() + "+" + getString(R.string.global_unit_hour)
        } else if (minuteDuration > 60) {
            "+" + (minuteDuration / 60) +
                    getString(R.string.global_unit_hour) + extraMinutes +
                    getString(R.string.global_unit_minute)
        } else {
            extraMinutes.toString() + "+" + getString(R.string.global_unit_minute)
        }

        // The entry's total minutes are shown as hours to one decimal, rounded HALF_UP. With
        // "#.#", a zero decimal is dropped: 95 min gives 1.583, shown as "1.6", and 120 min gives
        // "2".
        val decimalFormat = DecimalFormat("#.#")
        val roundingMode = RoundingMode.HALF_UP
        decimalFormat.roundingMode = roundingMode
        val hoursValue = totalEntries / 60.0f
        uri = decimalFormat.format(hoursValue)
        binding.ratioText.text = uri

        // Tints the background behind the entry with the colour that YearQueries gives for the
        // entry's icon.
        iconRes.let {
            val iconColor = YearQueries.getIconColor(it, requireContext())
            binding.tintLayout.setBackgroundTintList(ColorStateList.valueOf(iconColor))
        }

        val achievement = FocusStatisticsHelper.focusAchievement
        // Without an achievement, the progress bar, egg image and egg text keep whatever the
        // layout gave them.
        if (achievement != null) {
            val focusHour = achievement.focusHour
            binding.progressBar.setCurrentProgress(focusHour)
            binding.eggImage.setImageResource(achievement.getEggIconResId(requireContext()))
            val eggText = if (achievement.isFinished) {
                requireContext().resources.getString(R.string.egg_achievement_finished)
            } else {
                val formatPattern =
                    requireContext().getString(R.string.egg_achievement_progress_format)
                val format = DecimalFormat("#.#")
                format.roundingMode = roundingMode
                // The number shown is 12 minus focusHour, to one decimal and rounded HALF_UP. For
                // example, a focusHour of 9 shows "3".
                val progressLabel = format.format(12 - focusHour)
                MessageFormat.format(formatPattern, progressLabel)
            }
            binding.eggText.text = eggText
        }

        // The intro animator runs from 0 to 1 over one second. Its update and end listeners
        // receive this fragment, so they can drive the sheet's views.
        val progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        progressAnimator.setDuration(1000)
        progressAnimator.addUpdateListener(ResultIntroUpdateListener(0, this))
        progressAnimator.addListener(ResultIntroListener(this))

        // getDimension returns pixels as a float. Truncating to Int gives the pixel bound that is
        // passed to both progress listeners.
        val maxCount = resources.getDimension(R.dimen.page_padding).toInt()
        val progressAnimator2 = ValueAnimator.ofFloat(0.0f, 5.0f)
        progressAnimator2.setDuration(5000)
        progressAnimator2.addUpdateListener(ResultProgressUpdateListener(this, maxCount))
        progressAnimator2.addListener(ResultProgressListener(this, maxCount))

        val animatorSet = AnimatorSet()
        // play(...).before(...) starts the five-second progress animator only after the intro
        // ends, so the whole sequence takes six seconds.
        animatorSet.play(progressAnimator).before(progressAnimator2)
        animatorSet.start()
    }

    /**
     * Every finish type does the same thing: the sheet is dismissed first, then the host is told
     * to refresh.
     */
    private fun onBottomButtonClicked() {
        when (finishType) {
            FinishType.SUCCESS -> {
                dismiss()
                listener.refresh()
            }

            FinishType.UNREACHED -> {
                dismiss()
                listener.refresh()
            }

            FinishType.FAIL -> {
                dismiss()
                listener.refresh()
            }

            FinishType.FAIL_LESS_5 -> {
                dismiss()
                listener.refresh()
            }
        }
    }

    /**
     * Builds a share card from the snapshot fields and the focusPercent computed in setupContent.
     * SUCCESS uses a fixed share image, while UNREACHED reuses the random icon on screen. The FAIL
     * types do nothing, and their button is hidden anyway.
     */
    private fun onLeftButtonClicked() {
        when (finishType) {
            FinishType.SUCCESS -> {
                val context = requireContext()
                val startTime = sessionStartTime()
                val title = entryTitle
                val iconAssetId = entryIconId
                val percent = focusPercent
                val shareImage = R.drawable.focus_share_success_img
                FocusShare(
                    context,
                    title,
                    startTime,
                    iconAssetId,
                    percent,
                    shareImage
                ).show()
            }
            FinishType.UNREACHED -> {
                val context2 = requireContext()
                val startTime = sessionStartTime()
                val title = entryTitle
                val iconAssetId = entryIconId
                val percent = focusPercent
                val shareImageResId = iconResId
                FocusShare(
                    context2,
                    title,
                    startTime,
                    iconAssetId,
                    percent,
                    shareImageResId
                ).show()
            }
            FinishType.FAIL -> return
            FinishType.FAIL_LESS_5 -> return
        }
    }

    /**
     * When the finished session started: the start of its first timeline, as the saved record
     * takes it; now when there is none.
     */
    private fun sessionStartTime(): Long =
        FocusTimelineTracker.focusTimelines.timelines.firstOrNull()?.startTimestamp ?: System.currentTimeMillis()

    /**
     * Replays the success sound on each tap, but only for SUCCESS. Taps do nothing for the other
     * finish types.
     */
    private fun onContentLayoutClicked() {
        if (finishType == FinishType.SUCCESS) {
            AmbientPlayer.play(requireContext(), "success", false, false, 0)
        }
    }

    /** The sheet's own bottom button closes it, so the base sheet's apply button stays hidden. */
    override val isConfirmRequired: Boolean
        get() = false

    override fun isBackAllowed(): Boolean {
        return false
    }

    /**
     * This only forwards the request to the host's close. The sheet does not dismiss itself here.
     */
    override fun onCloseRequested() {
        listener.close()
    }

    /**
     * Refreshes the host on the first display and each time the sheet comes back into view, for
     * example after returning from the share card.
     */
    override fun onResume() {
        super.onResume()
        listener.refresh()
    }

    companion object {
        /**
         * Makes a target pulse forever: it shrinks to 0.8 scale and fades to 0.4 alpha over one
         * second, then reverses, so one full breath takes two seconds. The start delay is
         * Random.nextFloat() times 1000, truncated, which gives anything from 0 to 999 ms.
         */
        fun createBreathingAnimator(target: ImageView?): AnimatorSet {
            val scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.0f, 0.8f)
            scaleX.interpolator = LinearInterpolator()
            scaleX.repeatMode = ValueAnimator.REVERSE
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleX.duration = 1000
            val scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.0f, 0.8f)
            scaleY.interpolator = LinearInterpolator()
            scaleY.repeatMode = ValueAnimator.REVERSE
            scaleY.repeatCount = ValueAnimator.INFINITE
            scaleY.duration = 1000
            val alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0f, 0.4f)
            alpha.interpolator = LinearInterpolator()
            alpha.repeatMode = ValueAnimator.REVERSE
            alpha.repeatCount = ValueAnimator.INFINITE
            alpha.duration = 1000
            val breathingSet = AnimatorSet()
            breathingSet.playTogether(alpha, scaleX, scaleY)
            breathingSet.startDelay =
                (Random.nextFloat() * 1000.0f).toLong()
            return breathingSet
        }
    }
}
