package com.fendato.days.common.event

/**
 * 删除卡片
 */
data class CardDeleteEvent(
    val cardId: String,
    val getType: Int
)
