/*
 * Fills an inbox-style cell from a cell model. generateInnerView inflates the inbox layout.
 * setUpDataModel binds that view again and fills the avatar, nickname, username, separator colour,
 * title, content text and a top-right group of action items. Each value is read from the model by
 * key. setUpConfig binds the view but applies no config values.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getTypedJsonValue
import com.calvotro.ihour.ImageLoader
import com.calvotro.ihour.InboxLayoutBinding

class CLCloudInboxCell @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :

    CLCloudPageBackgroundCellView<CLCloudInboxConfig>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View? {

        // The layout is inflated without a parent, and the binding is used only to return its
        // root.
        val binding = InboxLayoutBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_inbox, null, false))
        return binding.root

    }

    override fun setUpDataModel(
        model: CSCellModel,
        view: View?,
        cellManager: CSCloudPageCellManager
    ) {

        // The view must be the one built by generateInnerView. `!!` throws when null is passed.
        val binding = InboxLayoutBinding.bind(view!!)

        //头像
        model.getStringValue("user_avatar")?.let {
            ImageLoader.loader?.load(binding.imageAvatar, it)
        }

        // Plain `let` rather than `?.let`, so setText runs even when the lookup returns null. The
        // username below works the same way.
        model.getStringValue("user_nickname")
            .let {
                binding.textNickname.setText(it)
            }
        model.getStringValue("user_username")
            .let {
                binding.textUsername.setText(it)
            }

        (this@CLCloudInboxCell).cellColorNamed(
            cellManager.resourceProvider,
            "separator.color"
        )?.let {
            binding.viewSeparator.setBackgroundColor(it.toInt())
        }

        run {
            // "title" is a JSON object whose "content" list supplies the text, and only its first
            // element is shown. For example, {"content":["Hi","x"]} shows "Hi". A missing map, a
            // non-list value or an empty list leaves the text unchanged.
            val mapOb: Map<String, Any>? = model.getTypedJsonValue<Map<String, Any>>("title")
            mapOb?.let {
                //content
                val content = it["content"]
                if (content is List<*>) {
                    if (content.isNotEmpty()) {
                        val string = "${content.get(0)}"
                        binding.textTitle.setText(string)

                    }
                }

            }

        }

        run {
            val mapOb: Map<String, Any>? = model.getTypedJsonValue<Map<String, Any>>("content")
            mapOb?.let {
                val content = it["content"]
                if (content is List<*>) {
                    if (content.isNotEmpty()) {
                        val string = "${content.get(0)}"
                        binding.textContent.setText(string)

                    }
                }
            }
        }

        // The top-right action items are passed to dealWithAis, with this cell as owner and
        // viewAis as container.
        model.getAisValue("ais_topright")?.let {
            CLBaseActionItemView.dealWithAis(
                this@CLCloudInboxCell,
                binding.viewAis,
                cellManager, it
            )
        }

    }

    override fun setUpConfig(
        config: CLCloudInboxConfig,
        view: View?,
        cellManager: CSCloudPageCellManager
    ) {

        InboxLayoutBinding.bind(view!!)

    }
}
