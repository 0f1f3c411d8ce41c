package com.fendato.days.common.event

import com.fendato.days.data.model.Card

/**
 * 修改卡片
 */
data class CardUpdateEvent(val card: Card)
