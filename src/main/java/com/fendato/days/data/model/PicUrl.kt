/*
 * Describes one picture by an object id, an optional local Uri, a remote url and a preview string,
 * all nullable, and carries it across an Android Parcel with writes and reads in matching order.
 */
package com.fendato.days.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PicUrl(val objectId: String? = "", @Transient val uri: Uri? = null, val url: String? = "",val preview: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        // writeParcelable records the Uri's class name, so readParcelable needs a class loader; a
        // null Uri is written as null and read back as null.
        parcel.writeParcelable(uri, flags)
        parcel.writeString(url)
        parcel.writeString(preview)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PicUrl> {
        override fun createFromParcel(parcel: Parcel): PicUrl {
            return PicUrl(
                    parcel.readString(),
                    parcel.readParcelable(PicUrl::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PicUrl?> {
            return arrayOfNulls(size)
        }
    }

}
