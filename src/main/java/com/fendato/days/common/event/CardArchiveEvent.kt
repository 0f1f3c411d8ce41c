package com.fendato.days.common.event

/**
 * 卡片归档
 */
data class CardArchiveEvent(
    val opType: Int,
    val cardId: String
)
