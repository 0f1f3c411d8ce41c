/*
 * Pairs a required albumName with a required cardId, both non-null strings.
 */
package com.fendato.days.common.network

data class AddAlbumAndInsertRequest(
    val albumName: String,
    val cardId: String
)
