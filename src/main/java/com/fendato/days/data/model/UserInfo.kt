/*
 * Holds a user's id, avatar image URL and name as a Parcelable. It writes them as three strings in
 * declaration order, and createFromParcel reads them back in that order.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserInfo(
    var uId: String = "",
    var headImgUrl: String = "",
    var name: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uId)
        dest.writeString(headImgUrl)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Reads must follow the write order in writeToParcel, and any null string throws at
            // !!.
            return UserInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
