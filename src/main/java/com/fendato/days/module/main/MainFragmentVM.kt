/*
 * Runs a per-session startup check and publishes its outcome through UnPeekLiveData. Logged-in
 * users go through checkAccount and guests through checkUpdateForGuest. Both paths set one
 * SavedStateHandle flag on success and on failure, so callers can use hasCheckedAccount to skip
 * repeat requests until resetCheckStatus clears the flag. Because the flag lives in
 * SavedStateHandle rather than a plain field, it is kept when the ViewModel's saved state is
 * restored.
 */
package com.fendato.days.module.main

import androidx.lifecycle.SavedStateHandle

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.app.App
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.AccountCheckData
import com.fendato.days.data.model.UpdateInfo

import app.network.ApiServiceProvider
import app.countdown.JPushInitializer

import app.countdown.SettingsManager

class MainFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    var checkResult: UnPeekLiveData<ResultState<AccountCheckData>> = UnPeekLiveData()
    var updateInfoResult: UnPeekLiveData<ResultState<UpdateInfo?>> = UnPeekLiveData()

    /**
     * 获取账号检查状态
     */
    private fun isAccountChecked(): Boolean {
        // An absent key yields false, so a fresh handle reports the check as not yet done.
        return savedStateHandle.get<Boolean>(KEY_ACCOUNT_CHECKED) ?: false
    }

    /**
     * 设置账号检查状态
     */
    private fun setAccountChecked(checked: Boolean) {
        savedStateHandle.set(KEY_ACCOUNT_CHECKED, checked)
    }

    /**
     * 账号检查（已登录用户）
     */
    fun checkAccount() {
        //生成设备ID（如果还未生成）
        var androidId = SettingsManager.getString("androidId")
        // The ID is cached in SettingsManager and read from the device only when the stored value
        // is empty; later calls reuse the stored ID.
        if (androidId.isEmpty()) {
            androidId = DeviceUtils.getAndroidID()
           SettingsManager.putString("androidId", androidId)
        }

        val body = hashMapOf<String, Any>(
            "androidId" to androidId,
        )
        // 已同意隐私政策且JPush已初始化时，附带RegistrationID
        if (SettingsManager.getBoolean("key_policy_agreed", false)
            && JPushInitializer.isInitialized()
        ) {
            // The registration ID is added only when both conditions hold; otherwise the body
            // carries just androidId.
            body["registrationID"] = JPushInterface.getRegistrationID(App.appContext)
        }

        request(
            { ApiServiceProvider.apiService.checkAccount(1, body) },
            {
                // 账号检查成功，业务数据中包含用户信息
                LogUtils.i("账号没问题")
                // 保存用户信息到全局状态
                UserPrefs.saveUser(it.userInfo) {
                    // The result and the flag are set inside saveUser's callback, so observers see
                    // success only after that callback runs.
                    checkResult.paresResult(it)
                    setAccountChecked(true)
                }
            },
            {
                // 账号检查失败
                LogUtils.i("账号有问题" + it.errorMsg)
                checkResult.paresException(it)
                // 失败时也要设置为已检查，避免重复请求
                setAccountChecked(true)
            }, false
        )
    }


    /**
     * 游客检查更新（未登录用户）
     */
    fun checkUpdateForGuest() {
        val body = hashMapOf<String, Any>(
            "platform" to 0,
        )
        request<UpdateInfo?>(
            { ApiServiceProvider.apiService.getUpdateInfo(17, body) },
            {
                updateInfoResult.paresResult(it)
                // The guest path sets the same flag as checkAccount, so hasCheckedAccount returns
                // true after either check.
                setAccountChecked(true)
            },
            {
                updateInfoResult.paresException(it)
                // 失败时也要设置为已检查，避免重复请求
                setAccountChecked(true)
            }, false
        )
    }

    /**
     * 检查当前会话中是否已经检查过账号
     */
    fun hasCheckedAccount(): Boolean {
        return isAccountChecked()
    }

    /**
     * 重置账号检查状态
     */
    fun resetCheckStatus() {
        setAccountChecked(false)
    }

    companion object {
        // 使用 SavedStateHandle 的 key 来记录检查状态
        private const val KEY_ACCOUNT_CHECKED = "account_checked"
    }
}
