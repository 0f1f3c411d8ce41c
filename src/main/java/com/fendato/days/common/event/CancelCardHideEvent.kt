package com.fendato.days.common.event

import com.fendato.days.data.model.Card

/**
 * 取消卡片隐藏
 */
data class CancelCardHideEvent(val card: Card)
