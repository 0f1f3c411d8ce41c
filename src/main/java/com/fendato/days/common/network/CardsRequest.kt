/*
 * Request body for getCardsData and searchCardsData. SerializedName keeps the JSON keys fixed even
 * if the properties are renamed, and searchText defaults to null for non-search lists.
 */
package com.fendato.days.common.network

import com.google.gson.annotations.SerializedName

data class CardsRequest(
    @SerializedName("isFirstLoad")
    val isFirstLoad: Boolean,
    @SerializedName("moreText")
    val moreText: String,
    @SerializedName("listType")
    val listType: Int,
    @SerializedName("getType")
    val getType: Int,
    @SerializedName("searchText")
    val searchText: String? = null
)
