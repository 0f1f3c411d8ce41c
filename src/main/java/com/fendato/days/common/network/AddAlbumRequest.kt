/*
 * Wraps a single non-null albumName string as an immutable value.
 */
package com.fendato.days.common.network

data class AddAlbumRequest(
    val albumName: String
)
