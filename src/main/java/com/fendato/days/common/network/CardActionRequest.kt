/*
 * Request body shared by the hide and archive card calls: an operation code plus a card id.
 */
package com.fendato.days.common.network

data class CardActionRequest(
    val opType: Int,
    val cardId: String,
)
