/*
 * Turns one saved record of an entry into a timeline row. The constructor copies the fields it
 * needs from the RealmEntry and RealmRecord and prebuilds a styled duration string, and the
 * ViewHolder later writes these copies into the history layout. Values are copied at construction,
 * so later changes to the realm objects don't show until a new model is built.
 */
package com.calvotro.ihour.models.listItem

import com.calvotro.ihour.ListItemModel as ChannelListAdapter
import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.calvotro.ihour.AppUtils
import com.calvotro.ihour.DateUtils2
import com.calvotro.ihour.DpUtils
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.R
import com.calvotro.ihour.databinding.FrameLayoutHistoryEntryBinding
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.models.RealmRecord
import java.util.Calendar

class EntryHistoryModel(context: Context, entry: RealmEntry, record: RealmRecord) :
    ChannelListAdapter.ItemModel() {

    val title: String = entry.title
    var day: Int = record.recordDateCalendar.get(Calendar.DAY_OF_MONTH)
    /**
     * Calendar.DAY_OF_WEEK values run from 1 (Sunday) to 7 (Saturday); formatWeekDay turns this
     * number into a label at bind time.
     */
    var weekDay: Int = record.recordDateCalendar.get(Calendar.DAY_OF_WEEK)
    /**
     * Read only when the row is bound, so it must be set before binding; it stays null unless the
     * caller assigns it.
     */
    var onItemClicked: ((View) -> Unit)? = null
    val iconId = entry.iconId
    var isFocus: Boolean = record.isFocus()
    val moodType: Int = record.moodType
    val moodWord: String? = record.moodWord
    var time: SpannableStringBuilder

    init {
        val pair = AppUtils.formatMinutesLabel(record.minute, context)
        val num = pair.first
        val unit = pair.second
        time = SpannableStringBuilder(num)
        // Both spans cover only the number, from 0 to num.length. With EXCLUSIVE_EXCLUSIVE, the
        // space and unit appended afterwards stay unstyled, so a pair such as ("45", "min") gives
        // "45 min" with only "45" enlarged to 19 dp and tinted.
        time.setSpan(
            AbsoluteSizeSpan(19, true),
            0,
            num.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        time.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.colorPrimary)),
            0,
            num.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        time.append(" ")
        time.append(unit)
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ChannelListAdapter.ItemViewHolder<EntryHistoryModel>(itemView) {
        override fun bindTo(model: EntryHistoryModel?) {
            if (model == null) return
            FrameLayoutHistoryEntryBinding.bind(itemView).run {
                entryTitle.text = model.title
                entryTime.text = model.time
                dateDate.text = model.day.toString()
                dateWeek.text = DateUtils2.formatWeekDay(model.weekDay, itemView.context)
                entryIcon.setImageURI(YearQueries.getIconAssetUri(model.iconId, itemView.context))
                // Both branches set visibility because holders are reused, and a view may still
                // carry the state of an earlier row.
                if (model.isFocus) {
                    focusTimeTag.visibility = View.VISIBLE
                } else {
                    focusTimeTag.visibility = View.GONE
                }
                // A moodType of 0 means no mood; any other value also picks the emotion image file
                // by name.
                if (model.moodType != 0) {
                    containerMood.visibility = View.VISIBLE
                    entryMoodWord.text =
                        AppUtils.buildQuotedSpan(itemView.context, model.moodWord, model.moodType)
                    entryMoodImg.setImageURI(Uri.parse("asset:///emotion/emotion_${model.moodType}@3x.webp"))
                } else containerMood.visibility = View.GONE
                DpUtils.bindClick(root, model.onItemClicked)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = R.layout.frame_layout_history_entry
    }
}
