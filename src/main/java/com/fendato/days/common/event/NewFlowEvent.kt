/*
 * Data event wrapping one CardInfoFlow; its equality relies on CardInfoFlow's own equals.
 */
package com.fendato.days.common.event

import com.fendato.days.data.model.CardInfoFlow

data class NewFlowEvent(val newFlow: CardInfoFlow)
