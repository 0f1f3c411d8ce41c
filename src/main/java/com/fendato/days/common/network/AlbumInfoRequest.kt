/*
 * Pairs an albumId with an integer getType, compared by value as a data class.
 */
package com.fendato.days.common.network

data class AlbumInfoRequest(
    val albumId: String,
    val getType: Int,
)
