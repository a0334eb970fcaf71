/*
 * Holds the display state of a focus session as one Parcelable value. That state covers the
 * entry's id, title, icon and minute total, the interval totals and counts, the running and
 * pausing flags and a pause text. writeToParcel flattens the fields in declaration order, and
 * CREATOR reads them back in that same order, so both lists must change together.
 */
package com.calvotro.ihour.models

import android.os.Parcel
import android.os.Parcelable

data class FocusUIStateData(
    val entryId: String,
    val entryTitle: String?,
    val entryIconId: Int,
    val entryAllMinutes: Int,
    var focusInterval: Long,
    var pauseInterval: Long,
    var leaveInterval: Long,
    var selectedInterval: Long,
    var totalInterval: Long,
    var pauseTimes: Int,
    var leaveTimes: Int,
    var isCountUp: Boolean,
    var isRunning: Boolean,
    var isFocusing: Boolean,
    var isPausing: Boolean,
    var isPausingOrLeaving: Boolean,
    var pauseTimeString: String
) : Parcelable {
    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entryId)
        dest.writeString(entryTitle)
        dest.writeInt(entryIconId)
        dest.writeInt(entryAllMinutes)
        dest.writeLong(focusInterval)
        dest.writeLong(pauseInterval)
        dest.writeLong(leaveInterval)
        dest.writeLong(selectedInterval)
        dest.writeLong(totalInterval)
        dest.writeInt(pauseTimes)
        dest.writeInt(leaveTimes)
        // Booleans are written as ints 1 or 0 and read back as true for any nonzero value.
        dest.writeInt((if (isCountUp) 1 else 0))
        dest.writeInt((if (isRunning) 1 else 0))
        dest.writeInt((if (isFocusing) 1 else 0))
        dest.writeInt((if (isPausing) 1 else 0))
        dest.writeInt((if (isPausingOrLeaving) 1 else 0))
        dest.writeString(pauseTimeString)
    }

    /**
     * Android looks up this companion through its name CREATOR. Each read must match the write
     * order, and the two !! reads take the strings written from the non-null entryId and
     * pauseTimeString.
     */
    companion object CREATOR : Parcelable.Creator<FocusUIStateData> {
        override fun createFromParcel(parcel: Parcel): FocusUIStateData {
            return FocusUIStateData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(s: Int) = arrayOfNulls<FocusUIStateData>(s)
    }
}
