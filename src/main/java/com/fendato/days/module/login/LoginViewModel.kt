/*
 * Drives a WeChat login. wechatAuth asks WeChatAuthHelper for an authorization code, stores it in
 * wechatCode and then calls weChatLogin. weChatLogin sends that code to the wechatLogin endpoint
 * along with a cached device ID, registrationID and the isCancelDelete flag. Success saves the
 * returned user and posts to loginResult; failure clears the saved user and posts the exception.
 * The caller has to set registrationID before the request, because it is read only at send time.
 */
package com.fendato.days.module.login

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.util.UserPrefs
import app.network.ApiServiceProvider
import app.countdown.SettingsManager
import auth.WeChatAuthHelper
import auth.WeChatAuthListener

class LoginViewModel : BaseViewModel() {

    var loginResult = MutableLiveData<ResultState<String>>()

    var wechatCode = ""
    var registrationID = ""

    fun weChatLogin(isCancelDelete: Boolean) {
        //首先，尝试从缓存中获取
        var androidId = SettingsManager.getString("androidId")
        //如果为空，手动获取并进行缓存
        if (androidId.isEmpty()) {
            // The ID is read from the device only when the cache is empty, then stored, so later
            // logins reuse it.
            androidId = DeviceUtils.getAndroidID()
            SettingsManager.putString("androidId", androidId)
        }

        val map = HashMap<String, Any>()

        map["deviceId"] = androidId
        map["code"] = wechatCode
        map["registrationID"] = registrationID
        map["isCancelDelete"] = isCancelDelete
        request(
            block = { ApiServiceProvider.apiService.wechatLogin(0, map) },
            success = {
                UserPrefs.saveUser(it) {
                    paresResult(
                        loginResult,
                        ""
                    )
                }

                LogUtils.i("微信登录成功")
            },
            error = {
                LogUtils.i("微信登录失败")
                UserPrefs.clearUser()
                paresException(loginResult, it)
            }, false
        )
    }


    fun wechatAuth(
        error: (String) -> Unit = {},
        cancel: () -> Unit,
        isCancelDelete: Boolean = false
    ) {
        WeChatAuthHelper.authorize(object : WeChatAuthListener {
            override fun onSuccess(code: String) {
                LogUtils.e("成功")
                wechatCode = code
                weChatLogin(isCancelDelete)
            }

            override fun onCancel() {
                LogUtils.e("取消啦")
                cancel.invoke()
            }

            override fun onError(errCode: Int) {
                LogUtils.e("失败啦")
                // Only a fixed message reaches the caller; errCode is not passed on.
                error("授权失败")
            }
        })
    }

}
