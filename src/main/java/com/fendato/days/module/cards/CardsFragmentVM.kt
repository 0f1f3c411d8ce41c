/*
 * Loads card lists for one card page, either by filter parameters or by search text, and publishes
 * each result as a PageState. listType, getType and searchText live in SavedStateHandle, and
 * initParams writes them once. getCardList turns getType into the request's first argument and
 * sends both types with the moreText cursor, while searchCardList sends fixed types with the
 * search text. A loaded flag plus the inherited listData let hasData decide whether
 * restoreCachedData can replay rows. showDefaultCardList publishes a list the caller supplies,
 * filtered by listType, without any request.
 */
package com.fendato.days.module.cards

import androidx.lifecycle.SavedStateHandle
import app.network.ApiServiceProvider
import app.state.PageState
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.CardsRequest
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.Card

class CardsFragmentVM: BaseListViewModel<Card>  {
    private val savedStateHandle: SavedStateHandle
    /**
     * Paging cursor, cleared on refresh and replaced by each response; it is not stored in
     * SavedStateHandle.
     */
    var moreText: String = ""
    /**
     * Read back from SavedStateHandle on every access, defaulting to 1 when nothing was stored;
     * getType below works the same way.
     */
    var listType: Int
    set(value){
        savedStateHandle[KEY_LIST_TYPE] = value
    }
    get() {
        return savedStateHandle.get<Int>(KEY_LIST_TYPE) ?: 1
    }
    var getType:Int
    set(value){
        savedStateHandle[KEY_GET_TYPE] = value
    }
    get() {
        return savedStateHandle.get<Int>(KEY_GET_TYPE) ?: 1
    }

    constructor(savedStateHandle: SavedStateHandle) : super(){
        this.savedStateHandle=savedStateHandle
    }

    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
        private const val KEY_PARAMS_INITIALIZED = "params_initialized"
        private const val KEY_LIST_TYPE = "list_type"
        private const val KEY_GET_TYPE = "get_type"
        private const val KEY_SEARCH_TEXT = "search_text"
    }

    fun getCardList(isRefresh: Boolean, searchText:String?= null) {
        if (isRefresh) moreText = ""
        // A getType of 3, 4 or 5 selects 13, and any other value selects 1. For example, getType 4
        // sends 13, and the default getType of 1 sends 1.
        val type=if(getType==3||getType==4|| getType==5) 13 else 1
        requestList(
            {
                ApiServiceProvider.apiService.getCardsData(
                    type,
                    CardsRequest(isRefresh, moreText,listType,getType,null)
                )
            },
            { data ->
                val pageData = PageState(
                    true,
                    null,
                    isRefresh,
                    data.isEmpty(),
                    data.hasMore(),
                    CardDateUtils.copyCards(data.data)
                )

                // Response rows go out through CardDateUtils.copyCards, and a null cursor here
                // becomes empty, as on refresh.
                moreText = data.moreText ?: ""

                // 更新PageData状态
                pageData.also {
                    pageDataState.value = it
                }

                // Only the success branch sets the loaded flag; after a failure the flag keeps its
                // earlier value.
                setDataLoaded(true)
            },
            { error ->
                val pageData = PageState<Card>(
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
     * 检查参数是否已初始化
     */
    private fun isParamsInitialized(): Boolean {
        return savedStateHandle.get<Boolean>(KEY_PARAMS_INITIALIZED) ?: false
    }

    /**
     * 设置数据加载状态
     */
    private fun setDataLoaded(loaded: Boolean) {
        savedStateHandle[KEY_DATA_LOADED] = loaded
    }

    /**
     * 设置参数初始化状态
     */
    private fun setParamsInitialized(initialized: Boolean) {
        savedStateHandle[KEY_PARAMS_INITIALIZED] = initialized
    }
    
    /**
     * 检查是否有数据（用于判断是否需要重新请求）
     */
    fun hasData(): Boolean {
        // True only when the loaded flag is set and listData still holds rows.
        return isDataLoaded() && !listData.isNullOrEmpty()
    }

    fun initParams(listType: Int, getType: Int,searchText: String?) {
        // Runs once per saved state. After recreation the stored values win, and new arguments are
        // ignored.
        if (!isParamsInitialized()) {
            this.listType = listType
            this.getType = getType
            this.searchText=searchText
            setParamsInitialized(true)
        }
    }

    /**
     * 恢复缓存的数据状态
     */
    fun restoreCachedData() {
        if (!listData.isNullOrEmpty()) {
            // Republished as a refresh of the held rows so the list replaces its contents. hasMore
            // carries over from the last state, or is false if there is none.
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

    fun clearCache() {
        setDataLoaded(false)
        // The cursor is left as is here; the next refresh call clears it.
        listData?.clear()
    }
     /**
      * Backed by SavedStateHandle, and null when never set.
      */
     var searchText:String?
        get() {
            return savedStateHandle.get<String>(KEY_SEARCH_TEXT)
        }
        set(value) {
            savedStateHandle[KEY_SEARCH_TEXT] = value
        }


    fun searchCardList(isRefresh: Boolean, searchText: String) {
        // Search pages share the moreText cursor with getCardList, so a refresh here also resets
        // that cursor.
        if (isRefresh) moreText = ""
        requestList(
            {
                ApiServiceProvider.apiService.searchCardsData(
                    0,
                    CardsRequest(
                        isRefresh,
                        moreText,
                        1,
                        7,
                        searchText
                    )
                )
            },
            { data ->
                val pageData = PageState(
                    true,
                    null,
                    isRefresh,
                    data.isEmpty(),
                    data.hasMore(),
                    CardDateUtils.copyCards(data.data)
                )

                moreText = data.moreText ?: ""

                // 更新PageData状态
                pageData.also {
                    pageDataState.value = it
                }

                setDataLoaded(true)
            },
            { error ->
                val pageData = PageState<Card>(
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
            }
        )
    }

    /**
     * 显示默认卡片列表
     */
    fun showDefaultCardList(list: List<Card>) {
        // 根据筛选条件过滤
        val filteredCards = if (listType != 1) {
            // Any listType other than 1 narrows the list through CardDateUtils.filterCardsByDate.
            // With the default of 1, the list is shown as given.
            CardDateUtils.filterCardsByDate(list, listType)
        } else {
            list
        }
        
        // Published as a refreshing page with hasMore false, marking it as the whole list.
        val pageData = PageState(
            true,
            null,
            true,
            false,
            false,
            ArrayList(filteredCards)
        )
        
        pageData.also {
            pageDataState.value = it
        }
        
        // Sets the loaded flag even though no request ran.
        setDataLoaded(true)
    }
}
