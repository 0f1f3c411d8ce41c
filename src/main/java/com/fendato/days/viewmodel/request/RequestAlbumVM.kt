/*
 * Issues album requests: create, delete, leave a shared album, fetch shared-album permissions and
 * update. Each method builds a request body from its arguments and passes a call on
 * ApiServiceProvider.apiService, with a fixed integer as its first argument, to the shared request
 * helper. Each outcome is published to that method's own UnPeekLiveData field. The methods share
 * no state other than these fields, so they can be called in any order. Two calls of the same kind
 * post to the same field.
 */
package com.fendato.days.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core_network.ResultState
import com.fendato.core_network.request
import app.network.ApiServiceProvider
import com.fendato.days.common.network.AddAlbumRequest
import com.fendato.days.common.network.AlbumDeleteRequest
import com.fendato.days.common.network.AlbumIdRequest
import com.fendato.days.common.network.AlbumUpdateRequest
import com.fendato.days.common.network.SharedAlbumApplyRequest
import com.fendato.days.common.network.UrlPath
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.response.PermissionInfo
import com.fendato.days.data.model.response.SharedAlbumApplyResult

class RequestAlbumVM : BaseViewModel() {
    var updateResult = UnPeekLiveData<ResultState<Album>>()
    var addResult = UnPeekLiveData<ResultState<Album>>()
    /**
     * Carries AlbumDeleteRequest states, not Album states like the two fields above.
     */
    var deleteResult = UnPeekLiveData<ResultState<AlbumDeleteRequest>>()
    var sharedInfoResult = UnPeekLiveData<ResultState<PermissionInfo>>()
    var actionExitResult = UnPeekLiveData<ResultState<SharedAlbumApplyResult>>()


    fun addAlbum(albumName: String) {
        LogUtils.i("进来创建 $albumName")
        request({
            ApiServiceProvider.apiService.addAlbum(0, AddAlbumRequest(albumName))
        }, addResult, true, "")
    }

    fun deleteReq(albumId: String, actionType: Int) {
        request({
            ApiServiceProvider.apiService.albumDeleteAction(4, AlbumDeleteRequest(albumId,actionType))
        }, deleteResult, true)
    }


    fun exitSharedAlbumAction(albumId: String) {
        // Only the album id and the current user's object id from UserPrefs vary. The two nulls
        // and the 3 are passed as they stand.
        val request =
            SharedAlbumApplyRequest(
                albumId,
                null,
                null,
                UserPrefs.getObjectId(),
                3
            )
        request({
            ApiServiceProvider.apiService.sharedAlbumMemberAction(8, request)
        }, actionExitResult, true)
    }

    /**
     * 查询分享相册的权限信息
     */
    fun getSharedPermissionInfo(albumId: String) {
        request({
            ApiServiceProvider.apiService.getSharedPermissionInfo(14, AlbumIdRequest(albumId))
        }, sharedInfoResult, true)
    }

    /**
     * Only album.objectId is read from the album, and the changes travel in cover, background and
     * modifiedFields. An edit made on the Album object but missing from modifiedFields is not
     * sent.
     */
    fun updateReq(
        album: Album,
        cover: UrlPath?,
        background: UrlPath?,
        modifiedFields: Map<String, Any?>
    ) {
        val albumUpdateRequest =
            AlbumUpdateRequest(album.objectId, cover, background, modifiedFields)
        // Passes false here where the other album calls pass true, matching updateInfo in
        // RequestAccountInfoVM.
        request({
            ApiServiceProvider.apiService.albumUpdateAction(3, albumUpdateRequest)
        }, updateResult, false, "")
    }
}
