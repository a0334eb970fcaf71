/*
 * Holds one text in three languages and picks the one that matches the app language. It implements
 * Parcelable by hand: writeToParcel writes the three strings in a fixed order and Creator reads
 * them back in that same order.
 */
package com.calvotro.ihour.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.calvotro.ihour.AppUtils

data class Localization(
        val en_US: String,
        val zh_CN: String,
        val zh_TW: String
) : Parcelable {

    fun string(context: Context): String {
        // 按语言设置的序号选择对应文本，其余情况使用英文
        return when (AppUtils.getAppLanguage(context).ordinal) {
            1 -> zh_CN
            2 -> zh_TW
            else -> en_US
        }
    }

    /**
     * Monster embeds this object by calling this method directly, so the field order here must
     * stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en_US)
        parcel.writeString(zh_CN)
        parcel.writeString(zh_TW)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The JvmField annotation exposes CREATOR as a static Java field, which is where the
         * Android Parcelable mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Localization> = Creator()
    }

    class Creator : Parcelable.Creator<Localization> {
        override fun createFromParcel(parcel: Parcel): Localization {
            return Localization(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Localization?> {
            return arrayOfNulls(size)
        }
    }
}
