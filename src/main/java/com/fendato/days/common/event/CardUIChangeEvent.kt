package com.fendato.days.common.event

// 卡片UI变化
class CardUIChangeEvent {
}
