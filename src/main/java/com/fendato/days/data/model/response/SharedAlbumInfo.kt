package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SharedAlbumInfo(
    var isOpenShared: Boolean = false,
    var permissionsType: Int = 3,
    var code: String = "",
    var expiresText: String = "",
    var codeHintText: String = "",
    var sharedUserCount: Int = 0,
    var limitCount: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as 1 or 0; createFromParcel reads any non-zero value as true.
        dest.writeInt(if (this.isOpenShared) 1 else 0)
        dest.writeInt(this.permissionsType)
        // The strings are non-null properties, so readString()!! on the reading side holds for
        // parcels written here; reads must follow this exact field order.
        dest.writeString(this.code)
        dest.writeString(this.expiresText)
        dest.writeString(this.codeHintText)
        dest.writeInt(this.sharedUserCount)
        dest.writeInt(this.limitCount)
    }

    companion object CREATOR : Parcelable.Creator<SharedAlbumInfo> {
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given Parcel data.
         *
         * @param parcel The Parcel to read the object's data from.
         *
         * @return A new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): SharedAlbumInfo {
            // Arguments are positional and must match the write order above: flag,
            // permissionsType, three strings, then two counts.
            return SharedAlbumInfo(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        /**
         * Create a new array of the Parcelable object.
         *
         * @param size Array size (the number of Parcelable objects).
         *
         * @return An array of the Parcelable objects.
         */
        override fun newArray(size: Int): Array<SharedAlbumInfo?> {
            return arrayOfNulls(size)
        }
    }
}
