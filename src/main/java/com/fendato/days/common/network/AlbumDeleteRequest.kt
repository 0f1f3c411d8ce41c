/*
 * Pairs an albumId with an integer actionType; instances compare by content.
 */
package com.fendato.days.common.network

data class AlbumDeleteRequest(
    val albumId: String,
    val actionType: Int,
)
