package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class User(
    var objectId: String = "",
    var avatarUrl: String = "",
    var nickname: String = "",
    var id: Int = 0,
    var isPro: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.objectId)
        dest.writeString(this.avatarUrl)
        dest.writeString(this.nickname)
        dest.writeInt(this.id)
        // isPro goes out as 1 or 0 after id; the reader treats any non-zero int as true.
        dest.writeInt(if (this.isPro) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given Parcel data.
         *
         * @param parcel The Parcel to read the object's data from.
         *
         * @return A new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): User {
            // Reads follow the write order: objectId, avatarUrl, nickname, id, isPro; the !! hold
            // because all three strings are non-null on write.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        /**
         * Create a new array of the Parcelable object.
         *
         * @param size Array size (the number of Parcelable objects).
         *
         * @return An array of the Parcelable objects.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
