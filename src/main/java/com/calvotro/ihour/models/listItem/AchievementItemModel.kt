/*
 * Builds one achievement list row. The constructor copies the name and bundle id from a
 * BaseAchievement, and the init block then picks the title, description and icon by whether count
 * is zero. The nested ViewHolder binds those fields and sets the row's click. A count above zero
 * opens AchievementActivity for this achievement and value; a zero count opens the app named by
 * bundleId when there is one, and otherwise clears the click.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import com.calvotro.ihour.AppInstallChecker
import com.calvotro.ihour.SyncImageLoader
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.ViewUtils2 as ViewClickHelper
import com.calvotro.ihour.models.achievements.BaseAchievement
import com.calvotro.ihour.ui.activity.AchievementActivity
import com.calvotro.ihour.ui.views.DefaultImageView

class AchievementItemModel(context: Context, achievement: BaseAchievement, val value: Int, val count: Long, val needSync: Boolean = false)
    : ListItemModel.ItemModel() {

    val bundleId = achievement.bundleId
    val achievementName = achievement.name

    /**
     * These start as the texts filled in with value, and init may replace them for hidden unearned
     * achievements. This works because Kotlin runs property initializers and init blocks in
     * declaration order, and init is declared below them.
     */
    var title: String? = achievement.getTitleWithValue(value)
    var description: String? = achievement.getDescriptionWithValue(value)
    var iconUri: String? = null

    companion object {
        const val VIEW_TYPE = R.layout.achievement_item
    }

    override fun getLayoutId() = VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<AchievementItemModel>(itemView)
    {
        override fun bindTo(model: AchievementItemModel?) {

            model?.let {

                setText(R.id.title, model.title)
                setText(R.id.description, model.description)
                model.iconUri?.let {

                    val imageView = getView(R.id.icon) as DefaultImageView
                    // When needSync is true, SyncImageLoader loads the icon synchronously instead of
                    // going through setImageURI.
                    if (model.needSync) {
                        SyncImageLoader.loadImageSync(imageView, it)
                    } else {
                        imageView.setImageURI(it)
                    }
                }

                var isClickable = false

                if (model.count > 0) {

                    ViewClickHelper.setOnClick(itemView) { view ->
                        AchievementActivity.Launcher.start(view.context, 2, null, model.achievementName, model.value)
                    }
                    isClickable = true
                } else if (model.count == 0L) {

                    if (model.bundleId != null) {
                        ViewClickHelper.setOnClick(itemView) { view ->
                            AppInstallChecker.openApp(view.context, null, model.bundleId, null, null)
                        }
                    } else {
                        ViewClickHelper.setOnClick(itemView, null)
                    }
                }

                // Only counts above 1 are shown, so a count of 1 opens the detail screen but
                // leaves this label empty.
                setText(R.id.count, if (model.count > 1) model.count.toString() else "")

                // The bg_warp view is shown only on the count-above-zero branch.
                setVisible(R.id.bg_warp, isClickable)
            }
        }
    }

    init {
        // A zero count means not earned. Hidden achievements get the generic hidden texts, and
        // every unearned one uses the locked icon; earned ones use the small icon for value.
        if (count == 0L) {

            // 未达成

            if (achievement.isHidden) {
                this.title = context.getString(R.string.ui_archive_hidden_title)
                this.description = context.getString(R.string.ui_archive_hidden_desc)
            }

            iconUri = achievement.unAchievementIconName

        } else {

            // 已达成

            iconUri = achievement.getIconSmallWithValue(value)
        }
    }

    override fun getItemStableId(): Long {
        // The id is built from the displayed title plus the name, so it changes when init swaps in
        // the hidden title.
        return (title + achievementName).hashCode().toLong()
    }
}
