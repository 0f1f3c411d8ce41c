/*
 * Describes an album, including an optional cover card and the current user's permission value,
 * for passing through a Parcel. writeToParcel and createFromParcel walk the fields in one fixed
 * order. The cover card is preceded by a presence marker, and booleans are stored as ints. Any
 * change to a field must be made on both sides in step.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Album(
        var objectId: String = "",              //相册ID
        var name: String = "",                  //名称
        var info: String = "",                  //简介
        var coverUrl: String = "",              //封面（URL）
        var backgroundUrl: String = "",         //背景壁纸（URL）
        var cardsCount: Int = 0,                //内容条数
        var coverCard: Card? = null,            //封面卡片
        var isShared: Boolean = false,          //是否公开分享
        var isAUCC: Boolean = true,             //是否允许用户共创
        var creatorId: String = "",             //创建者ID
        var permissionsType: Int = -1,          //当前用户权限
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(name)
        parcel.writeString(info)
        parcel.writeString(coverUrl)
        parcel.writeString(backgroundUrl)
        parcel.writeInt(cardsCount)
        // Marker 0 means no cover card; 1 is followed by the card's own parcel data, so the reader
        // must check the marker before reading a Card.
        if (coverCard == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            coverCard!!.writeToParcel(parcel, flags)
        }
        // Booleans go in as 1 or 0; isAUCC defaults to true, so a default album writes 1 here.
        parcel.writeInt(if (isShared) 1 else 0)
        parcel.writeInt(if (isAUCC) 1 else 0)
        parcel.writeString(creatorId)
        parcel.writeInt(permissionsType)
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            return Album(
                    objectId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    info = parcel.readString()!!,
                    coverUrl = parcel.readString()!!,
                    backgroundUrl = parcel.readString()!!,
                    cardsCount = parcel.readInt(),
                    coverCard = when(parcel.readInt()) {
                        0 -> null
                        else -> Card.CREATOR.createFromParcel(parcel)
                    },
                    isShared = parcel.readInt() != 0,
                    isAUCC = parcel.readInt() != 0,
                    creatorId = parcel.readString()!!,
                    permissionsType = parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Album>(size)
    }
}
