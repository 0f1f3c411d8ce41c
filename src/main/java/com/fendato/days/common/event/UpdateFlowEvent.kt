/*
 * Wraps a CardInfoFlow, the same payload type as NewFlowEvent; receivers tell them apart only by
 * class.
 */
package com.fendato.days.common.event

import com.fendato.days.data.model.CardInfoFlow

data class UpdateFlowEvent(val flow: CardInfoFlow)
