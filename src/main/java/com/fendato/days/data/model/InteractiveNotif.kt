/*
 * Holds one interactive notice (sender, text, image, action fields and read state) and flattens it
 * into a Parcel so it can be passed between Android components. writeToParcel and createFromParcel
 * share one fixed field order: the id, eight strings, the action type, then two booleans. Changing
 * either side without the other shifts every later field.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class InteractiveNotif(
    val id:Int = 0,
    var objectId: String = "",
    var senderAvatarUrl:String = "",//发送者头像
    var senderName:String = "",//发送者昵称
    var title:String = "",//发送出来是标题
    var body:String = "",//内容
    var time:String = "",
    var imageUrl: String = "", //图片
    var actionResult:String = "",
    var actionType:Int = 0,
    var hasAction: Boolean = false,
    var isRead: Boolean = false
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(objectId)
        dest.writeString(senderAvatarUrl)
        dest.writeString(senderName)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(time)
        dest.writeString(imageUrl)
        dest.writeString(actionResult)
        dest.writeInt(actionType)
        // Booleans are stored as 1 or 0 ints, and createFromParcel treats any nonzero value as
        // true.
        dest.writeInt(if(hasAction) 1 else 0)
        dest.writeInt(if(isRead) 1 else 0)
    }
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR:Parcelable.Creator<InteractiveNotif>{
        override fun createFromParcel(parcel: Parcel): InteractiveNotif{
            with(parcel){
                return InteractiveNotif(
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readInt() != 0,
                    readInt() != 0
                )
            }
        }
        override fun newArray(size: Int): Array<InteractiveNotif?> = arrayOfNulls(size)
    }
}
