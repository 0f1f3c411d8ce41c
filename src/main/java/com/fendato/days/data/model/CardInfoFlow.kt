/*
 * Carries one card entry's text, target time, pictures and optional card and user, and copies it
 * through an Android Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field means changing both methods together. The companion CREATOR passes each call to a new
 * Creator.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fendato.days.data.model.response.User

@SuppressLint("ParcelCreator")
 data class CardInfoFlow(
    var objectId:String="",
    var description:String = "",
    var targetTime:Long = 0,
    var calendarType:Int=0,
    var targetTimeStr:String?="",
    var id:Int=0,
    var pics:List<PicUrl> = arrayListOf(),
    var card:Card?=null,
    var user:User?=null,
    var albumCreatorId: String=""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(description)
        parcel.writeLong(targetTime)
        parcel.writeInt(calendarType)
        parcel.writeString(targetTimeStr)
        parcel.writeInt(id)
        // The count goes first so the reader knows how many PicUrl records follow; two pictures
        // write 2 and then two records.
        parcel.writeInt(pics.size)
        for (pic in pics) {
            pic.writeToParcel(parcel, flags)
        }
        // 显式写入是否为null
        parcel.writeInt(if (card == null) 0 else 1)
        card?.writeToParcel(parcel, flags)
        // 显式写入是否为null
        parcel.writeInt(if (user == null) 0 else 1)
        user?.writeToParcel(parcel, flags)
        parcel.writeString(albumCreatorId)
    }

    class Creator:Parcelable.Creator<CardInfoFlow> {
        override fun createFromParcel(parcel: Parcel): CardInfoFlow {
            // The !! throws if a null string is read here. objectId, description and
            // albumCreatorId are non-null, so the writer never writes null for them.
            val objectId = parcel.readString()!!
            val description = parcel.readString()!!
            val targetTime = parcel.readLong()
            val calendarType = parcel.readInt()
            // This field is nullable, so a written null reads back as null.
            val targetTimeStr = parcel.readString()
            val id = parcel.readInt()
            val picsCount = parcel.readInt()
            val pics = ArrayList<PicUrl>(picsCount).apply {
                for (i in 0 until picsCount) {
                    add(PicUrl.CREATOR.createFromParcel(parcel))
                }
            }

            // 读取 Card
            val isCardNull = parcel.readInt() == 0
            val card = if (!isCardNull) Card.CREATOR.createFromParcel(parcel) else null

            // 读取 User
            val isUserNull = parcel.readInt() == 0
            val user = if (!isUserNull) User.CREATOR.createFromParcel(parcel) else null

            val albumCreatorId = parcel.readString()!!
            return CardInfoFlow(objectId, description, targetTime, calendarType, targetTimeStr, id, pics, card, user, albumCreatorId)
        }

        override fun newArray(size: Int): Array<CardInfoFlow?> {
            return arrayOfNulls(size)
        }
    }


    companion object CREATOR : Parcelable.Creator<CardInfoFlow> {
        override fun createFromParcel(parcel: Parcel): CardInfoFlow {
            return Creator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<CardInfoFlow?> {
            return Creator().newArray(size)
        }
    }

}
