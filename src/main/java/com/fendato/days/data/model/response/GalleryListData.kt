/*
 * Groups a list of card entries with two counts into one parcelable value for passing between
 * Android components.
 */
package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.fendato.days.data.model.CardInfoFlow
import kotlinx.parcelize.Parcelize

/**
 * Both counts are nullable but default to 0, and the list defaults to empty.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class GalleryListData(
    val totalCount: Long? = 0,
    val useCount: Long? = 0,
    val listData: ArrayList<CardInfoFlow> = arrayListOf()
) : Parcelable
