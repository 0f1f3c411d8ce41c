/*
 * Request body with four nullable identifier strings and a required integer actionType.
 */
package com.fendato.days.common.network

data class SharedAlbumApplyRequest(
    val albumId: String?,
    val codeLink: String?,
    val notifId: String?,
    val targetUserId: String?,
    val actionType: Int
)
