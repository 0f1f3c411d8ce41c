/*
 * Request body for cardUpdateAction: the full card plus a map of changed fields whose values may
 * be null.
 */
package com.fendato.days.common.network

import com.fendato.days.data.model.Card

data class CardUpdateRequest(
    val card: Card,
    val modifiedFields: Map<String, Any?>,
)
