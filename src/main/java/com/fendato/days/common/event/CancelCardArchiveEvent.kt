package com.fendato.days.common.event

import com.fendato.days.data.model.Card

/**
 * 取消卡片归档
 */
data class CancelCardArchiveEvent(val card: Card)
