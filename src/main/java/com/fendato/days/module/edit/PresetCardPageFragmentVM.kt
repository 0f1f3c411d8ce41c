package com.fendato.days.module.edit

import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.data.model.PresetCard

/**
 * 预设卡片页面ViewModel
 *
 */
class PresetCardPageFragmentVM : BaseListViewModel<PresetCard>() {



}
