/*
 * Binds a fixed menu of four navigation entries at the bottom of a list. The model carries no
 * data, so bindTo only needs it to be non-null. It then looks up the row views by numeric ID, sets
 * each label and icon from resources, and wires clicks to the sort screen or to one of three
 * GuideActivity launches. The first and last rows reuse the BottomFuncItemBinding layout, while
 * the middle row is read view by view. Every bind repeats the lookups and replaces the click
 * handlers.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as AchievementListAdapter
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.ihour.AppUtils2
import com.calvotro.ihour.BottomFuncItemBinding
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.R
import com.calvotro.ihour.ui.activity.GuideActivity
import com.calvotro.ihour.ui.activity.SortActivity

class EntryBottomFuncModel : AchievementListAdapter.ItemModel() {

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : AchievementListAdapter.ItemViewHolder<EntryBottomFuncModel>(itemView) {

        override fun bindTo(model: EntryBottomFuncModel?) {
            // A null model binds nothing and leaves the row as it was.
            if (model != null) {
                // Resolve all row views first; a missing view fails with its resource name
                val firstRow = AppUtils2.findChildById(2131297355, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131297355))
                // Both outer rows are bound through BottomFuncItemBinding, so each must contain
                // its label, icon and container views.
                val firstRowBinding = BottomFuncItemBinding.bind(firstRow)
                val middleRow = AppUtils2.findChildById(2131297357, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131297357))
                // The middle views are looked up inside middleRow, not itemView; a view found with
                // a different type fails the cast with a ClassCastException rather than the
                // NullPointerException below.
                val middleLeftIcon = AppUtils2.findChildById(2131296740, middleRow) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + middleRow.resources.getResourceName(2131296740))
                val middleRightIcon = AppUtils2.findChildById(2131296742, middleRow) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + middleRow.resources.getResourceName(2131296742))
                val middleLeftText = AppUtils2.findChildById(2131297242, middleRow) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + middleRow.resources.getResourceName(2131297242))
                val middleRightText = AppUtils2.findChildById(2131297243, middleRow) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + middleRow.resources.getResourceName(2131297243))
                val middleLeftContainer = AppUtils2.findChildById(2131297365, middleRow) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + middleRow.resources.getResourceName(2131297365))
                val middleRightContainer = AppUtils2.findChildById(2131297382, middleRow) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + middleRow.resources.getResourceName(2131297382))
                val middleRowRoot = middleRow as LinearLayout
                val lastRow = AppUtils2.findChildById(2131297364, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131297364))
                val lastRowBinding = BottomFuncItemBinding.bind(lastRow)
                val root = itemView as LinearLayout

                // First row opens the sort screen
                (firstRowBinding.label as TextView).text = itemView.context.resources.getString(2131886936)
                (firstRowBinding.icon as ImageView).setImageResource(2131231819)
                DpUtils.bindClick(firstRowBinding.container as LinearLayout) {
                    val context = itemView.context
                    val intent = Intent(context, SortActivity::class.java)
                    // NEW_TASK lets startActivity run even when the view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

                // Middle row holds two guide entries side by side
                middleLeftText.text = itemView.context.resources.getString(2131886923)
                middleLeftIcon.setImageResource(2131232129)
                middleRightText.text = itemView.context.resources.getString(2131886920)
                middleRightIcon.setImageResource(2131232033)
                // Each half has its own container as click target: the left passes false to
                // launchWithForceShow, and the right calls launchMode1.
                DpUtils.bindClick(middleLeftContainer) {
                    GuideActivity.Launcher.launchWithForceShow(itemView.context, false)
                }
                DpUtils.bindClick(middleRightContainer) {
                    GuideActivity.Launcher.launchMode1(itemView.context)
                }

                (lastRowBinding.label as TextView).text = itemView.context.resources.getString(2131886917)
                (lastRowBinding.icon as ImageView).setImageResource(2131231766)
                // The last row is the third GuideActivity path, launchMode2, again resolved from
                // the view's context when tapped.
                DpUtils.bindClick(lastRowBinding.container as LinearLayout) {
                    GuideActivity.Launcher.launchMode2(itemView.context)
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.entry_bottom_func
    }
}
