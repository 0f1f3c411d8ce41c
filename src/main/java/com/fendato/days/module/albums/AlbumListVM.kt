/*
 * Loads album lists into pageDataState in two ways, a paged listing by type and getType and a
 * paged search, and also fetches chosen albums by id into updateTargetDataState. Both paged loads
 * share one moreText cursor. A refresh clears it and each successful response replaces it. The
 * search text, a loaded flag and an initialized flag are kept in the SavedStateHandle. hasData,
 * restoreCachedData and clearCache work on the inherited listData so a screen can reuse rows it
 * already has instead of fetching them again.
 */
package com.fendato.days.module.albums

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.AlbumTargetRequest
import com.fendato.days.common.network.ListGetTypeRequest
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.Album
import app.network.ApiServiceProvider.apiService
import app.state.PageState

class AlbumListVM(private val savedStateHandle: SavedStateHandle) : BaseListViewModel<Album>() {

    /**
     * getAlbumList, searchAlbumList and showExistsList all write this cursor. After a success it
     * holds the response cursor, or an empty string when the response has none.
     */
    var moreText = ""

    /**
     * Only getTargetAlbumList posts here, so fetching chosen albums never replaces the paged list
     * in pageDataState.
     */
    var updateTargetDataState: MutableLiveData<ResultState<ArrayList<Album>>> = MutableLiveData()

    /**
     * Reads and writes go straight to the SavedStateHandle, and this object keeps no copy of its
     * own.
     */
    var searchText: String?
        get() = savedStateHandle.get<String>(KEY_SEARCH_TEXT)
        set(value) = savedStateHandle.set(KEY_SEARCH_TEXT, value)

    /**
     * Becomes true after a successful list or search load and false after clearCache. A missing
     * key reads as false.
     */
    private var isDataLoaded: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false
        set(value) = savedStateHandle.set(KEY_DATA_LOADED, value)

    /**
     * Guards initParams, so only the first call stores a search text and later calls keep it.
     */
    private var isParamsInitialized: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_PARAMS_INITIALIZED) ?: false
        set(value) = savedStateHandle.set(KEY_PARAMS_INITIALIZED, value)

    /*
    获取相册列表
     */
    fun getAlbumList(isRefresh: Boolean, type: Int, getType: Int) {
        // A refresh drops the cursor so the request starts over. Otherwise the cursor from the
        // previous success fetches the next page.
        if (isRefresh) {
            moreText = ""
        }

        // 调用带分页的请求方法
        requestList(
            block = {
                apiService.getAlbumListData(type, ListGetTypeRequest(moreText = moreText, getType = getType))
            },
            success = { listData ->
                // 成功回调
                val curListData = CardDateUtils.copyAlbums(listData.data)
                val pageState = PageState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = listData.isEmpty(),
                    hasMore = listData.hasMore(),
                    data = curListData
                )
                moreText = listData.moreText ?: ""

                pageDataState.value = pageState
                isDataLoaded = true // 标记数据已加载
            },
            error = {
                // 错误回调
                val pageState = PageState(
                    isSuccess = false,
                    message = it.errorMsg,
                    isRefresh = isRefresh,
                    data = arrayListOf<Album>()
                )
                pageDataState.value = pageState
            }
        )
    }

    /**
     * All ids go in one request. A failure is logged and posted to updateTargetDataState as an
     * error.
     */
    fun getTargetAlbumList(ids: Set<String>) {
        // 调用带分页的请求方法
        requestList(
            block = {
                apiService.getTargetAlbumListData(
                    11,
                    AlbumTargetRequest(
                        ids, 0
                    )
                )
            },
            success = { listData ->
                // 成功回调
                val curListData = CardDateUtils.copyAlbums(listData.data)
                updateTargetDataState.paresResult(curListData)
            },
            error = {
                // 失败回调
                LogUtils.e("请求失败啦：${it.errorMsg}")
                updateTargetDataState.paresException(it)
            }
        )
    }

    fun searchAlbumList(isRefresh: Boolean, searchText: String) {
        // Follows the same cursor rule as getAlbumList. The search text is sent with every page,
        // so paging through one search needs the same text on each call.
        if (isRefresh) {
            moreText = ""
        }

        // 调用带分页的请求方法
        requestList(
            block = {
                apiService.searchAlbumListData(1, ListGetTypeRequest(moreText = moreText, getType = 1, searchText = searchText))
            },
            success = { listData ->
                // 成功回调
                val curListData = CardDateUtils.copyAlbums(listData.data)
                val pageState = PageState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = listData.isEmpty(),
                    hasMore = listData.hasMore(),
                    data = curListData
                )
                moreText = listData.moreText ?: ""

                pageDataState.value = pageState
                isDataLoaded = true // 标记数据已加载
            },
            error = {
                // 错误回调
                val pageState = PageState(
                    isSuccess = false,
                    message = it.errorMsg,
                    isRefresh = isRefresh,
                    data = arrayListOf<Album>()
                )
                pageDataState.value = pageState
            }
        )
    }

    // 初始化参数（仅首次调用时生效）
    fun initParams(searchText: String?) {
        if (!isParamsInitialized) {
            this.searchText = searchText
            isParamsInitialized = true
        }
    }

    // 检查是否有缓存数据
    fun hasData(): Boolean {
        // True only if a load has succeeded since the last clearCache and listData still holds
        // rows. A load that succeeds with no rows still gives false.
        return isDataLoaded && listData.isNotEmpty()
    }

    // 获取缓存的数据并更新pageDataState
    fun restoreCachedData() {
        // If there are no rows, nothing is posted and pageDataState keeps its last value. hasMore
        // comes from the current state, or false if there is none. The data is a new ArrayList, so
        // the posted state does not share the listData instance.
        if (listData.isNotEmpty()) {
            // 从保存的列表恢复数据到PageState
            val pageState = PageState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = false,
                hasMore = pageDataState.value?.hasMore ?: false,
                data = ArrayList(listData)
            )
            pageDataState.value = pageState
        }
    }

    // 清空缓存
    fun clearCache() {
        // Only the flag and the rows are cleared. moreText and pageDataState keep their values.
        isDataLoaded = false
        listData.clear()
    }

    /**
     * Posts a PageState that was kept outside this view model and puts back its cursor, so the
     * next load that is not a refresh continues from it. A null cursor and an empty cursor both
     * become an empty string.
     */
    fun showExistsList(state: PageState<Album>, existsMoreText: String?) {
        this@AlbumListVM.moreText = if (existsMoreText != null && existsMoreText.isNotEmpty()) {
            existsMoreText
        } else {
            ""
        }
        pageDataState.value = state
    }

    /**
     * These are the keys for the values kept in the SavedStateHandle.
     */
    companion object {
        private const val KEY_SEARCH_TEXT = "search_text"
        private const val KEY_DATA_LOADED = "data_loaded"
        private const val KEY_PARAMS_INITIALIZED = "params_initialized"
    }
}
