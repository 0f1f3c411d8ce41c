/*
 * Bundles a cardId, an integer uploadType and a CardInfoFlow value.
 */
package com.fendato.days.common.network

import com.fendato.days.data.model.CardInfoFlow

data class AddCardFlowRequest(
    val cardId: String,
    val uploadType: Int,
    val cardInfoFlow: CardInfoFlow,
)
