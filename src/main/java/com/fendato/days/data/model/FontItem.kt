/*
 * Font entry with ids, a display name, an optional cover URL, an optional bundled resource id and
 * a pro-only flag, sent through a Parcel. Writer and reader must keep the same field order. The
 * nullable Int is encoded as a flag int, followed by the value only when present.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FontItem(
    val objectId: String = "",
    val fontId: String = "",
    val name: String = "",
    val coverUrl: String?,
    val fontResId: Int?,
    val proOnly: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(fontId)
        dest.writeString(name)
        dest.writeString(coverUrl)
        // Example: fontResId = 42 writes 1 then 42, while null writes only 0.
        if (fontResId == null) {
            dest.writeInt(0) // 标记为null
        } else {
            dest.writeInt(1) // 标记为非null
            dest.writeInt(fontResId)
        }
        // Stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (proOnly) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontItem> = object : Parcelable.Creator<FontItem> {
            override fun createFromParcel(parcel: Parcel) = FontItem(
                objectId = parcel.readString()!!,
                fontId = parcel.readString()!!,
                name = parcel.readString()!!,
                coverUrl = parcel.readString(),
                fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                proOnly = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<FontItem>(size)
        }
    }
}
