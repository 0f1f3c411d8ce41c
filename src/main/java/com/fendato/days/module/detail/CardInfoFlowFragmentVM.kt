/*
 * Loads a paged feed of CardInfoFlow items for one card id. A server cursor (moreText) is reset on
 * refresh and replaced after each successful page. Every outcome is published as a PageState in
 * pageDataState. On load-more, items already in listData are filtered out. cardId and the loaded
 * flag persist in SavedStateHandle, but moreText and listData do not, so hasData and
 * restoreCachedData reuse only what is still in memory.
 */
package com.fendato.days.module.detail

import androidx.lifecycle.SavedStateHandle
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.FlowRequest
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.CardInfoFlow
import app.network.ApiServiceProvider
import app.state.PageState

class CardInfoFlowFragmentVM(private val savedStateHandle: SavedStateHandle) :
    BaseListViewModel<CardInfoFlow>() {

    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
        private const val KEY_CARD_ID_STRING = "vm_card_id_string"
    }

    /**
     * Cursor sent with each request; a refresh always sends it empty.
     */
    private var moreText = ""
    
    /**
     * 数据是否已加载的标志，保存到 SavedStateHandle 中
     */
    private var isDataLoaded: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false
        set(value) = savedStateHandle.set(KEY_DATA_LOADED, value)
    
    /**
     * 清除缓存数据
     */
    fun clearCache() {
        // Clearing the flag makes hasData false, so a caller checking it will fetch again.
        isDataLoaded = false
        moreText = ""
        listData.clear()
    }

    /**
     * 操作卡片ID的包装属性
     * 设置时：自动保存到 SavedStateHandle
     * 获取时：从 SavedStateHandle 读取，如果不存在返回默认值 ""
     */
    var cardId: String
        get() = savedStateHandle.get<String>(KEY_CARD_ID_STRING) ?: ""
        set(value) {
            savedStateHandle.set(KEY_CARD_ID_STRING, value)
        }

    /**
     * 获取信息流列表数据
     *
     * @param isRefresh 是否为刷新操作
     */
    fun getFlowList(isRefresh: Boolean) {
        if (isRefresh) {
            // 重置more参数
            moreText = ""
        }
        requestList(
            block = {
                ApiServiceProvider.apiService
                    .getFlowListData( 3, FlowRequest(cardId, moreText))
            },
            success = { response ->
                // 提取本页数据列表
                val currentPageData =
                    if (isRefresh) {
                        // On refresh nothing is filtered against listData.
                        response.data
                    } else {
                        // 去重处理：过滤掉与已有数据重复的 CardInfoFlow
                        CardDateUtils.excludeDuplicateFlows(response.data, listData)
                    }

                // 拷贝新数据
                val deepCopiedPageData = CardDateUtils.copyFlows(ArrayList(currentPageData))

                val pageState = PageState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = response.isEmpty(),
                    hasMore = response.hasMore(),
                    data = deepCopiedPageData
                )

                // 更新more参数
                moreText = response.moreText ?: ""

                pageDataState.value = pageState
                isDataLoaded = true
            },
            error = { error ->
                val pageState = PageState<CardInfoFlow>(
                    isSuccess = false,
                    message = error.errorMsg,
                    isRefresh = isRefresh,
                    data = arrayListOf()
                )
                pageDataState.value = pageState
                isDataLoaded = true
            }
        )
    }
    
    /**
     * 检查是否有数据
     */
    fun hasData(): Boolean {
        return isDataLoaded && listData.isNotEmpty()
    }
    
    /**
     * 恢复缓存数据
     * 将已缓存的数据重新设置到 pageDataState
     */
    fun restoreCachedData() {
        // Does nothing when listData is empty, so callers should check hasData first.
        if (listData.isNotEmpty()) {
            // 使用已缓存的数据重新创建 PageState
            val restoredPageState = PageState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = false,
                hasMore = pageDataState.value?.hasMore == true,
                data = CardDateUtils.copyFlows(ArrayList(listData))
            )
            pageDataState.value = restoredPageState
        }
    }
}
