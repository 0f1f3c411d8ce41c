package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SharedAlbumApplyResult(
    var objectId: String?,
    var hasAction: Boolean?,
    var actionResult: String?,
    var targetUserId: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.objectId)
        // A null flag is written as a single 0; otherwise a 1 marker precedes the value.
        dest.writeInt(
            when {
                this.hasAction == null -> 0
                else -> {
                    // This marker is written while the when argument is evaluated, so it lands
                    // before the value passed to the outer writeInt.
                    dest.writeInt(1)
                    if (this.hasAction == true) 1 else 0
                }
            },
        )
        dest.writeString(this.actionResult)
        dest.writeString(this.targetUserId)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcel
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<SharedAlbumApplyResult> {
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given Parcel data.
         *
         * @param parcel The Parcel to read the object's data from.
         *
         * @return A new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): SharedAlbumApplyResult {
            return SharedAlbumApplyResult(
                parcel.readString(),
                when (parcel.readInt()) {
                    // Mirrors writeToParcel: 0 means null with nothing after; any other marker
                    // means one more int holds the flag.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Create a new array of the Parcelable object.
         *
         * @param size Array size (the number of Parcelable objects).
         *
         * @return An array of the Parcelable objects.
         */
        override fun newArray(size: Int): Array<SharedAlbumApplyResult?> {
            return arrayOfNulls(size)
        }
    }
}
