/*
 * Renders one monster's tile. It shows the title, marks the tile when it is the current focus
 * companion, and switches between an unlocked and a locked look by unlockedNum. An unlocked
 * monster shows its image and background and opens the achievement screen on tap. Above one unlock
 * it also shows a count badge tinted with the monster's number color. A locked monster shows a
 * stage-one egg on gray with no click action.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.calvotro.ihour.ColorResolver
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.databinding.VhMonsterBinding
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.RealmFocusAchievement
import com.calvotro.ihour.ui.activity.AchievementActivity

class MonsterItemModel(val context: Context, val monster: Monster, val unlockedNum: Int, val firstTimeStamp: Long, val isCurrentFocusCompanionMonster: Boolean = false) :
    ListItemModel.ItemModel() {

    /**
     * The stable id is the hash of the identifier's string form, so equal identifiers give equal
     * ids. Because String.hashCode is 32-bit, different identifiers can collide.
     */
    override fun getItemStableId(): Long {
        return monster.identifier.toString().hashCode().toLong()
    }

    override fun getLayoutId(): Int = VIEW_TYPE

    class ViewHolder(itemView: View) :
        ListItemModel.ItemViewHolder<MonsterItemModel>(itemView) {

        override fun bindTo(model: MonsterItemModel?) {
            model?.let {
                VhMonsterBinding.bind(itemView).apply {
                    title.text = it.monster.title.string(it.context)

                    // The badge is hidden first and shown again only when unlockedNum > 1, so a
                    // recycled view never keeps a badge from an earlier monster.
                    badge.visibility = View.GONE
                    if (it.isCurrentFocusCompanionMonster) {
                        currentCompanion.visibility = View.VISIBLE
                        root.foreground = it.context.getDrawable(R.drawable.rect_monster_companion_border)
                    } else {
                        currentCompanion.visibility = View.GONE
                        // The foreground is reset to null so a recycled view does not keep the
                        // companion border.
                        root.foreground = null
                    }
                    // An unlockedNum of 0 or less counts as locked.
                    if (it.unlockedNum > 0) {
                        monsterImage.setImageResource(it.monster.getMonsterImageRes(it.context))
                        monsterImage.setBackgroundResource(it.monster.getMonsterBgRes(it.context))
                        // A tap opens AchievementActivity for this monster, using the tapped
                        // view's context.
                        DpUtils.setOnViewClick(root) { view ->
                            AchievementActivity.Launcher.startWithMonster(view.context, 4, null, null, 0, it.monster)
                        }
                        if (it.unlockedNum > 1) {
                            badge.visibility = View.VISIBLE
                            badge.text = it.unlockedNum.toString()
                            val numberBgColor = it.monster.getMonsterNumberBgColor()
                            // The tint applies only when the badge background is a
                            // GradientDrawable. Any other drawable keeps its own color.
                            val drawable = badge.background
                            if (drawable != null) {
                                (drawable as? GradientDrawable)?.let { realDrawable ->
                                    realDrawable.setColor(numberBgColor)
                                }
                            }
                        }
                    } else {
                        monsterImage.setImageResource(it.monster.getEggImageRes(it.context, RealmFocusAchievement.EggStatus.STATUS_1))
                        monsterImage.setBackgroundColor(ColorResolver.resolve(R.color.gray,
                            it.context))
                        // Passing null clears any click listener left from an earlier unlocked
                        // binding of this recycled view.
                        DpUtils.setOnViewClick(root, null)
                    }
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.vh_monster
    }
}
