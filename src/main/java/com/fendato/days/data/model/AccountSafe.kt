/*
 * Holds an account's security status (phone number, whether WeChat and phone are bound, whether a
 * password is set) and carries it through a Parcel in field order.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AccountSafe(
        var phoneNum: String = "",
        var isWechatBind: Boolean = false,
        var isPhoneBind: Boolean = false,
        var hasPassword: Boolean = false,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNum)
        // Each boolean is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isWechatBind) 1 else 0)
        parcel.writeInt(if (isPhoneBind) 1 else 0)
        parcel.writeInt(if (hasPassword) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AccountSafe> {
        override fun createFromParcel(parcel: Parcel) = AccountSafe(
                phoneNum = parcel.readString()!!,
                isWechatBind = (parcel.readInt() != 0),
                isPhoneBind = (parcel.readInt() != 0),
                hasPassword = (parcel.readInt() != 0),
        )
        override fun newArray(size: Int) = arrayOfNulls<AccountSafe>(size)
    }
}
