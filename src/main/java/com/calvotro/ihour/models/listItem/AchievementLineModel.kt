package com.calvotro.ihour.models.listItem

import android.view.View
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R

/**
 * This is a static row. The layout alone renders it, so bindTo has nothing to set.
 */
class AchievementLineModel : ListItemModel.ItemModel() {

    override fun getLayoutId() = VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<AchievementLineModel>(itemView) {
        override fun bindTo(model: AchievementLineModel?) {

        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.achievement_line
    }
}
