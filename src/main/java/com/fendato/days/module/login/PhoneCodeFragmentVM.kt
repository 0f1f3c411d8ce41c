/*
 * Two-step SMS login: the user first enters a phone number, sendVerificationCode checks it and
 * requests a code, and on success the screen hides the phone layout, changes the title and starts
 * a 60-second resend countdown. The six-cell code input goes through setVerificationCode, which
 * splits the code across code1 to code6 and starts verifyCode as soon as six characters are in.
 * verifyCode sends the stored msgId from the send step along with the phone, code and cached
 * Android ID, and posts the outcome to loginResult after the user is saved. The timer is shared
 * state, cancelled before each restart and when the ViewModel is cleared.
 */
package com.fendato.days.module.login

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider
import app.util.FormatUtils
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
 * ViewModel for PhoneCodeFragment
 */
class PhoneCodeFragmentVM : BaseViewModel() {

    // 重新发送计时器
    private var countdownTimer: CountDownTimer? = null

    /**
     * Set from the send-code response and sent back in verifyCode; it stays "" if no code has been
     * sent successfully yet.
     */
    private var msgId = ""

    // 手机号码
    private val _phoneNumber = MutableLiveData<String>()
    /**
     * maskedPhoneNumber follows phoneNumber through the first observer and holds
     * FormatUtils.maskPhoneNumber of each new value.
     */
    val maskedPhoneNumber = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()

    // 手机号码错误提示
    val phoneError = MutableLiveData<String?>()

    val showPhoneLayout = MutableLiveData<Boolean>(true)

    // 手机号码是否有效
    private val _isPhoneValid = MutableLiveData<Boolean>(false)

    // 验证码
    val code1 = MutableLiveData("")
    val code2 = MutableLiveData("")
    val code3 = MutableLiveData("")
    val code4 = MutableLiveData("")
    val code5 = MutableLiveData("")
    val code6 = MutableLiveData("")
    private val _verificationCode = MutableLiveData("")

    // 重新发送文本
    val countdownText = MutableLiveData("重新发送")

    // 重新发送文本是否可点击
    val resendEnabled = MutableLiveData<Boolean>(false)

    // 页面标题文本
    private val _titleText = MutableLiveData<String>("手机验证登录")
    val titleText: LiveData<String> = _titleText

    init {
        phoneNumber.observeForever {
            _phoneNumber.value = it
            maskedPhoneNumber.value = FormatUtils.maskPhoneNumber(it)
        }
        // Runs on every change to the number, so any error from an earlier send attempt goes away
        // as soon as the user edits it.
        phoneNumber.observeForever {
            // 清空错误提示
            phoneError.value = null
            // 对手机号进行校验，并更新手机号是否有效的标签
            _isPhoneValid.value = isValidPhone(it)
        }
    }

    // 是否是有效的手机号
    private fun isValidPhone(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) return false
        // 中国大陆手机号码验证
        return phone.length == 11 && phone.startsWith("1")
    }

    // 开始重新发送倒计时
    private fun startCountdown() {
        // Cancelling first keeps only one timer writing to countdownText, which matters because
        // both resendCode and a successful send call this method.
        countdownTimer?.cancel()
        resendEnabled.value = false

        countdownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so the first tick at about 59,999 ms left shows 59
                // seconds.
                val seconds = millisUntilFinished / 1000
                countdownText.value = "$seconds" + "秒后重新发送"
            }

            override fun onFinish() {
                countdownText.value = "重新发送"
                resendEnabled.value = true
            }
        }.start()
    }

    fun clearVerificationCode() {
        setVerificationCode("")
    }

    // 清理计时器
    override fun onCleared() {
        super.onCleared()
        // Stops the timer so its callbacks no longer write to this ViewModel's LiveData after it
        // is cleared.
        countdownTimer?.cancel()
    }

    // 重新发送验证码
    fun resendCode() {
        // Resend works only after the countdown finishes; startCountdown disables it at once, so a
        // second tap before that does nothing.
        if (resendEnabled.value == true) {
            startCountdown()

            val phone = phoneNumber.value
            println("重新发送验证码到: $phone")

            sendVerificationCode()
        }
    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode() {
        val phone = phoneNumber.value
        if (phone.isNullOrEmpty()) {
            phoneError.value = "请输入手机号"
            _isPhoneValid.value = false
            return
        }

        if (!isValidPhone(phone)) {
            phoneError.value = "手机号格式不正确"
            _isPhoneValid.value = false
            return
        }

        val params = hashMapOf<String, Any>(
            "phone" to phone,
            "opType" to "login"
        )

        // On success the response becomes msgId and the screen switches to code entry; a failure
        // leaves the phone layout showing and posts the parsed exception to sendSmsResult.
        request(
            block = {
                ApiServiceProvider.apiService.sendSmsCode(5, params)
            },
            success = {
                msgId = it
                LogUtils.i("发送验证码成功 $it")
                sendSmsResult.paresResult("")
                showPhoneLayout.value = false
                _titleText.value = "请输入验证码"
                startCountdown()
            },
            error = {
                LogUtils.i("发送验证码失败")
                sendSmsResult.paresException(it)
            },
            isShowDialog = true
        )
    }

    // 设置验证码
    fun setVerificationCode(code: String) {
        // Longer input is ignored and changes nothing. For "123", cells 1 to 3 get "1", "2", "3"
        // and cells 4 to 6 are cleared; for six characters the login request starts with
        // isCancelDelete set to false.
        if (code.length <= 6) {
            _verificationCode.value = code
            // 更新各个验证码
            code1.value = if (code.length > 0) code[0].toString() else ""
            code2.value = if (code.length >= 2) code[1].toString() else ""
            code3.value = if (code.length >= 3) code[2].toString() else ""
            code4.value = if (code.length >= 4) code[3].toString() else ""
            code5.value = if (code.length >= 5) code[4].toString() else ""
            code6.value = if (code.length >= 6) code[5].toString() else ""

            // 如果验证码输入完成
            if (code.length == 6) {
                // 触发验证码验证
                verifyCode(false)
            }
        }
    }

    /**
     * 验证验证码
     */
    fun verifyCode(isCancelDelete: Boolean) {
        // Reads the joined code kept by setVerificationCode, not the six cells, so the request
        // gets whatever was last set there.
        val enteredCode = _verificationCode.value
        // The Android ID is cached in SettingsManager on first use and reused after.
        var androidId = SettingsManager.getString("androidId")
        if (androidId.isEmpty()) {
            androidId = DeviceUtils.getAndroidID()
            SettingsManager.putString("androidId", androidId)
        }
        val params = hashMapOf<String, Any>(
            "deviceId" to androidId,
            "code" to (enteredCode ?: ""),
            "phone" to (phoneNumber.value ?: ""),
            "msgId" to msgId,
            "isCancelDelete" to isCancelDelete,
            "registrationID" to SettingsManager.getString("YOUR_WECHAT_APP_ID")
        )
        request(
            block = {
                ApiServiceProvider.apiService.login(2, params)
            },
            success = {
                LogUtils.i("验证码登录成功")
                UserPrefs.saveUser(it){
                    loginResult.paresResult("")
                }
            },
            error = {
                LogUtils.i("验证码登录失败")
                loginResult.paresException(it)
            },
            isShowDialog = true
        )
    }

    /**
     * Both results are watched by the screen: sendSmsResult for the send step and loginResult for
     * the final login.
     */
    var loginResult = MutableLiveData<ResultState<String>>()
    var sendSmsResult = MutableLiveData<ResultState<String>>()
}
