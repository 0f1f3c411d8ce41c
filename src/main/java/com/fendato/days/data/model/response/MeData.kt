/*
 * Describes a user profile response with card and image counts, hint texts and an unread flag;
 * SerializedName annotations fix its JSON keys, and it can be parcelled.
 */
package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each SerializedName key equals its property name, so renaming a property leaves the JSON key
 * unchanged. lastUpdated defaults to the construction time in epoch milliseconds.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class MeData(
    @SerializedName("username") val username: String = "",
    @SerializedName("headImgUrl") var headImgUrl: String = "",
    @SerializedName("hintButtonText") var hintButtonText: String = "",
    @SerializedName("hintTitle") var hintTitle: String = "",
    @SerializedName("allCards") var allCards: Int = 0,
    @SerializedName("archiveCards") var archiveCards: Int = 0,
    @SerializedName("images") var images: Int = 0,
    @SerializedName("hasUnread") var hasUnread: Boolean = false,
    @SerializedName("hintTextList") val hintTextList: List<String> = emptyList(),
    @SerializedName("lastUpdated") val lastUpdated: Long = System.currentTimeMillis() // 时间戳字段
) : Parcelable
