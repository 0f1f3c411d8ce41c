/*
 * Drives a paged list of interactive notifications and lets the user act on one entry.
 * getNotifications fetches a page using the moreText cursor and publishes it through
 * pageDataState. clearCache and restoreCachedData drop or replay the items held in listData. A
 * loaded flag kept in SavedStateHandle survives process recreation, and hasData combines it with a
 * non-empty listData. notifAction sends the chosen action type for one listed entry and reports
 * the result through actionResult.
 */
package com.fendato.days.module.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.network.ApiServiceProvider
import app.state.PageState
import com.fendato.core_network.ResultState
import com.fendato.core_network.request
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.BaseListRequest
import com.fendato.days.common.network.SharedAlbumApplyRequest
import com.fendato.days.data.model.InteractiveNotif
import com.fendato.days.data.model.response.SharedAlbumApplyResult

/**
 * InteractiveNotifFragment ViewModel
 * 处理互动通知列表请求和缓存
 */
class InteractiveNotifFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseListViewModel<InteractiveNotif>() {

    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
    }

    /**
     * Paging cursor sent with each request; an empty value means paging starts from the first
     * page.
     */
    private var moreText: String = ""

    fun notifAction(position: Int, actionType: Int) {
        // Stops before indexing when the position is past the end of listData.
        if (position >= listData.size) return
        val request = SharedAlbumApplyRequest(
            null,
            null,
            listData[position].objectId,
            null,
            actionType
        )
        request(
            block = { ApiServiceProvider.apiService.sharedAlbumMemberAction(8, request) },
            isShowDialog = true,
            resultState = actionResult
        )
    }

    /**
     * 获取互动通知列表数据
     */
    fun getNotifications(isRefresh: Boolean) {
        // A refresh clears the cursor so paging restarts from the first page.
        if (isRefresh) moreText = ""

        // On success the next cursor comes from the response, with null stored as empty, and the
        // loaded flag is set. On error the cursor is kept, so the next call asks for the same
        // page, and the flag is still set.
        requestList(
            block = {
                ApiServiceProvider.apiService.getInteractiveNotifListData(2, BaseListRequest(moreText))
            },
            success = {
                val state = PageState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = it.hasMore(),
                    data = it.data as ArrayList<InteractiveNotif>
                )
                moreText = it.moreText ?: ""
                pageDataState.setValue(state)
                setDataLoaded(true)
            },
            error = {
                pageDataState.setValue(
                    PageState(
                        isSuccess = false,
                        message = it.errorMsg,
                        isRefresh = isRefresh,
                        data = ArrayList()
                    )
                )
                setDataLoaded(true)
            }
        )
    }

    /**
     * 重置查询缓存
     */
    fun clearCache() {
        // Resets the flag, the cursor and the cached items together, so the next getNotifications
        // call starts fresh.
        setDataLoaded(false)
        moreText = ""
        listData.clear()
    }

    /**
     * 恢复缓存的数据
     */
    fun restoreCachedData() {
        // Replays only when items exist. hasMore is copied from the last published state and is
        // false if none was published, and ArrayList(listData) keeps the emitted data apart from
        // later list changes.
        if (listData.isNotEmpty()) {
            val cachedState = PageState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = false,
                hasMore = pageDataState.value?.hasMore == true,
                data = ArrayList(listData)
            )
            pageDataState.setValue(cachedState)
        }
    }

    /**
     * 标记数据已加载
     */
    private fun setDataLoaded(loaded: Boolean) {
        // Writes the same key that KEY_DATA_LOADED names, so isDataLoaded reads back this value.
        savedStateHandle["data_loaded"] = loaded
        // 注意：这里不需要 setValue，因为已经执行了 put 操作
    }

    /**
     * 检查是否有数据和是否已加载
     */
    fun hasData(): Boolean = isDataLoaded() && listData.isNotEmpty()

    /**
     * 检查数据是否已加载
     */
    private fun isDataLoaded(): Boolean {
        // A missing key counts as not loaded.
        return savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false
    }

    /**
     * 互动通知操作
     */
    var actionResult = MutableLiveData<ResultState<SharedAlbumApplyResult>>()
}
