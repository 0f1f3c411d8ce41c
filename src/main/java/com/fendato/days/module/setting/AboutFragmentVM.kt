/*
 * Runs the account check that doubles as the update check. It reuses an Android ID stored in
 * SettingsManager, reading it from the device once when none is stored yet. It then publishes the
 * outcome to checkResult for AboutFragment to observe.
 */
package com.fendato.days.module.setting

import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.AccountCheckData
import app.countdown.SettingsManager

class AboutFragmentVM : BaseViewModel() {
    var checkResult = MutableLiveData<ResultState<AccountCheckData>>()

    fun checkForUpdate() {
        val deviceIdKey = "androidId"
        var androidId = SettingsManager.getString(deviceIdKey)
        // An empty stored value triggers one device read, whose result is cached under the same
        // key.
        if (androidId.isEmpty()) {
            androidId = DeviceUtils.getAndroidID()
            SettingsManager.putString(deviceIdKey, androidId)
        }
        val params = HashMap<String, Any>()
        params["androidId"] = androidId

        request({
            ApiServiceProvider.apiService.checkAccount(1, params)
        }, {
            LogUtils.i("检查更新成功")
            // The user info is saved first, and checkResult is set only inside saveUser's
            // completion callback.
            UserPrefs.saveUser(it.userInfo) {
                paresResult(checkResult, it)
            }
        }, { it: AppException ->
            LogUtils.i("检查更新失败: ${it.errorMsg}")
            // Failures reach observers as an error ResultState rather than being thrown.
            paresException(checkResult, it)
        }, true)
    }
}
