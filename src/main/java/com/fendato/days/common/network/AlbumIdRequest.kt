/*
 * Wraps one albumId string, so equality and hashing follow that field alone.
 */
package com.fendato.days.common.network

data class AlbumIdRequest(
    val albumId: String
)
