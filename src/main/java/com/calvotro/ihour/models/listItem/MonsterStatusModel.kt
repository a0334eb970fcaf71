/*
 * Binds a card of the item_monster layout from a model holding the total and current focus hours,
 * two image resources and an unlock count. ViewHolder.bindTo finds the views, groups them in a
 * MonsterViews, and fills in the count, two messages with a highlighted number, the egg indicator,
 * the images and the progress bar. A click anywhere on the card hides the indicator, saves that
 * choice in AppPreferences and the default shared preferences, then opens
 * FocusAchievementActivity.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calvotro.ihour.AppPreferences
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.MonsterViews
import com.calvotro.ihour.R
import com.calvotro.ihour.ViewUtils
import com.calvotro.ihour.animateWobble
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.RealmFocusAchievement
import com.calvotro.ihour.ui.activity.FocusAchievementActivity
import com.calvotro.ihour.ui.views.StepProgressBar
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.MessageFormat

class MonsterStatusModel(val context: Context,
                         val totalFocusIntervalHours: Float,
                         val focusIntervalHours: Float,
                         val monsterResId: Int,
                         val baseResId: Int,
                         val unlockCount: Int) : ListItemModel.ItemModel() {

    override fun getLayoutId(): Int = VIEW_TYPE

    /**
     * Builds a card with no focus time yet: zero hours for both totals, the STATUS_1 monster image
     * looked up with an empty string, and the nest as the base image.
     */
    constructor(context: Context, unlockCount: Int) : this(context,
            0f,
            0f,
            Monster.getMonsterImageResByStatus(context, "", RealmFocusAchievement.EggStatus.STATUS_1),
            R.drawable.img_monster_nest,
            unlockCount)

    companion object {
        const val VIEW_TYPE = R.layout.item_monster
    }

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<MonsterStatusModel>(itemView) {

        override fun bindTo(model: MonsterStatusModel?) {
            // A null model leaves the views exactly as the previous bind set them.
            model ?: return

            var progress = model.focusIntervalHours

            with(itemView) {
                // Looks up a view of the layout, failing with the resource name when it is absent
                fun <T : View> findRequiredView(id: Int): T =
                        findViewById<T>(id)
                                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

                val eggIndicator = findRequiredView<ImageView>(R.id.monster_status_egg_indicator)
                // The root item view must be a FrameLayout, or this cast throws
                // ClassCastException.
                val container = this as FrameLayout
                val monsterImage = findRequiredView<ImageView>(R.id.monster_status_monster_img)
                val baseImage = findRequiredView<ImageView>(R.id.monster_status_base_img)
                val progressBar = findRequiredView<StepProgressBar>(R.id.monster_status_progress)
                val collectionText = findRequiredView<TextView>(R.id.monster_status_collection_text)
                val growthText = findRequiredView<TextView>(R.id.monster_status_growth_text)
                findRequiredView<TextView>(R.id.monster_status_title)
                val countText = findRequiredView<TextView>(R.id.monster_status_count_text)
                findRequiredView<FrameLayout>(R.id.monster_status_progress_container)

                val monsterViews = MonsterViews(
                        container,
                        eggIndicator,
                        monsterImage,
                        baseImage,
                        progressBar,
                        collectionText,
                        growthText,
                        countText)

                monsterViews.unlockCountText.text = model.unlockCount.toString()

                val totalFocusInterval = model.totalFocusIntervalHours
                // "#.#" keeps at most one fraction digit and drops a trailing zero, so with
                // HALF_UP 3.25 becomes "3.3" and 4.0 becomes "4".
                val df = DecimalFormat("#.#")
                df.roundingMode = RoundingMode.HALF_UP
                val totalInterval = df.format(totalFocusInterval.toDouble()).toString()
                // The number is inserted as an already formatted string, so the template's {0} is
                // replaced by exactly totalInterval.
                val format = MessageFormat.format(model.context.getString(R.string.monster_hatched_total_format), totalInterval)
                // indexOf finds the first match, so the spans land on earlier text if the template
                // holds the same digits before {0}. It returns -1 if the template has no {0}, and
                // setSpan then throws.
                val startIndex = format.indexOf(totalInterval)
                val endIndex = startIndex + totalInterval.length
                val spannableString = SpannableString(format)
                // The three spans enlarge the number to 18dp, since the size is in dip, and make
                // it orange and bold. Only the number is styled, not the rest of the message.
                spannableString.setSpan(AbsoluteSizeSpan(18, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(model.context.resources.getColor(R.color.orange)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                monsterViews.countText.text = spannableString

                df.roundingMode = RoundingMode.HALF_UP
                // This gives the hours left until 12. For example, a progress of 9.75 leaves 2.25,
                // which is shown as "2.3", and a progress of 12.5 is shown as "-0.5".
                val timeLeft = df.format((12 - progress).toDouble()).toString()
                val format2 = MessageFormat.format(model.context.getString(R.string.monster_egg_hatching_format), timeLeft)
                val startIndex2 = format2.indexOf(timeLeft)
                val endIndex2 = startIndex2 + timeLeft.length
                val spannableString2 = SpannableString(format2)
                spannableString2.setSpan(AbsoluteSizeSpan(18, true), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString2.setSpan(ForegroundColorSpan(model.context.resources.getColor(R.color.orange)), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString2.setSpan(StyleSpan(Typeface.BOLD), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                monsterViews.growthText.text = spannableString2

                // Egg indicator
                if (!AppPreferences.loaded)
                    AppPreferences.loadPreferences(model.context)
                // The preferences are loaded on the first bind that finds them unloaded, so this
                // flag reflects the stored setting.
                if (AppPreferences.showEggIndicator) {
                    monsterViews.eggIndicator.visibility = View.VISIBLE
                } else {
                    monsterViews.eggIndicator.visibility = View.GONE
                }

                // Images
                monsterViews.monsterImage.setImageResource(model.monsterResId)
                // The wobble starts on every bind, so it starts again when a view is recycled.
                animateWobble(monsterViews.monsterImage)
                monsterViews.baseImage.setImageResource(model.baseResId)
                monsterViews.monsterProgressBar.setCurrentProgress(progress)

                // The listener is set on the whole container, not on the indicator alone, so any
                // tap on the card runs this handler.
                DpUtils.setOnClick(monsterViews.container) { view -> onEggIndicatorClick(monsterViews, model, view) }
            }
        }

        /**
         * Hides the indicator, turns it off for good, then navigates away, in that order.
         */
        private fun onEggIndicatorClick(monsterViews: MonsterViews, model: MonsterStatusModel, view: View) {
            // Hide the indicator
            monsterViews.eggIndicator.visibility = View.GONE

            // Set preference to false
            AppPreferences.showEggIndicator = false
            // The in-memory flag is set above so later binds in this process hide the indicator at
            // once. apply() then writes false to disk in the background, so the setting survives a
            // restart.
            val settingsPreferences = PreferenceManager.getDefaultSharedPreferences(model.context)
            val settingsPreferencesEditor = settingsPreferences.edit()
            settingsPreferencesEditor.putBoolean("PREFERENCE_IS_SHOW_EGG_INDICATOR", false).apply()

            // The activity is started with the tapped view's context rather than the model's
            // context.
            view.context.startActivity(Intent(view.context, FocusAchievementActivity::class.java))
        }
    }
}
