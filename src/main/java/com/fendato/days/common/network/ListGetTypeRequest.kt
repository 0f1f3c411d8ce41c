/*
 * Request body whose Gson keys repeat the property names, with an integer getType and a searchText
 * that defaults to null when omitted.
 */
package com.fendato.days.common.network

import com.google.gson.annotations.SerializedName

data class ListGetTypeRequest(
    @SerializedName("moreText")
    val moreText: String,
    @SerializedName("getType")
    val getType: Int,
    @SerializedName("searchText")
    val searchText:String? = null,
)
