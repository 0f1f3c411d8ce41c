/*
 * Loads FAQ entries for the FAQ list screen and publishes each result as a PageState through
 * pageDataState. It keeps the moreText of the last response and a loaded flag stored in
 * SavedStateHandle, and hasData, restoreCachedData and clearCache let the screen reuse or drop
 * what is already in listData.
 */
package com.fendato.days.module.me.faq

import androidx.lifecycle.SavedStateHandle
import app.network.ApiServiceProvider.apiService
import app.state.PageState
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.data.model.FAQ

class FAQFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseListViewModel<FAQ>() {

    private var moreText = ""

    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
    }

    /**
     * 检查ViewModel中是否已有数据
     */
    fun hasData(): Boolean {
        // The flag alone is not enough, because a failed request also sets it.
        return isDataLoaded && listData.isNotEmpty()
    }

    /**
     * 清除缓存数据
     */
    fun clearCache() {
        isDataLoaded = false
        listData.clear()
        moreText = ""
    }

    /**
     * 恢复缓存数据到UI
     */
    fun restoreCachedData() {
        if (listData.isNotEmpty()) {
            // 重新发送数据状态，但不重新请求网络
            val pageState = PageState<FAQ>(
                true, null, true, false,
                moreText.isNotEmpty(), ArrayList(listData)
            )
            pageDataState.value = pageState
        }
    }

    fun getFAQList(isRefresh: Boolean) {
        if (isRefresh) {
            moreText = ""
        }
        requestList({
            apiService.getFAQListData(2)
        }, { it ->
            val pageState = PageState(
                true, null, isRefresh,
                it.isEmpty(), it.hasMore(), it.data as ArrayList<FAQ>
            )
            // A null moreText is stored as empty, which restoreCachedData then reads as no more
            // pages.
            moreText = it.moreText ?: ""
            pageDataState.value = pageState
            isDataLoaded = true
        }, {
            val pageState = PageState(
                false, it.errorMsg, isRefresh,
                false, false, ArrayList<FAQ>()
            )
            pageDataState.value = pageState
            isDataLoaded = true
        })
    }

    fun onUserRefresh() {
        moreText = ""
        getFAQList(true)
    }

    private var isDataLoaded: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false
        set(value) {
            savedStateHandle[KEY_DATA_LOADED] = value
        }
}
