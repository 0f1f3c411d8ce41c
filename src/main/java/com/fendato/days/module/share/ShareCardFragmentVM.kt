package com.fendato.days.module.share

import com.fendato.core.base.BaseViewModel

/**
 * 分享卡片 ViewModel。
 */
class ShareCardFragmentVM : BaseViewModel()
