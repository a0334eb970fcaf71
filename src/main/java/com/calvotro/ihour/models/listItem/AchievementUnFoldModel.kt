/*
 * A list row whose click behaviour comes from whoever creates it. At bind time the ViewHolder sets
 * the model's listener on the whole row view, replacing any listener set before.
 */
package com.calvotro.ihour.models.listItem

import android.view.View
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R

class AchievementUnFoldModel(var onClickListener: View.OnClickListener) : ListItemModel.ItemModel() {

    override fun getLayoutId() = VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<AchievementUnFoldModel>(itemView) {
        override fun bindTo(model: AchievementUnFoldModel?) {
            model?.let {

                itemView.setOnClickListener(it.onClickListener)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.achievement_un_fold
    }
}
