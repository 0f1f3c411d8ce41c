/*
 * Sends three shared-album network calls and publishes each outcome as a ResultState in its own
 * LiveData for the screen to observe. Loading info passes false as the last request argument,
 * while switching and permission updates pass true. Switching uses the callback form of request,
 * routing success through paresResult and failure through paresException into switchResult.
 */
package com.fendato.days.module.albums

import androidx.lifecycle.MutableLiveData
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.network.AlbumIdRequest
import com.fendato.days.common.network.AlbumPermissionRequest
import com.fendato.days.common.network.SharedAlbumSwitchRequest
import com.fendato.days.data.model.response.SharedAlbumInfo
import app.network.ApiServiceProvider

class SharedAlbumInfoFragmentVM : BaseViewModel() {

    /**
     * These are var, so reassigning one leaves observers attached to the old instance without
     * further updates.
     */
    var getInfoResult = MutableLiveData<ResultState<SharedAlbumInfo>>()
    var switchResult = MutableLiveData<ResultState<SharedAlbumInfo>>()
    var updatePermissionResult = MutableLiveData<ResultState<Int>>()

    fun getAlbumInfo(albumId: String) {
        request({
            ApiServiceProvider.apiService.getSharedAlbumInfo(
                12,
                AlbumIdRequest(albumId)
            )
        }, getInfoResult, false)
    }

    fun switchSharedAlbum(albumId: String, isOpen: Boolean) {
        val albumUpdateRequest = SharedAlbumSwitchRequest(albumId, isOpen)
        request({
            ApiServiceProvider.apiService.albumShareSwitchAction(
                6,
                albumUpdateRequest
            )
        }, {
            switchResult.paresResult(it)
        }, {
            switchResult.paresException(it)
        }, true)
    }

    /**
     * permissionsType is forwarded as given, and the Int reply lands in updatePermissionResult.
     */
    fun updatePermission(albumId: String, permissionsType: Int) {
        request({
            ApiServiceProvider.apiService.updateSharedAlbumPermissions(
                13,
                AlbumPermissionRequest(albumId, permissionsType)
            )
        }, updatePermissionResult, true)
    }

}
