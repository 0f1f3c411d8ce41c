/*
 * Loads gallery flow items in pages of 15 and publishes each result, success or failure, through
 * pageDataState for the list fragment. Paging uses a text cursor that the server returns and that
 * is sent back on the next request. A refresh clears the cursor and also stores the total and used
 * counts.
 */
package com.fendato.days.module.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider.apiService
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.FlowRequest
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.CardInfoFlow
import app.state.PageState

class TimeGalleryFragmentVM : BaseListViewModel<CardInfoFlow>() {

    private val _totalCount = MutableLiveData<Long>()
    val totalCount: LiveData<Long>
        get() = _totalCount

    private val _useCount = MutableLiveData<Long>()
    val useCount: LiveData<Long>
        get() = _useCount

    /**
     * Paging cursor for the next request; an empty value asks for the first page.
     */
    private var moreText = ""

    init {
        // Seeded with 0 so readers get 0 instead of null before the first refresh.
        _totalCount.value = 0
        _useCount.value = 0
    }

    fun getFlowList(isRefresh: Boolean) {

        if (isRefresh) {
            moreText = ""
        }

        requestList({
            apiService.getGalleryListData(
                15,
                FlowRequest(null, moreText)
            )
        }, {
            val data = it.data
            // Counts change only on refresh; a null count from the server keeps the previous
            // value.
            if (isRefresh) {
                data.totalCount?.let { num ->
                    _totalCount.value = num.toLong()
                }
                data.useCount?.let { num ->
                    _useCount.value = num.toLong()
                }
            }
            // A null cursor becomes empty, and the next load-more then sends it as is.
            moreText = it.moreText.orEmpty()
            pageDataState.value = PageState(
                true, null, isRefresh, data.listData.isEmpty(), it.hasMore(),
                CardDateUtils.copyFlows(data.listData.toCollection(arrayListOf()))
            )
        }, {
            // On failure the cursor is left unchanged, so the next load-more repeats the same page
            // request.
            pageDataState.value =
                PageState(false, it.errorMsg, isRefresh, false, false, arrayListOf())
        })
    }

}
