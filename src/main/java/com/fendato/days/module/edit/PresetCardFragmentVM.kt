/*
 * Loads preset card tabs from the API, publishes the tab titles and tab data as LiveData, and
 * pushes one tab's cards into the inherited `pageDataState`. `isDataLoaded` is kept in the
 * `SavedStateHandle` and survives recreation, while `dataList` lives only in memory, so `hasData`
 * requires both. A successful, non-empty `getPresetCardList` must precede `updateListData`.
 */
package com.fendato.days.module.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.data.model.PresetCard
import com.fendato.days.data.model.PresetCardTab
import app.network.ApiServiceProvider
import app.state.PageState

/**
 * 预设卡片ViewModel
 *
 */
class PresetCardFragmentVM(
    private val savedStateHandle: SavedStateHandle
) : BaseListViewModel<PresetCard>() {

    /**
     * Lateinit. Reading it before a non-empty response has arrived throws, which is why `hasData`
     * and `restoreCachedData` check initialization first.
     */
    private lateinit var dataList: List<PresetCardTab>
    private val _tabTitlesLiveData = MutableLiveData<List<String>>()
    private val _tabDataLiveData = MutableLiveData<List<PresetCardTab>>()
    
    // 从SavedStateHandle获取状态
    private var isDataLoaded: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false
        set(value) = savedStateHandle.set(KEY_DATA_LOADED, value)

    /**
     * 提取标签标题列表
     */
    fun extractTabTitles(items: List<PresetCardTab>): List<String> {
        return items.map { it.tabTitle }
    }

    /**
     * An empty response changes nothing. An error still marks the data as loaded.
     */
    fun getPresetCardList() {
        requestList(
            block = { ApiServiceProvider.apiService.getPresetCardData(8) },
            success = { response ->
                if (response.data.isNotEmpty()) {
                    dataList = response.data
                    _tabTitlesLiveData.postValue(extractTabTitles(response.data))
                    _tabDataLiveData.postValue(response.data)
                    isDataLoaded = true
                }
            },
            error = {
                isDataLoaded = true
            }
        )
    }

    // 外部可观察的LiveData
    val tabTitlesLiveData: LiveData<List<String>>
        get() = _tabTitlesLiveData
    val tabDataLiveData: LiveData<List<PresetCardTab>>
        get() = _tabDataLiveData
    
    /**
     * 检查是否已经加载数据
     */
    fun hasData(): Boolean = isDataLoaded && ::dataList.isInitialized && dataList.isNotEmpty()
    
    /**
     * 恢复缓存的状态
     */
    fun restoreCachedData() {
        // Uses `value` rather than `postValue`, so this must be called on the main thread.
        if (::dataList.isInitialized && dataList.isNotEmpty()) {
            _tabTitlesLiveData.value = extractTabTitles(dataList)
            _tabDataLiveData.value = dataList
        }
    }
        /**
         * An index at or past the end is ignored. The tab's content is published as a completed
         * refresh with no further pages.
         */
        fun updateListData(toIndex: Int) {
        val currentData = dataList
        if (currentData.isEmpty() || toIndex >= currentData.size) return
        
        pageDataState.value = PageState(
            isSuccess = true,
            isRefresh = true,
            isEmpty = false,
            hasMore = false,
            data = currentData[toIndex].contentList
        )
    }

    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
    }
}
