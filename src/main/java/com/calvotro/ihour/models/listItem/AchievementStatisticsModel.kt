/*
 * Builds a summary row with a count, an optional title and five achievement icons. The ViewHolder
 * binds both labels and makes the whole row open AchievementActivity. It then fills the five image
 * slots in order from achievementDatas and fills any slots left over with two placeholder assets
 * in turn. needLoadImageSync is read at bind time, so it must be set before binding.
 */
package com.calvotro.ihour.models.listItem

import android.view.View
import com.calvotro.ihour.ImageGridBinding
import com.calvotro.ihour.SyncImageLoader
import com.calvotro.ihour.ListItemModel
import com.calvotro.ihour.R
import com.calvotro.ihour.ViewUtils2 as ViewClickHelper
import com.calvotro.ihour.models.DataDisplayModel
import com.calvotro.ihour.ui.activity.AchievementActivity

class AchievementStatisticsModel(val achievementDatas: List<DataDisplayModel>, val count: Int, var customTitle: String? = null)
    : ListItemModel.ItemModel() {

    /**
     * When true, every slot image loads through SyncImageLoader synchronously instead of setImageURI.
     */
    var needLoadImageSync = false

    override fun getLayoutId() = VIEW_TYPE

    class ViewHolder(itemView: View) : ListItemModel.ItemViewHolder<AchievementStatisticsModel>(itemView) {

        override fun bindTo(model: AchievementStatisticsModel?) {
            model?.let {

                val binding = ImageGridBinding.bind(itemView)
                ViewClickHelper.setOnClick(binding.root) {
                    // The launch arguments are fixed: 0, null, null and value 0.
                    AchievementActivity.Launcher.start(binding.root.context, 0, null, null, 0)
                }

                if (model.customTitle != null)
                    binding.secondaryLabel.text = model.customTitle

                // A zero count leaves the primary label with the text it already held, and a null
                // customTitle does the same for the secondary label.
                if (model.count != 0)
                    binding.primaryLabel.text = model.count.toString()

                val imageViewList = arrayListOf(binding.firstImage, binding.secondImage, binding.thirdImage, binding.fourthImage, binding.fifthImage)

                var imageIndex = 0
                for (data in model.achievementDatas) {

                    // Entries past the fifth are ignored; both checks stop at index 5.
                    if (imageIndex >= imageViewList.count() || imageIndex > 4)
                        break

                    imageViewList[imageIndex].apply {
                        if (model.needLoadImageSync) {
                            SyncImageLoader.loadImageSync(this, data.iconUri)
                        } else {
                            setImageURI(data.iconUri)
                        }
                    }

                    imageIndex += 1
                }

                // With two data entries, slots 2 and 4 get the hours placeholder and slot 3 gets
                // the share-count one, because even indices use the first asset.
                if (imageIndex < 5) {

                    while (imageIndex < 5) {
                        val imageUri = if (imageIndex % 2 == 0) "asset:///Achievements/am3_entries_hours_0.png" else "asset:///Achievements/am_share_count_0.png"

                        imageViewList[imageIndex].apply {
                            if (model.needLoadImageSync) {
                                SyncImageLoader.loadImageSync(this, imageUri)
                            } else {
                                setImageURI(imageUri)
                            }
                        }

                        imageIndex += 1
                    }
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.achievement_statistics
    }
}
