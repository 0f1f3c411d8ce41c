/*
 * Holds one question, answer, hint and objectId, and copies them through an Android Parcel as four
 * strings. Creator reads them back in the order writeToParcel writes them. The companion CREATOR
 * passes each call to a new Creator.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FAQ(
    val question:String="",
    val answer:String="",
    val hint:String="",
    val objectId: String=""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeString(answer)
        dest.writeString(hint)
        dest.writeString(objectId)
    }

    class Creator:Parcelable.Creator<FAQ> {
        override fun createFromParcel(parcel: Parcel): FAQ {
            // The arguments are read in constructor order, which matches the write order. Each !!
            // holds because all four fields are non-null strings.
            return FAQ(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FAQ?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<FAQ> {
        override fun createFromParcel(parcel: Parcel): FAQ {
            return Creator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<FAQ?> {
            return Creator().newArray(size)
        }
    }

}
