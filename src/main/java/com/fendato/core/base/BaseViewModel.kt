package com.fendato.core.base

import androidx.lifecycle.ViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 内置封装好的可通知Activity/fragment 显示隐藏加载框
     * showDialog carries the loading message; dismissDialog carries no meaning beyond the event.
     * Neither replays to a new observer, so a screen coming back does not show a stale dialog.
     */
    inner class UiLoadingChange {
        //显示加载框
        val showDialog by lazy { UnPeekLiveData<String>() }
        //隐藏
        val dismissDialog by lazy { UnPeekLiveData<Boolean>() }
    }
}
