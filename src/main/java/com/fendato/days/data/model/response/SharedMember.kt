package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SharedMember(
    val avatarUrl: String = "",
    val nickname: String = "",
    val objectId: String = "",
    val id: Int = 0,
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [write_to_parcel][.writeToParcel],
     * the return value of this method must include the
     * [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return A bitmask indicating the set of special object types marshaled
     *         by the Parcelable.
     *
     * @see .CONTENTS_FILE_DESCRIPTOR
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order here is avatarUrl, nickname, objectId, id; User starts with objectId instead, so
        // the two layouts are not interchangeable.
        dest.writeString(this.avatarUrl)
        dest.writeString(this.nickname)
        dest.writeString(this.objectId)
        dest.writeInt(this.id)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcel
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<SharedMember> {
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given Parcel data.
         *
         * @param parcel The Parcel to read the object's data from.
         *
         * @return A new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): SharedMember {
            // Positional reads must track writeToParcel exactly; the three !! hold for parcels
            // written here because the properties are non-null.
            return SharedMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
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
        override fun newArray(size: Int): Array<SharedMember?> {
            return arrayOfNulls(size)
        }
    }
}
