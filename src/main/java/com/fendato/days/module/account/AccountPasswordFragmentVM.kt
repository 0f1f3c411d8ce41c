/*
 * Drives a two-stage password reset. The user types a new password and its confirmation, and
 * sendVerificationCode checks both before asking the server for an SMS code. A successful send
 * switches currentStage to INPUT_CODE and starts a 60-second resend countdown. Digits entered
 * through setVerificationCode are mirrored into six single-character fields, and the sixth digit
 * triggers verifyCode. verifyCode posts the password, the code and the msgId saved from the send
 * response. Observers set up in init keep the error texts and the title in step with the inputs
 * and the stage.
 */
package com.fendato.days.module.account

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.util.UserPrefs
import java.util.regex.Pattern

class AccountPasswordFragmentVM : BaseViewModel() {

    // 当前阶段（默认显示设置密码）
    private val _currentStage = MutableLiveData<PasswordResetStage>()
    val currentStage : LiveData<PasswordResetStage> = _currentStage

    // 页面标题
    private val _titleText = MutableLiveData<String>()
    val titleText : LiveData<String> = _titleText

    // 倒计时相关
    val countdownText = MutableLiveData<String>("重新发送")
    val resendEnabled = MutableLiveData<Boolean>(false)
    private var countdownTimer: CountDownTimer? = null

    // 验证码状态

    // 获取完整的验证码（用于后端 API 调用）
    private val _verificationCode = MutableLiveData<String>("")
    val verificationCode : LiveData<String> = _verificationCode

    val newPassword = MutableLiveData<String>("")
    val confirmPassword = MutableLiveData<String>("")

    // 错误信息
    val newPasswordError = MutableLiveData<String?>()
    val confirmPasswordError = MutableLiveData<String?>()

    // 6 位验证码输入框的单个数字
    val code1 = MutableLiveData<String>("")
    val code2 = MutableLiveData<String>("")
    val code3 = MutableLiveData<String>("")
    val code4 = MutableLiveData<String>("")
    val code5 = MutableLiveData<String>("")
    val code6 = MutableLiveData<String>("")
    val sendSmsResult = MutableLiveData<ResultState<String>>()
    val resetResult = MutableLiveData<ResultState<String>>()

    /**
     * The observers registered here run on every value change, so newPasswordError and
     * confirmPasswordError update as the user types, and each stage change rewrites titleText.
     */
    init {
        // 初始化阶段：显示设置密码
        _currentStage.value = PasswordResetStage.INPUT_PASSWORD

        // 初始化标题
        updateTitleByStage(currentStage.value)

        // 密码输入框监听（实时验证）
        newPassword.observeForever { password ->

            if(password.isEmpty()){
                newPasswordError.value = null
            }else {
                isValidNewPassword(password)
            }

        }

        // 确认密码输入框监听（实时验证）
        confirmPassword.observeForever { confirm ->

            if (confirm.isEmpty()) {
                // 输入框为空时，清空错误提示
                confirmPasswordError.value = null
            } else if (confirm != newPassword.value) {
                // 输入后才验证是否匹配
                confirmPasswordError.value = "两次输入的密码不一致"
            } else {
                // 匹配时清空错误提示
                confirmPasswordError.value = null
            }
        }

        currentStage.observeForever { stage ->
            updateTitleByStage(stage)

        }
    }

    /**
     * Any running timer is cancelled first, so two countdowns never write countdownText at once;
     * resend stays disabled until onFinish turns it back on.
     */
    private fun startCountdown(seconds: Int) {

        countdownTimer?.cancel()
        resendEnabled.value = false

        countdownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 59,400 ms left shows as 59.
                val remainingSeconds = millisUntilFinished / 1000
                countdownText.value = "${remainingSeconds}秒后重新发送"
            }

            override fun onFinish() {
                countdownText.value = "重新发送"
                resendEnabled.value = true
            }
        }.start()
    }

    // 根据阶段更新标题
    private fun updateTitleByStage(stage: PasswordResetStage?) {

        // A null stage or any stage other than the two listed gives an empty title.
        _titleText.value = when (stage) {
            PasswordResetStage.INPUT_PASSWORD -> "请输入新密码"
            PasswordResetStage.INPUT_CODE -> "请输入验证码"
            else -> ""
        }

    }

    fun clearVerificationCode() {

        setVerificationCode("")

    }

    /**
     * 校验密码规则，返回是否通过
     * @param password 待校验的密码
     * @return 校验结果（true=通过，false=不通过）
     */
    fun isValidNewPassword(password: String?): Boolean {

        // 1. 校验密码长度（8-20位）
        val pw = password ?: return false.also {
            newPasswordError.value = "密码长度必须在8-20位之间"
        }

        // Rules are checked in order, and the first failure sets newPasswordError and returns
        // false, so only one message shows at a time.
        if (pw.length < 8 || pw.length > 20) {
            newPasswordError.value = "密码长度必须在8-20位之间"
            return false
        }

        // 2. 预编译通用特殊字符正则（排除字母数字下划线）
        val specialPattern: Pattern = Pattern.compile("[^a-zA-Z0-9_]")

        // 3. 遍历密码字符，校验字母/数字/特殊字符
        var hasLetter = false
        var hasNumber = false
        var hasSpecial = false

        // Each character takes the first matching branch. isLetter accepts any Unicode letter, not
        // just ASCII. The pattern matches anything outside ASCII letters, digits and underscore,
        // so an underscore counts as none of the three kinds.
        pw.forEach { char ->
            when {
                char.isLetter() -> hasLetter = true
                char.isDigit() -> hasNumber = true
                specialPattern.matcher(char.toString()).matches() -> hasSpecial = true
            }
        }

        // 4. 校验必须包含字母、数字、特殊字符
        if (!hasLetter) {
            newPasswordError.value ="密码必须包含英文字母"
            return false
        }
        if (!hasNumber) {
            newPasswordError.value ="密码必须包含数字"
            return false
        }
        if (!hasSpecial) {
            newPasswordError.value ="密码必须包含特殊符号"
            return false
        }

        // 5. 校验不能连续数字（如123、456）
        for (i in 0 until pw.length - 2) {
            val first = pw[i].code
            val second = pw[i + 1].code
            val third = pw[i + 2].code

            if (first.toChar().isDigit() && second.toChar().isDigit() && third.toChar().isDigit()) {
                // 仅检查递增的连续数字
                if ((first + 1 == second && second + 1 == third)) {
                    newPasswordError.value ="密码不能包含连续的数字"
                    return false
                }
            }
        }

        // 所有规则通过，清空错误提示
        newPasswordError.value = null
        return true
    }
    /**
     * Cancelling here keeps the timer from ticking into the LiveData fields after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        countdownTimer?.cancel()
    }

    fun sendVerificationCode(){

        val phone = UserPrefs.getPhoneNum()
        LogUtils.i("验证号码： ${phone}")

        // 验证校验规则
        if (!isValidNewPassword(newPassword.value) || confirmPassword.value != newPassword.value) {
            return
        }

        val map = hashMapOf<String , Any>()
        map["phone"] = phone
        map["opType"] = "resetPassword"

        request({
            ApiServiceProvider.apiService.sendSmsCode(5,map)
        }, {

            // The response value is kept as msgId and sent back with the code in verifyCode.
            msgId = it

            // Each successful send shows the code stage, so a send made from INPUT_CODE stays on
            // INPUT_CODE.
            _currentStage.value = PasswordResetStage.INPUT_CODE

            startCountdown(60)
            sendSmsResult.paresResult("发送成功")

        },{

            LogUtils.i("发送验证码失败")
            sendSmsResult.paresException(it)

        }, isShowDialog = true)

    }

    fun setVerificationCode(code : String){

        // A code longer than six characters is ignored entirely, leaving the previous digits in
        // place.
        if(code.length > 6){
            return
        }

        _verificationCode.value = code
        // Shorter codes empty the boxes past their length, so "123" fills code1 to code3 and
        // clears code4 to code6.
        code1.value =   if (code.isNotEmpty()) code[0].toString() else ""
        code2.value =   if (code.length >= 2) code[1].toString() else ""
        code3.value =  if (code.length >= 3) code[2].toString() else ""
        code4.value =  if (code.length >= 4) code[3].toString() else ""
        code5.value =  if (code.length >= 5) code[4].toString() else ""
        code6.value =   if (code.length >= 6) code[5].toString() else ""

        // Reaching six characters submits at once, so the view needs no separate confirm step.
        if(code.length == 6){
            verifyCode()
        }
    }



    private var msgId : String = ""

    fun verifyCode(){

        val verifyCode = _verificationCode.value ?: ""

        // The length is checked again, so a direct call with a partial code sends nothing.
        if (verifyCode.length != 6) {
            return
        }

        // The password comes from confirmPassword, which sendVerificationCode required to equal
        // newPassword at send time.
        val password = confirmPassword.value ?: ""

        val map = linkedMapOf<String,Any>()
        map["password"] = password
        map["code"] = verifyCode
        map["msgId"] = msgId

        request({
            ApiServiceProvider.apiService.resetPassword(10,map)
        }, {

            resetResult.paresResult(it)

        },{
            resetResult.paresException(it)
        }, isShowDialog = true)


    }

}
