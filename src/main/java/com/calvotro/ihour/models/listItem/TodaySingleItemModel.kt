/*
 * Models a single Today row and the data TodayChildItemView needs to draw it: a title, an id, two
 * text colors, a reminder summary and a request ID. The constructor may write to Realm to give the
 * entry a request ID, so it must run where a write transaction can be opened on the given realm.
 */
package com.calvotro.ihour.models.listItem

import android.content.Context
import android.view.View
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ItemStyle
import com.calvotro.ihour.ListItemModel.ItemViewHolder
import com.calvotro.ihour.R
import com.calvotro.ihour.models.RealmEntry
import com.calvotro.ihour.ui.views.TodayChildItemView
import io.realm.Realm

class TodaySingleItemModel(context: Context, realm: Realm, entry: RealmEntry) : TodayBaseItemModel(context, realm, entry) {
    val title: String // entry title
    val entryId: String?
    val reminderInfo: String
    val textColorBlack: Int
    val textColorGrey: Int
    val requestId:Int


    init {
        title = entry.title
        entryId = entry.id
        textColorBlack = context.resources.getColor(R.color.colorMainTextNormal)
        textColorGrey = context.resources.getColor(R.color.colorOrGreyText)

        if (entry.isShouldRemind) {
            val stringBuilder = StringBuilder()
            val reminds = entry.getReminds()
            // Each reminder's text is followed by a full-width comma and the last comma is
            // removed, so two reminders give "A，B". With no reminders the summary stays empty.
            if (reminds != null && reminds.size > 0) {
                for (remind in reminds) {
                    stringBuilder.append(YearQueries.getRemindText(context, remind))
                    stringBuilder.append("，")
                }
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
            }
            reminderInfo = stringBuilder.toString()
        } else {
            reminderInfo = ""
        }
        // A request ID of 0 counts as unset. The new value is written inside a transaction because
        // Realm objects can only be changed inside one.
        if(entry.requestId==0){
            realm.beginTransaction()
            entry.generateRequestId()
            realm.commitTransaction()
        }
        requestId = entry.requestId
    }

    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    class ViewHolder(itemView: View) : ItemViewHolder<TodaySingleItemModel>(itemView) {
        override fun bindTo(item: TodaySingleItemModel?) {
            item?.let {
                val rootView = itemView as TodayChildItemView
                rootView.bindItem(it,ItemStyle.STYLE_SINGLE)
            }
        }

    }


    companion object {
        const val VIEW_TYPE = R.layout.today_item_layout
    }

}
