/*
 * Password login for a phone-number account: the screen binds to phone and password, two observers
 * set or clear inline error text as each value changes, and login() checks both again before
 * sending the request. Login sends the device's Android ID, cached in SettingsManager on first
 * use, with the credentials. A success saves the user through UserPrefs and only then posts a
 * result to loginResult, while a failure posts the parsed exception there instead.
 */
package com.fendato.days.module.login

import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.util.UserPrefs
import app.countdown.SettingsManager

/**
 * ViewModel for PasswordLoginFragment
 */
class PasswordLoginFragmentVM : BaseViewModel() {

    // 手机号码
    val phone = MutableLiveData<String>("")

    // 手机号码错误提示
    val phoneError = MutableLiveData<String?>()

    // 密码
    val password = MutableLiveData<String>("")

    // 密码错误提示
    val passwordError = MutableLiveData<String?>()

    /**
     * Gets a result only after UserPrefs.saveUser finishes its callback, so a success here means
     * the user is already saved; failures go through paresException.
     */
    val loginResult = MutableLiveData<ResultState<String>>()

    /**
     * An empty field clears its error rather than showing one, so a blank form shows no warnings
     * until login() is called.
     */
    init {
        // 监听手机号码变化，进行验证
        phone.observeForever { phoneNum ->
            if (phoneNum.isNotEmpty()) {
                if (!isValidPhone(phoneNum)) {
                    phoneError.value = "请输入正确的手机号码"
                } else {
                    phoneError.value = null
                }
            } else {
                phoneError.value = null
            }
        }

        // 监听密码变化，进行验证
        password.observeForever { passwordValue ->
            if (passwordValue.isNotEmpty()) {
                // Bounds are inclusive: an 8-character password clears the error, while 7 or 21
                // characters set it.
                if (passwordValue.length < 8 || passwordValue.length > 20) {
                    passwordError.value = "请输入8-20位密码"
                } else {
                    passwordError.value = null
                }
            } else {
                passwordError.value = null
            }
        }
    }

    /**
     * Checks only length and the first character, not that the rest are digits, so "1abcdefghij"
     * passes just as "13800000000" does.
     */
    private fun isValidPhone(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) return false
        // 中国大陆手机号码验证
        return phone.length == 11 && phone.startsWith("1")
    }

    fun login(isCancelDelete: Boolean) {
        val phoneNum = phone.value
        val pwd = password.value
        // 验证手机号码
        if (!isValidPhone(phoneNum)) {
            phoneError.value = "请输入正确的手机号码"
            return
        }

        // 验证密码
        if (pwd.isNullOrEmpty() || pwd.length < 8 || pwd.length > 20) {
            passwordError.value = "请输入8-20位密码"
            return
        }

        // The Android ID is read once and cached in SettingsManager; later logins reuse the stored
        // value.
        var androidId = SettingsManager.getString("androidId")
        // On the first login the ID is read from the device and stored, and later logins send the
        // same stored value.
        if (androidId.isEmpty()) {
            androidId = DeviceUtils.getAndroidID()
            SettingsManager.putString("androidId", androidId)
        }
        val params = hashMapOf<String, Any>(
            "deviceId" to androidId,
            "phone" to (phone.value ?: ""),
            "password" to (password.value ?: ""),
            "isCancelDelete" to isCancelDelete,
            "registrationID" to SettingsManager.getString("YOUR_WECHAT_APP_ID")
        )
        // isShowDialog asks request to show a loading dialog while the call runs; the phone and
        // password sent are read again from the LiveData, not from the checked locals.
        request(
            block = {
                ApiServiceProvider.apiService.login(11, params)
            },
            success = {
                LogUtils.i("密码登录成功")
                UserPrefs.saveUser(it){
                    loginResult.paresResult("")
                }
            },
            error = {
                LogUtils.i("密码登录失败")
                loginResult.paresException(it)
            },
            isShowDialog = true
        )
    }
}
