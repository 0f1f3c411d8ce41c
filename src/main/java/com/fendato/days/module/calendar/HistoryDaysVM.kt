/*
 * Loads history-of-today pages from the network and publishes each result as a PageState. A
 * moreText cursor chains the page requests: it is cleared on refresh and replaced by each
 * response. A loaded flag kept in SavedStateHandle, together with the inherited listData, lets
 * hasData decide whether restoreCachedData can replay rows instead of fetching them. clearCache
 * resets the flag, the cursor and the rows.
 */
package com.fendato.days.module.calendar

import androidx.lifecycle.SavedStateHandle
import app.network.ApiServiceProvider
import app.state.PageState
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.HistoryDaysRequest
import com.fendato.days.data.model.HistoryDay

/**
 * 历史今日ViewModel - 支持数据持久化
 */
class HistoryDaysVM : BaseListViewModel<HistoryDay> {
    
    // 使用SavedStateHandle保存数据加载状态
    private val savedStateHandle: SavedStateHandle
    /**
     * Paging cursor from the last response. It is a plain field, so it is not kept in
     * SavedStateHandle across process recreation.
     */
    private var moreText = ""
    
    constructor(savedStateHandle: SavedStateHandle) : super() {
        this.savedStateHandle = savedStateHandle
    }
    
    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
    }

    /**
     * 获取历史今日数据
     * @param isRefresh 是否刷新
     */
    fun getHistoryDayList(isRefresh: Boolean) {
        if (isRefresh) moreText = ""
        requestList(
            {
                ApiServiceProvider.apiService.getHistoryDaysListData(0, HistoryDaysRequest(moreText))
            },
            { data ->
                val pageData = PageState(
                    true,
                    null,
                    isRefresh,
                    data.isEmpty(),
                    data.hasMore(),
                    data.data
                )

                // A null cursor becomes empty, the same value a refresh sends.
                moreText = data.moreText ?: ""
                
                // 更新PageData状态
                pageData.also { 
                    pageDataState.value = it 
                }
                
                setDataLoaded(true)
            },
            { error ->
                val pageData = PageState<HistoryDay>(
                    false,
                    error.errorMsg,
                    isRefresh,
                    false,
                    false,
                    ArrayList()
                )

                // 更新PageData状态
                pageData.also { 
                    pageDataState.value = it 
                }
                
                // The flag is set on failure too, so hasData then depends only on whether listData
                // still holds rows.
                setDataLoaded(true)
            }
        )
    }

    /**
     * 检查数据是否已加载
     */
    private fun isDataLoaded(): Boolean {
        return savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false
    }

    /**
     * 设置数据加载状态
     */
    private fun setDataLoaded(loaded: Boolean) {
        savedStateHandle[KEY_DATA_LOADED] = loaded
    }

    /**
     * 重置数据加载状态
     */
    fun resetLoadStatus() {
        setDataLoaded(false)
    }
    
    /**
     * 检查是否有数据（用于判断是否需要重新请求）
     */
    fun hasData(): Boolean {
        // Both conditions must hold. After a load that returned no rows, listData is empty, so
        // this returns false and the next lazy load requests again.
        return isDataLoaded() && !listData.isNullOrEmpty()
    }
    
    /**
     * 恢复缓存的数据状态
     */
    fun restoreCachedData() {
        if (!listData.isNullOrEmpty()) {
            // Marked as a refresh so the list replaces its contents with the copied rows. hasMore
            // carries over from the last published state, or is false if there is none.
            val pageData = PageState(
                true,
                null,
                true,
                false,
                pageDataState.value?.hasMore ?: false,
                ArrayList(listData)
            )
            pageData.also { 
                pageDataState.value = it 
            }
        }
    }
    
    /**
     * 清除缓存数据
     */
    fun clearCache() {
        setDataLoaded(false)
        moreText = ""
        listData?.clear()
    }
}
