/*
 * Request body pairing a non-null album id with a Boolean isOpen flag.
 */
package com.fendato.days.common.network

data class SharedAlbumSwitchRequest(
    val albumId: String,
    val isOpen: Boolean
)
