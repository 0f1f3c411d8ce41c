/*
 * Holds an optional nickname and figureUrl, either of which may be null.
 */
package com.fendato.days.common.network

data class AccountInfoRequest(
    val nickname: String?,
    val figureUrl: String?,
)
