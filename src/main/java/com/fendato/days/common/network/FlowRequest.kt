/*
 * Request body holding a nullable card id and a required moreText string.
 */
package com.fendato.days.common.network

data class FlowRequest(
    val cardId: String?,
    val moreText: String
)
