/*
 * Data event that carries just an album id, which is also all its equality compares.
 */
package com.fendato.days.common.event

data class MemberRemovedEvent (
    val albumId : String
)
