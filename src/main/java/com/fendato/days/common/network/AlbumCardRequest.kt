/*
 * Groups an isFirstLoad flag with albumId, moreText and an integer listType.
 */
package com.fendato.days.common.network

data class AlbumCardRequest(
    val isFirstLoad: Boolean,
    val albumId: String,
    val moreText: String,
    val listType: Int
)
