/*
 * Mutable record of a history entry holding an id, a title, content, a date string, a year, a long
 * timestamp and a category, made parcelable for passing between components. The seven fields are
 * written in declaration order and read back in that order by CREATOR. A new field must be added
 * at the same position on both sides, or every later field is misread.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HistoryDay(
    var objectId: String = "",
    var title: String = "",
    var content: String = "",
    var date: String = "",
    var year: Int = 0,
    var dateTime: Long = 0,
    var category: String = "" // 分类字段
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(date)
        dest.writeInt(year)
        // This is a long and must be read with readLong. A mismatched read would shift every later
        // field.
        dest.writeLong(dateTime)
        dest.writeString(category) // 写入分类
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryDay> =
            object : Parcelable.Creator<HistoryDay> {
                override fun createFromParcel(parcel: Parcel) = HistoryDay(
                    objectId = parcel.readString()!!,
                    title = parcel.readString()!!,
                    content = parcel.readString()!!,
                    date = parcel.readString()!!,
                    year = parcel.readInt(),
                    dateTime = parcel.readLong(),
                    category = parcel.readString()!! // 读取分类
                )

                override fun newArray(size: Int) = arrayOfNulls<HistoryDay>(size)
            }
    }
}
