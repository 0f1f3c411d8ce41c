/*
 * Holds six display values, five strings and an Int permission type, and flattens them into an
 * Android Parcel; writeToParcel and CREATOR.createFromParcel must keep the same order and types,
 * since a Parcel stores values by position, not by name.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PermissionDetailInfo(
    val avatarUrl: String = "",
    val permissionsType: Int = 3,
    val username: String = "",
    var coverUrl: String = "",
    var info: String = "",
    var albumName: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatarUrl)
        dest.writeInt(permissionsType)
        dest.writeString(username)
        dest.writeString(coverUrl)
        dest.writeString(info)
        dest.writeString(albumName)
    }

    companion object CREATOR : Parcelable.Creator<PermissionDetailInfo> {
        /**
         * The !! calls hold because every String property is non-null when written; a null string
         * at one of these positions would throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PermissionDetailInfo {
            return PermissionDetailInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PermissionDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
