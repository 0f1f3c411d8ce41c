package com.fendato.days.common.event

import com.fendato.days.data.model.Card

/**
 * 新增卡片
 */
data class CardInsertEvent(val card: Card)
