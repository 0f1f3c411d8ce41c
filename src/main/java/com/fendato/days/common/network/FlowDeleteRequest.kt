/*
 * Request body for flowDeleteAction, identifying the flow by its card id and its flow id.
 */
package com.fendato.days.common.network

data class FlowDeleteRequest(
    val cardId: String,
    val flowId: String,
)
