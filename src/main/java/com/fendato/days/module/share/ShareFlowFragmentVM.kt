package com.fendato.days.module.share

import com.fendato.core.base.BaseViewModel

/**
 * 分享流程 ViewModel。
 */
class ShareFlowFragmentVM : BaseViewModel()
