/*
 * Holds one preset card, an object id, a name, an Int style type and a repeat string, and
 * serializes it to a Parcel. PresetCardTab calls writeToParcel and createFromParcel directly for
 * each card, so both sides depend on this exact field sequence.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PresetCard(
    var objectId: String = "",
    var name: String = "",
    var styleType: Int = 1,
    var repeat: String = "0-0"
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(name)
        dest.writeInt(styleType)
        dest.writeString(repeat)
    }

    companion object CREATOR : Parcelable.Creator<PresetCard> {
        /**
         * Mirrors writeToParcel: string, string, int, string.
         */
        override fun createFromParcel(parcel: Parcel): PresetCard {
            return PresetCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PresetCard?> {
            return arrayOfNulls(size)
        }
    }
}
