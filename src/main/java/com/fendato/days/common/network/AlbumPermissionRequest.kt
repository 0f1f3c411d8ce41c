/*
 * Pairs an albumId with an integer permissionsType; neither field may be null.
 */
package com.fendato.days.common.network

data class AlbumPermissionRequest(
    val albumId: String,
    val permissionsType: Int
)
