/*
 * Holds a user's account record, which Gson fills from JSON using the SerializedName keys, and
 * lets it be passed between Android components as a Parcelable. writeToParcel and the nested
 * Creator must handle the same fields in the same order. The CREATOR field in the companion is
 * where Android finds that Creator. The two booleans travel through the parcel as ints.
 */
package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserData(
    @SerializedName("objectId")
    var objectId: String = "",
    @SerializedName("avatarUrl")
    var avatarUrl: String = "",
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("token")
    var token: String = "",
    @SerializedName("createdTime")
    var createdTime: String = "",
    @SerializedName("phoneNum")
    var phoneNum: String = "",
    @SerializedName("isPro")
    var isPro: Boolean = false,
    @SerializedName("isBindPhone")
    var isBindPhone: Boolean = false
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back positionally,
     * so adding, removing or reordering a property means changing both methods the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(avatarUrl)
        dest.writeString(nickname)
        dest.writeInt(id)
        dest.writeString(token)
        dest.writeString(createdTime)
        dest.writeString(phoneNum)
        // true is written as 1 and false as 0; the reader treats any nonzero int as true, so isPro
        // = true comes back as 1 != 0 = true.
        dest.writeInt(if (isPro) 1 else 0)
        dest.writeInt(if (isBindPhone) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UserData> {
        /**
         * Each readString is forced non-null because every String property is non-nullable, so a
         * parcel holding a null string here throws instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): UserData =
            UserData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField turns CREATOR into a real static field on UserData, which is the name Android
         * looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = Creator()
    }
}
