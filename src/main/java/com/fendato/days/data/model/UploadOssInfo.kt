/*
 * Holds object storage upload settings (endpoint, access key pair, security token and bucket name)
 * and passes them between Android components as a Parcelable. writeToParcel writes the five
 * strings in declaration order, and createFromParcel reads them back in that order.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UploadOssInfo(
    var endpoint: String = "",
    var accessKeyId: String = "",
    var accessKeySecret: String = "",
    var securityToken: String = "",
    var bucketName: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(endpoint)
        dest.writeString(accessKeyId)
        dest.writeString(accessKeySecret)
        dest.writeString(securityToken)
        dest.writeString(bucketName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadOssInfo> {
        override fun createFromParcel(parcel: Parcel): UploadOssInfo {
            // Each read uses !!, so a null string in the parcel throws NullPointerException
            // instead of building the object.
            return UploadOssInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UploadOssInfo?> {
            return arrayOfNulls(size)
        }
    }


}
