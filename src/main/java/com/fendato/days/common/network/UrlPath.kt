/*
 * Gson-mapped pair of an integer uploadType and a non-null picPath string.
 */
package com.fendato.days.common.network

import com.google.gson.annotations.SerializedName

data class UrlPath(
    @SerializedName("uploadType")
    val uploadType: Int,
    @SerializedName("picPath")
    val picPath: String,
)
