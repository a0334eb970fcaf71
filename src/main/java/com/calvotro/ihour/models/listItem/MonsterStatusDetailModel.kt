/*
 * Renders a focus detail card with a title, a remaining-value line, a wobbling monster over a base
 * image, a progress indicator and a focus button. bindTo reads focusInterval as seconds, and every
 * derived number comes from that value. The secondary constructor gives a default card: no title,
 * zero focus time, the stage-one egg image for an empty identifier, and the egg base.
 * onFocusClicked is read at click time, so it may be set before or after binding.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.HashCombiner
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.ViewUtils
import com.calvotro.ihour.animateWobble
import com.calvotro.ihour.databinding.VhMonsterDetailBinding
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.RealmFocusAchievement
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.MessageFormat

class MonsterStatusDetailModel(
        val context: Context,
        val title: String?,
        val focusInterval: Long,
        val monsterResId: Int,
        val baseResId: Int) : ListItemModel.ItemModel() {
    /**
     * This is the default state. With a zero interval, bindTo shows full remaining time and zero
     * progress.
     */
    constructor(context: Context) : this(context, null, 0L,
            Monster.getMonsterImageResByStatus(context, "", RealmFocusAchievement.EggStatus.STATUS_1), R.drawable.base_egg)

    override fun getLayoutId(): Int = VIEW_TYPE
    var onFocusClicked: ((View) -> Unit)? = null

    class ViewHolder(itemView: View) :
        ListItemModel.ItemViewHolder<MonsterStatusDetailModel>(itemView) {

        override fun bindTo(model: MonsterStatusDetailModel?) {
            model?.let {
                // Dividing by 60 gives minutes, and dividing again gives hours rounded to one
                // decimal. For example, 5400 becomes 90 minutes, then a progress of 1.5.
                val focusMinutes = it.focusInterval / 60f
                val progress = ViewUtils.roundToOneDecimal(focusMinutes / 60f)

                VhMonsterDetailBinding.bind(itemView).apply {
                    // When title is non-null, the result of HashCombiner.combine with " · " is
                    // appended. A null title appends nothing.
                    title.text = it.context.getString(R.string.focus_detail_title) + (it.title?.let { t -> HashCombiner.combine(" · ", t) } ?: "")

                    // Remaining hours out of 720 minutes
                    val df0 = DecimalFormat("#.#")
                    df0.roundingMode = RoundingMode.HALF_UP
                    // This computes (720 − minutes) / 60 with at most one decimal, rounded
                    // HALF_UP. For example, 90 minutes gives "10.5" and 0 minutes gives "12". Past
                    // 720 minutes the value is negative, so 780 minutes gives "-1".
                    val remainValue = df0.format((720 - focusMinutes) / 60f)
                    val remainCoinsStr = MessageFormat.format(it.context.getString(R.string.focus_detail_coins), remainValue)
                    // remainValue is passed to MessageFormat as a String, so it appears verbatim
                    // and indexOf finds its first occurrence. The three spans then enlarge the
                    // range to 24dp, color it and make it bold.
                    val startIndex = remainCoinsStr.indexOf(remainValue)
                    val endIndex = startIndex + remainValue.length
                    val spannableString = SpannableString(remainCoinsStr)
                    spannableString.setSpan(AbsoluteSizeSpan(24, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(it.context.resources.getColor(R.color.green_light)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    coins.text = spannableString

                    focusShopAnimMonsterImage.setImageResource(it.monsterResId)
                    animateWobble(focusShopAnimMonsterImage)

                    focusShopAnimFuseImage.setImageResource(it.baseResId)

                    progressIcon.setCurrentProgress(progress)

                    // The lambda looks up onFocusClicked on each click, so later assignments take
                    // effect. While it is null, a tap does nothing.
                    DpUtils.setOnViewClick(focusBtn) { view ->
                        it.onFocusClicked?.invoke(view)
                    }
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.vh_monster_detail
    }
}
