/*
 * Gson request body with integer picType and fileCount, and a Long filesSize so sizes may exceed
 * Int range.
 */
package com.fendato.days.common.network

import com.google.gson.annotations.SerializedName

data class UploadReq(
    @SerializedName("picType")
    val picType: Int,
    @SerializedName("fileCount")
    val fileCount: Int,
    @SerializedName("filesSize")
    val filesSize: Long
)
