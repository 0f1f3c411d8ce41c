/*
 * Bundles a user's data with an optional update record, so it can be mapped from JSON by Gson
 * field names and passed through an Android Parcel. writeToParcel and the CREATOR must handle
 * fields in the same order. The nested values are written and read by their own Parcelable code.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fendato.days.data.model.response.UserData
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AccountCheckData(
        @SerializedName("userInfo")
        var userInfo: UserData,
        @SerializedName("updateInfo")
        var updateInfo: UpdateInfo?,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userInfo.writeToParcel(parcel, flags)
        // A 0 or 1 marker comes before the optional update so the reader knows whether an
        // UpdateInfo follows; for null only the 0 is written.
        if (updateInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            updateInfo!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountCheckData> {
        /**
         * Reads in write order, user data first and then the marker; any nonzero marker counts as
         * present.
         */
        override fun createFromParcel(parcel: Parcel) = AccountCheckData(
                userInfo = UserData.CREATOR.createFromParcel(parcel),
                updateInfo = when(parcel.readInt()) {
                    0 -> null
                    else -> UpdateInfo.CREATOR.createFromParcel(parcel)
                },
        )
        override fun newArray(size: Int) = arrayOfNulls<AccountCheckData>(size)
    }
}
