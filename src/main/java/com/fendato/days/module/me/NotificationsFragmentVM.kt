/*
 * Loads the notification list page by page using a cursor: the moreText from each response is
 * saved and sent with the next request, and a refresh first resets it to empty so the first page
 * is fetched again. Results and errors are pushed into the inherited pageDataState as PageState
 * values, and both also set a loaded flag kept in SavedStateHandle. hasData and restoreCachedData
 * let a recreated view reuse the inherited listData instead of fetching again, and clearCache
 * resets the cursor, the flag and the list together.
 */
package com.fendato.days.module.me

import androidx.lifecycle.SavedStateHandle
import app.network.ApiServiceProvider
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.BaseListRequest
import com.fendato.days.data.model.Notification
import app.state.PageState

class NotificationsFragmentVM(private val savedStateHandle: SavedStateHandle) :
    BaseListViewModel<Notification>() {

    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
    }

    /**
     * Paging cursor; an empty value is what a refresh sends.
     */
    private var moreText = ""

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
     * 清除缓存状态和数据
     */
    fun clearCache() {
        setDataLoaded(false)
        moreText = ""
        // Clearing listData together with the flag makes hasData false until the next successful
        // load.
        listData.clear()
    }

    /**
     * 获取通知消息列表
     */
    fun getNotifications(isRefresh: Boolean) {
        if (isRefresh) {
            // 刷新时重置 moreText
            moreText = ""
        }

        // On error moreText is left unchanged, so a retried load-more asks for the same page
        // again.
        requestList(
            block = { ApiServiceProvider.apiService.getNotificationListData(0, BaseListRequest(moreText)) },
            success = { data ->
                val result = PageState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = data.isEmpty(),
                    hasMore = data.hasMore(),// 判断是否有更多
                    data = data.data
                )
                moreText = data.moreText.orEmpty()// 保存下次请求的 moreText
                pageDataState.value = result
                setDataLoaded(true)
            },
            error = { error ->
                pageDataState.value = PageState(
                    isSuccess = false,
                    message = error.errorMsg,
                    isRefresh = isRefresh,
                    data = ArrayList()
                )
                setDataLoaded(true)
            }
        )
    }

    /**
     * 检查是否有缓存数据
     */
    fun hasData(): Boolean {
        // True only after a request has finished and the list holds items; an empty first page
        // gives false.
        return isDataLoaded() && listData.isNotEmpty()
    }

    /**
     * 恢复缓存数据到 LiveData
     */
    fun restoreCachedData() {
        if (listData.isNotEmpty()) {
            // 需要将列表数据恢复到 pageDataState
            val currentState = pageDataState.value
            // Re-emitted as a successful refresh holding a copy of the whole list, so later
            // changes to listData do not alter the emitted data; hasMore is taken from the last
            // state, or false if there is none.
            pageDataState.value = PageState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = false,
                hasMore = currentState?.hasMore ?: false,
                data = ArrayList(listData)
            )
        }
    }
}
