/*
 * Request body with an integer opType and three nullable password strings.
 */
package com.fendato.days.common.network

data class SafeAlbumPasswordRequest(
    val opType: Int,
    val password: String?,
    val oldPassword: String?,
    val newPassword: String?
)
