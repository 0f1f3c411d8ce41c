/*
 * Describes one object-storage upload target (storage name, object key, upload URL and content
 * type) as a Parcelable. writeToParcel writes the four strings in declaration order and
 * createFromParcel reads them back in the same order, so adding a field means changing both.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UploadOssInfoOne(
    var ossName: String = "",
    var key: String = "",
    var uploadUrl: String = "",
    var contentType: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ossName)
        dest.writeString(key)
        dest.writeString(uploadUrl)
        dest.writeString(contentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadOssInfoOne> {
        override fun createFromParcel(parcel: Parcel): UploadOssInfoOne {
            // A null string in the parcel fails the !! check and throws.
            return UploadOssInfoOne(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UploadOssInfoOne?> {
            return arrayOfNulls(size)
        }
    }
}
