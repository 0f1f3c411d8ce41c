/*
 * Immutable record of a downloadable font: its name, download URL, id and file extension, passed
 * between components through a Parcel. writeToParcel writes the four strings in declaration order,
 * and CREATOR reads them back in that same order, so any change to fields must be made on both
 * sides.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FontDownloadItem(
    val name: String = "",
    val downloadUrl: String = "",
    val fontId: String = "",
    val fileExtension: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(downloadUrl)
        dest.writeString(fontId)
        dest.writeString(fileExtension)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontDownloadItem> =
            object : Parcelable.Creator<FontDownloadItem> {
                // The !! asserts rely on writeToParcel never writing null, which holds because all
                // four fields are non-null Strings.
                override fun createFromParcel(parcel: Parcel) = FontDownloadItem(
                    name = parcel.readString()!!,
                    downloadUrl = parcel.readString()!!,
                    fontId = parcel.readString()!!,
                    fileExtension = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<FontDownloadItem>(size)
            }
    }
}
