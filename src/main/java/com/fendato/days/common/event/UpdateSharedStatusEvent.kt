/*
 * Data event pairing an album id with its new shared flag.
 */
package com.fendato.days.common.event

data class UpdateSharedStatusEvent(
    val albumId: String,
    val isShared: Boolean
)
