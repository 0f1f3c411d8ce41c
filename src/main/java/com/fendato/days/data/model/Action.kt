/*
 * Describes an action as text, mode and target strings, sent through a Parcel as three strings in
 * a fixed order.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Action(
        var text: String = "",
        var mode: String = "",
        var target: String = "",        //目标
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(mode)
        parcel.writeString(target)
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            // Reads the three strings in the order writeToParcel wrote them; a null string in the
            // parcel would throw at the non-null assertion.
            return Action(
                    text = parcel.readString()!!,
                    mode = parcel.readString()!!,
                    target = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
