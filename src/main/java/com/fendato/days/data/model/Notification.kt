/*
 * Holds a notice with an optional Action and makes it Parcelable so it can be passed between
 * Android components. Both sides use one order: five strings, two booleans as 1 or 0 ints, then an
 * int flag telling whether Action data follows.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Notification(
    var objectId: String = "",
    var title: String = "",
    var body: String = "",
    var time: String = "",
    var imageUrl: String = "", //图片
    var hasAction: Boolean = false,
    var isRead: Boolean = false,
    var action: Action? = null
) : Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(time)
        dest.writeString(imageUrl)
        dest.writeInt(if(hasAction) 1 else 0)
        dest.writeInt(if(isRead) 1 else 0)
        // The flag comes before the Action's own fields, and for a null action only the 0 is
        // written.
        when(action){
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                action!!.writeToParcel(dest,flags)
            }
        }
    }
    companion object CREATOR:Parcelable.Creator<Notification>{
        override fun createFromParcel(parcel: Parcel): Notification {
            with(parcel){
                return Notification(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readInt() != 0,
                    when(readInt()){
                        // A 0 flag means no Action data was written, so reading one here would run
                        // past the data. Any other value hands the remaining bytes to Action's own
                        // unparceling.
                        0 -> null
                        else -> Action.createFromParcel(parcel)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

}
