/*
 * Holds one card's fields and flattens them into an Android Parcel so a Card can be passed between
 * components. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order, so the two sequences must change together. Booleans travel as
 * ints, and each nullable nested object is preceded by an int flag telling the reader whether its
 * fields follow.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fendato.days.data.model.response.User

/**
 * The companion object named CREATOR below serves as the Parcelable creator; this annotation only
 * suppresses a lint check.
 */
@SuppressLint("ParcelCreator")
data class Card(
    var objectId: String = "",
    var sourceObjectId: String = "",
    var name: String = "",
    var styleType: Int = 1,
    var baseTargetTime: Long = 0,
    var targetTime: Long = 0,      //目标时间戳
    //扩张日期字符串
    @Transient var baseTargetTimeStr: String? = "",
    @Transient var targetTimeStr: String? = "",
    @Transient var startTimeStr: String? = "",
    var startTime: Long = 0,         //开始时间戳

    var isShared: Boolean = false,        //是否为已公开
    var isPinned: Boolean = false,    //是否收藏到顶部
    var isPinnedAlbum: Boolean = false,    // 是否收藏页面
    var isHomepage: Boolean = true,    //是否显示在首页

    // "0-0"
    var repeat: String = "0-0",

    var calendarType: Int = 0,
    var startCalendarType: Int = 0,
    var album: Album? = null,
    var id: Int = 0,
    var user: User? = null,
    var sourceUser: User? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeString(sourceObjectId)
        dest.writeString(name)
        dest.writeInt(styleType)
        dest.writeLong(baseTargetTime)
        dest.writeLong(targetTime)
        dest.writeString(baseTargetTimeStr)
        dest.writeString(targetTimeStr)
        dest.writeString(startTimeStr)
        dest.writeLong(startTime)
        // True is written as 1 and false as 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isShared) 1 else 0)
        dest.writeInt(if (isPinned) 1 else 0)
        dest.writeInt(if (isPinnedAlbum) 1 else 0)
        dest.writeInt(if (isHomepage) 1 else 0)
        dest.writeString(repeat)
        dest.writeInt(calendarType)
        dest.writeInt(startCalendarType)

        // Presence flag: 0 means null and nothing more is written for the album, while 1 is
        // followed by the album's own fields. For example, a null album with a set user writes 0,
        // then id, then 1 and the user's fields.
        if (album == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            album!!.writeToParcel(dest, flags)
        }
        // id sits between album and user in the stream, so moving it on one side only would shift
        // every later read.
        dest.writeInt(id)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user!!.writeToParcel(dest, flags)
        }
        if (sourceUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sourceUser!!.writeToParcel(dest, flags)
        }
    }


    /**
     * Kotlin exposes this companion as a static CREATOR field on Card, which is where Parcel looks
     * up the creator.
     */
    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {

            // The !! reads throw if the string comes back null; writeToParcel writes these four
            // strings from non-null properties.
            val objectId = (parcel.readString()!!)

            val sourceObjectId = (parcel.readString()!!)
            val name = (parcel.readString()!!)
            val styleType = (parcel.readInt())
            val baseTargetTime = (parcel.readLong())
            val targetTime = (parcel.readLong())
            // These three are nullable, so a null that was written is read back as null without
            // failing.
            val baseTargetTimeStr = (parcel.readString())
            val targetTimeStr = (parcel.readString())
            val startTimeStr = (parcel.readString())
            val startTime = (parcel.readLong())
            val isShared = (parcel.readInt() != 0)
            val isPinned = (parcel.readInt() != 0)
            val isPinnedAlbum = (parcel.readInt() != 0)
            val isHomepage = (parcel.readInt() != 0)
            val repeat = (parcel.readString()!!)
            val calendarType = (parcel.readInt())
            val startCalendarType = (parcel.readInt())
            // The flag is read first; any nonzero value means the nested object's fields follow
            // and are consumed by its own createFromParcel.
            val album: Album? = if (parcel.readInt() == 0) null else Album.createFromParcel(parcel)
            val id = (parcel.readInt())
            val user: User? = if (parcel.readInt() == 0) null else User.createFromParcel(parcel)
            val sourceUser: User? = if (parcel.readInt() == 0) null else User.createFromParcel(parcel)

            return Card(
                objectId,
                sourceObjectId,
                name,
                styleType,
                baseTargetTime,
                targetTime,
                baseTargetTimeStr,
                targetTimeStr,
                startTimeStr,
                startTime,
                isShared,
                isPinned,
                isPinnedAlbum,
                isHomepage,
                repeat,
                calendarType,
                startCalendarType,
                album,
                id,
                user,
                sourceUser
            )
        }

        /**
         * Used when unpacking Card arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }
}
