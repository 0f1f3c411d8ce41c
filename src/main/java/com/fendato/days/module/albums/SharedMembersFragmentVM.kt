/*
 * Loads an album's shared members into the paged list state inherited from BaseListViewModel. It
 * also removes a member through a separate request whose outcome goes to removeResult. Each
 * members load is reported as a refresh of one page. On success, emptiness, hasMore and data are
 * copied from the list response. On failure, an empty list is posted with the error message.
 */
package com.fendato.days.module.albums

import androidx.lifecycle.MutableLiveData
import com.fendato.core_network.ResultState
import com.fendato.core_network.request
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.AlbumIdRequest
import com.fendato.days.common.network.SharedAlbumApplyRequest
import com.fendato.days.data.model.response.SharedAlbumApplyResult
import com.fendato.days.data.model.response.SharedMember
import app.network.ApiServiceProvider
import app.state.PageState

class SharedMembersFragmentVM : BaseListViewModel<SharedMember>() {

    var removeResult = MutableLiveData<ResultState<SharedAlbumApplyResult>>()

    fun getSharedMembers(albumId: String) {
        requestList({
            ApiServiceProvider.apiService.getSharedMembers(15, AlbumIdRequest(albumId))
        }, {
            // Assigning value directly means this callback must run on the main thread.
            pageDataState.value =
                PageState(
                    true,
                    isRefresh = true,
                    isEmpty = it.isEmpty(),
                    hasMore = it.hasMore(),
                    data = it.data
                )
        }, {
            // An empty data list is still supplied, so a consumer that replaces its items clears
            // the old members instead of keeping them.
            pageDataState.value =
                PageState(false, it.errorMsg, true, data = arrayListOf())
        })
    }

    /**
     * Sends actionType 2 for the member action, and the result state is published to removeResult.
     */
    fun removeUser(albumId: String, targetUserId: String) {
        // codeLink and notifId stay null, so the member is identified by targetUserId alone.
        val applyRequest = SharedAlbumApplyRequest(
            albumId,
            codeLink = null,
            notifId = null,
            targetUserId = targetUserId,
            actionType = 2
        )
        request({
            ApiServiceProvider.apiService.sharedAlbumMemberAction(
                8,
                applyRequest
            )
        }, removeResult, true)
    }
}
