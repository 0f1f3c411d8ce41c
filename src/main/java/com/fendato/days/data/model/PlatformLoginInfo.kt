/*
 * Holds five login-related strings (access token, expiry, openid, username, head image URL) and
 * passes them through an Android Parcel, written and read back in the same fixed order.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PlatformLoginInfo(
    var accessToken: String = "",
    var expired: String = "",
    var openid: String = "",
    var username: String = "",
    var headImgUrl: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(expired)
        dest.writeString(openid)
        dest.writeString(username)
        dest.writeString(headImgUrl)
    }

    companion object CREATOR : Parcelable.Creator<PlatformLoginInfo> {
        /**
         * Reads the five strings in the order they were written; since every property is a
         * non-null String, a parcel produced by writeToParcel gives !! no null to fail on.
         */
        override fun createFromParcel(parcel: Parcel): PlatformLoginInfo {
            return PlatformLoginInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlatformLoginInfo?> {
            return arrayOfNulls(size)
        }
    }
}
