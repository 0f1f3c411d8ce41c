/*
 * Pages CardInfoFlow search results for a search text. The text and two flags are stored in
 * SavedStateHandle, while the moreText paging cursor is a plain field. searchFlowList sends the
 * text with the current cursor, stores the cursor returned by the response for the next page, and
 * publishes a PageState on pageDataState. hasData and restoreCachedData let a screen republish the
 * cached listData instead of reloading, and clearCache resets the cursor, the data and the loaded
 * flag.
 */
package com.fendato.days.module.search

import androidx.lifecycle.SavedStateHandle
import app.network.ApiServiceProvider
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.CardInfoFlow
import app.state.PageState

/**
 * 搜索流结果页面 ViewModel
 */
class SearchFlowFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseListViewModel<CardInfoFlow>() {

    /**
     * Keys into savedStateHandle for the search text and the two state flags.
     */
    companion object {
        private const val KEY_SEARCH_TEXT = "search_text"
        private const val KEY_DATA_LOADED = "data_loaded"
        private const val KEY_PARAMS_INITIALIZED = "params_initialized"
    }
    
    // 存储更多文本，用于分页加载
    private var moreText = ""
    
    // 保存数据加载状态
    private val isDataLoaded: Boolean
        get() = savedStateHandle[KEY_DATA_LOADED] ?: false
    
    // 标记参数是否已初始化过
    private val isParamsInitialized: Boolean
        get() = savedStateHandle[KEY_PARAMS_INITIALIZED] ?: false
        
    /**
     * 设置数据加载状态
     */
    private fun setDataLoaded(value: Boolean) {
        savedStateHandle[KEY_DATA_LOADED] = value
    }
    
    /**
     * 设置参数初始化状态
     */
    private fun setParamsInitialized(value: Boolean) {
        savedStateHandle[KEY_PARAMS_INITIALIZED] = value
    }
    
    /**
     * 清除所有缓存数据
     */
    fun clearCache() {
        // Leaves searchText and the params-initialized flag alone, so a later initParams call
        // still keeps the stored text.
        setDataLoaded(false)
        moreText = ""
        listData.clear()
    }

    /**
     * 搜索文本，使用SavedStateHandle持久化存储
     */
    var searchText: String
        get() = savedStateHandle[KEY_SEARCH_TEXT] ?: ""
        set(value) {
            savedStateHandle[KEY_SEARCH_TEXT] = value
        }
    
    /**
     * 是否已有数据缓存
     */
    fun hasData(): Boolean {
        // The loaded flag is also set after an error, so a non-empty listData is required as well.
        return isDataLoaded && listData.isNotEmpty()
    }

    /**
     * 初始化参数，仅当参数未初始化时执行
     */
    fun initParams(searchText: String) {
        // Only the first call stores the text; later calls, including ones after the saved state
        // is restored, keep the stored value.
        if (!isParamsInitialized) {
            this.searchText = searchText
            setParamsInitialized(true)
        }
    }

    /**
     * 强制恢复缓存数据到 UI
     */
    fun restoreCachedData() {
        // Republishes a copy of listData as a successful refresh, keeping the last hasMore or
        // false if no state exists; an empty listData publishes nothing.
        if (listData.isNotEmpty()) {
            val currentState = pageDataState.value
            pageDataState.value = PageState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = false,
                hasMore = currentState?.hasMore ?: false,
                data = ArrayList(listData)
            )
        }
    }

    fun searchFlowList(isRefresh: Boolean, searchText: String) {
        // A refresh clears the cursor so the first page is requested.
        if (isRefresh) {
            moreText = ""
        }

        val map = hashMapOf<String, Any>().apply {
            put("searchText", searchText)
            put("moreText", moreText)
        }

        requestList(
            block = { ApiServiceProvider.apiService.searchFlowListData(2, map) },
            success = { response ->
                // 在ViewModel中先计算结果
                val newData = if (isRefresh) {
                    // A refresh uses the response as is; a later page drops items already in
                    // listData via excludeDuplicateFlows.
                    response.data
                } else {
                    // 后续页加载时，过滤掉与现有数据重复的项
                    CardDateUtils.excludeDuplicateFlows(response.data, listData)
                }
                
                // 创建新的PageState，包含计算好的结果
                // 复制数据，确保每次都是新引用
                val deepCopiedData = CardDateUtils.copyFlows(newData.toCollection(ArrayList()))
                val newPageData = PageState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = response.isEmpty(),
                    hasMore = response.hasMore(),
                    data = deepCopiedData
                )
                // 记录分页用的 moreText
                moreText = response.moreText ?: ""
                // 更新页面状态
                pageDataState.value = newPageData
                // 标记数据已加载
                setDataLoaded(true)
            },
            error = {
                val errPageData = PageState<CardInfoFlow>(false, it.errorMsg, isRefresh, data = ArrayList())
                pageDataState.value = errPageData
                // 即使错误也标记已尝试加载
                setDataLoaded(true)
            }
        )
    }
}
