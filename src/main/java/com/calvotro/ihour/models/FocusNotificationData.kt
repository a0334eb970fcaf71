/*
 * Carries notification content through a Parcel. writeToParcel and createFromParcel must use the
 * same field order: type name, title, text, colour, icon id.
 */
package com.calvotro.ihour.models

import android.os.Parcel
import android.os.Parcelable

data class FocusNotificationData(
        val type: NotificationType,
        val contentTitle: String,
        val contentText: String?,
        val color: Int,
        val entryIconId: Int
): Parcelable {

    companion object CREATOR: Parcelable.Creator<FocusNotificationData> {
        override fun createFromParcel(parcel: Parcel): FocusNotificationData {
            // Reads fields in exactly the order writeToParcel writes them; reordering either side
            // shifts every later value.
            return FocusNotificationData(
                    type = NotificationType.valueOf(parcel.readString()),
                    contentTitle = parcel.readString(),
                    contentText  = parcel.readString(),
                    color        = parcel.readInt(),
                    entryIconId  = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FocusNotificationData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum travels as its name and is rebuilt with valueOf.
        dest.writeString(type.name)
        dest.writeString(contentTitle)
        dest.writeString(contentText)
        dest.writeInt(color)
        dest.writeInt(entryIconId)
    }
}
