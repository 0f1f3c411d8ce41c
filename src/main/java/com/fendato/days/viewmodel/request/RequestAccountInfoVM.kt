/*
 * Sends an account-info update for a nickname and/or avatar URL. On success it copies the server's
 * returned values into UserPrefs, but only for the fields that were supplied, and then marks
 * updateResult as done. A failed request is passed to updateResult through paresException.
 */
package com.fendato.days.viewmodel.request

import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.network.AccountInfoRequest
import com.fendato.days.common.util.UserPrefs

class RequestAccountInfoVM : BaseViewModel() {

    var updateResult = MutableLiveData<ResultState<String>>()
    fun updateInfo(nickname: String?, figureUrl: String?) {
        request({
            ApiServiceProvider.apiService.updateInfoAction(
                3,
                AccountInfoRequest(nickname, figureUrl)
            )
        }, { newInfo ->
            if (nickname != null) {
                // Stores the nickname the server returned rather than the argument. A null
                // argument means the field was not sent, so the stored value stays as it is.
                UserPrefs.setNickname(newInfo.nickname)
            }
            if (figureUrl != null) {
                UserPrefs.setAvatarUrl(newInfo.avatarUrl)
            }
            // The success payload is an empty string, so the refreshed values must be read from
            // UserPrefs.
            paresResult(updateResult, "")
        }, {
            paresException(updateResult, it)
        },false)
    }
}
