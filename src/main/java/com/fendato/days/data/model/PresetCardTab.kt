/*
 * Groups preset cards under a tab title and parcels the whole group by writing a count followed by
 * each card's fields inline, instead of writing each card as its own Parcelable.
 */
package com.fendato.days.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class PresetCardTab(
    var tabTitle: String = "",
    var contentList: ArrayList<PresetCard> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabTitle)
        // The size prefix tells createFromParcel how many cards to read; for two cards the parcel
        // holds the title, 2, then two runs of four card values.
        dest.writeInt(contentList.size)
        contentList.forEach { i ->
            i.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PresetCardTab> {
        override fun createFromParcel(parcel: Parcel): PresetCardTab {
            val tab = parcel.readString()!!
            val size = parcel.readInt()
            val data = ArrayList<PresetCard>(size)

            for (i in 0 until size){
                data.add(PresetCard.createFromParcel(parcel))
            }


            return PresetCardTab(
                tab,
                data
            )
        }

        override fun newArray(size: Int): Array<PresetCardTab?> {
            return arrayOfNulls(size)
        }
    }
}
