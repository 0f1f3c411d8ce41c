/*
 * Sends the four safe-album password operations to the server and publishes each outcome to its
 * own LiveData field. Each public method builds a SafeAlbumPasswordRequest whose first argument
 * selects the operation and passes the API call to request with a loading dialog shown. On success
 * the value goes through paresResult, and on failure the exception goes through paresException,
 * both on the field that belongs to that operation. The methods share no state other than these
 * fields.
 */
package com.fendato.days.viewmodel.request

import app.network.ApiServiceProvider
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.network.SafeAlbumPasswordRequest
import com.fendato.days.data.model.response.CheckPasswordData

/**
 * Each result field is a var holding one UnPeekLiveData; assigning a new instance would leave
 * observers attached to the old one.
 */
class RequestSafeAlbumVM : BaseViewModel() {

    // 保险箱的安全密码 校验结果
    var checkPasswordResult = UnPeekLiveData<ResultState<CheckPasswordData>>()

    // 保险箱创建安全密码 结果
    var createPasswordResult = UnPeekLiveData<ResultState<Any>>()

    // 保险箱重置安全密码 结果
    var resetPasswordResult = UnPeekLiveData<ResultState<Any>>()

    // 保险箱验证安全密码 结果
    var verifyPasswordResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 保险箱 检查安全密码
     */
    fun checkPassword() {
        // 第一个参数为操作类型：1 检查，2 创建，3 校验，4 重置
        val passwordRequest = SafeAlbumPasswordRequest(
            1,
            null,
            null,
            null
        )
        // Only this check call goes through passwordAction, and its result fills the field typed
        // with CheckPasswordData; the create, reset and verify calls use passwordActionOne and
        // publish an untyped result.
        request(
            {
                // 7 为保险箱的密码类型
                ApiServiceProvider.apiService.passwordAction(
                    7,
                    passwordRequest
                )
            },
            { checkPasswordResult.paresResult(it) },
            { checkPasswordResult.paresException(it) },
            isShowDialog = true
        )
    }

    /**
     * 保险箱 创建安全密码
     * @param password 安全密码
     */
    fun createPassword(password: String) {
        // Operation 2 puts the new password in the second slot and leaves the old and new password
        // slots null.
        val passwordRequest = SafeAlbumPasswordRequest(
            2,
            password,
            null,
            null
        )
        request(
            {
                ApiServiceProvider.apiService.passwordActionOne(
                    7,
                    passwordRequest
                )
            },
            { createPasswordResult.paresResult(it) },
            { createPasswordResult.paresException(it) },
            isShowDialog = true
        )
    }

    /**
     * 保险箱 重置安全密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    fun resetPassword(oldPassword: String, newPassword: String) {
        // Operation 4 leaves the single-password slot null and fills the third and fourth slots
        // with the old and new passwords, in that order.
        val passwordRequest = SafeAlbumPasswordRequest(
            4,
            null,
            oldPassword,
            newPassword
        )
        request(
            {
                ApiServiceProvider.apiService.passwordActionOne(
                    7,
                    passwordRequest
                )
            },
            { resetPasswordResult.paresResult(it) },
            { resetPasswordResult.paresException(it) },
            isShowDialog = true
        )
    }

    /**
     * 保险箱 校验安全密码
     * @param password 安全密码
     */
    fun verifyPassword(password: String) {
        // Operation 3 sends the entered password in the same slot that creation uses.
        val passwordRequest = SafeAlbumPasswordRequest(
            3,
            password,
            null,
            null
        )
        request(
            {
                ApiServiceProvider.apiService.passwordActionOne(
                    7,
                    passwordRequest
                )
            },
            { verifyPasswordResult.paresResult(it) },
            { verifyPasswordResult.paresException(it) },
            isShowDialog = true
        )
    }
}
