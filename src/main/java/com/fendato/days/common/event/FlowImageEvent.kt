/*
 * Data event carrying a source position, a target position that defaults to 0 and a delete flag
 * that defaults to false.
 */
package com.fendato.days.common.event

data class FlowImageEvent(
    val fromPosition: Int,
    val toPosition: Int = 0,
    val isDelete: Boolean = false
)
