package com.fendato.days.common.event

/**
 * 卡片隐藏
 */
data class CardHideEvent(
    val opType: Int,
    val cardId: String
)
