package com.fendato.days.common.event

import com.fendato.days.data.model.PresetCard

/**
 * 选择预置卡片，携带所选预置卡片
 */
data class CardPresetChoiceEvent(val presetCard: PresetCard)
