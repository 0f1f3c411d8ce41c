/*
 * Holds list state: pageDataState delivers each loaded page to the fragment's observer, and
 * listData keeps the accumulated items.
 */
package com.fendato.days.base.list

import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import app.state.PageState

abstract class BaseListViewModel<M> : BaseViewModel(){

    /**
     *  当前加载的列表页数据对象
     */
    var pageDataState: UnPeekLiveData<PageState<M>> = UnPeekLiveData()

    // 原始的ListData
    var listData: ArrayList<M> = ArrayList()

}
