/*
 * Drives a phone-binding screen through a stage machine. First-time binding goes
 * INPUT_FIRST_PHONE, then INPUT_FIRST_CODE, then a bindPhone call. Rebinding goes
 * INPUT_CURRENT_PHONE, INPUT_CURRENT_CODE, a checkPhoneCode call, INPUT_NEW_PHONE, INPUT_NEW_CODE,
 * then bindPhone. sendVerificationCode validates the phone for the stage, requests an SMS, stores
 * the returned message id and moves a phone stage to its code stage. setVerificationCode fills six
 * digit fields and calls verifyCode at six characters, which sends the phone, code and stored id.
 * Each stage assignment retitles the screen, resets the hint and clears the entered code.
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

/**
 * 手机绑定
 */
class BindPhoneFragmentVM(private val isChangeBind: Boolean, private val currentBoundPhone: String? = null) : BaseViewModel() {

    // Keep track of the current stage
    private val _currentStage = MutableLiveData<BindPhoneStage>()
    /**
     * Only this class writes the stage: phone-to-code moves follow a successful SMS send, and
     * INPUT_CURRENT_CODE moves to INPUT_NEW_PHONE after a successful check.
     */
    val currentStage: LiveData<BindPhoneStage> = _currentStage

    // For Title Text  
    private val _titleText = MutableLiveData<String>()  
    val titleText: LiveData<String> = _titleText  

    /**
     * Shows the idle label, or the seconds left while startCountdown runs, and returns to the idle
     * label when the timer finishes.
     */
    val countdownText = MutableLiveData<String>("重新发送")
    /**
     * Starts false and only becomes true in the timer's onFinish, so resending stays blocked until
     * a 60-second countdown has ended.
     */
    val resendEnabled = MutableLiveData<Boolean>(false)

    // For Input fields
    val currentPhone = MutableLiveData<String>("")
    /**
     * Cleared by the currentPhone observer on every edit, so an error only lasts until the user
     * types again.
     */
    val currentPhoneError =  MutableLiveData<String>()
    val currentPhoneHint = MutableLiveData<String>()
    private val _isCurrentPhoneValid = MutableLiveData<Boolean>(false)
    val isCurrentPhoneValid: LiveData<Boolean> = _isCurrentPhoneValid

    val newPhone = MutableLiveData<String>("")
    val newPhoneError =  MutableLiveData<String>()
    private val _isNewPhoneValid = MutableLiveData<Boolean>(false)
    val isNewPhoneValid: LiveData<Boolean> = _isNewPhoneValid

    /**
     * Holds the whole typed code; code1 to code6 mirror it one character each and are only written
     * through setVerificationCode.
     */
    private val _verificationCode = MutableLiveData<String>("")
    val verificationCode: LiveData<String> = _verificationCode

    // For individual verification code digits (6 digits)
    val code1 = MutableLiveData<String>("")
    val code2 = MutableLiveData<String>("")
    val code3 = MutableLiveData<String>("")
    val code4 = MutableLiveData<String>("")
    val code5 = MutableLiveData<String>("")
    val code6 = MutableLiveData<String>("")

    /**
     * Receives the SMS send outcome, and also the error of a failed current-phone check in
     * verifyCode.
     */
    val sendSmsResult = MutableLiveData<ResultState<String>>()
    /**
     * Receives the outcome of both bindPhone calls, for first binding and for binding the new
     * number.
     */
    val bindResult = MutableLiveData<ResultState<String>>()

    /**
     * Cancelled and replaced on every countdown start, and cancelled again in onCleared.
     */
    private var countdownTimer: CountDownTimer? = null

    // Message IDs for verification
    private var currentMsgId: String = ""
    /**
     * currentMsgId comes from sends to the first or current phone, newMsgId from sends to the new
     * phone; a resend overwrites the id that the next verifyCode uses.
     */
    private var newMsgId: String = ""

    init {
        // Set initial stage based on isChangeBind
        _currentStage.value = if (isChangeBind) BindPhoneStage.INPUT_CURRENT_PHONE else BindPhoneStage.INPUT_FIRST_PHONE
        // Called directly because the stage is set before its observer exists; once added, the
        // observer also receives this value and runs both again, clearing the code too.
        updateTitleByStage(currentStage.value)
        updatePhoneHintByStage(currentStage.value)

        // Re-validate the phone numbers whenever they change
        currentPhone.observeForever { newPhone ->
            currentPhoneError.value = null
            // Also runs for the initial empty value, so validity starts false.
            _isCurrentPhoneValid.value = isValidPhone(newPhone)
        }
        newPhone.observeForever { phone ->
            newPhoneError.value = null
            _isNewPhoneValid.value = isValidPhone(phone)
        }

        // A code typed for one number never carries into the next stage, because any stage
        // assignment wipes the code and its six digits.
        currentStage.observeForever { stage ->
            updateTitleByStage(stage)
            updatePhoneHintByStage(stage)
            clearVerificationCode() // Clear inputs on stage change
        }
    }

    /**
     * A null or unlisted stage falls back to the first-binding title.
     */
    private fun updateTitleByStage(stage: BindPhoneStage?) {
        _titleText.value = when (stage) {
            BindPhoneStage.INPUT_FIRST_PHONE -> "绑定手机号"
            BindPhoneStage.INPUT_FIRST_CODE -> "验证手机号"
            BindPhoneStage.INPUT_CURRENT_PHONE -> "换绑手机号"
            BindPhoneStage.INPUT_CURRENT_CODE -> "验证当前手机号"
            BindPhoneStage.INPUT_NEW_PHONE -> "输入新手机号"
            BindPhoneStage.INPUT_NEW_CODE -> "验证新手机号"
            else -> "绑定手机号"
        }
    }

    private fun updatePhoneHintByStage(stage: BindPhoneStage?) {
        currentPhoneHint.value = when (stage) {
            BindPhoneStage.INPUT_FIRST_PHONE, BindPhoneStage.INPUT_FIRST_CODE -> "请输入你的手机号码"
            BindPhoneStage.INPUT_CURRENT_PHONE, BindPhoneStage.INPUT_CURRENT_CODE -> "请输入当前绑定的手机号码"
            BindPhoneStage.INPUT_NEW_PHONE,  BindPhoneStage.INPUT_NEW_CODE -> "输入需要绑定的新手机号"
            else -> "请输入你的手机号码"
        }
    }

    /**
     * Accepts any 11 characters that begin with "1": "13812345678" passes, "23812345678" and the
     * 10-character "1381234567" fail, and null or empty fail.
     */
    private fun isValidPhone(phone: String?): Boolean {
        return !phone.isNullOrEmpty() && phone.length == 11 && phone.startsWith("1")
    }

    /**
     * Keeps the first three characters and hides the rest behind four stars. "13812345678" gives
     * "138****5678", "123456789" gives "123****6789", "12345" gives "123****", and three or fewer
     * characters come back unchanged.
     */
    private fun maskPhoneNumber(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        return when {
            phone.length == 11 -> phone.substring(0, 3) + "****" + phone.substring(7)
            phone.length > 7 -> phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
            phone.length > 3 -> phone.substring(0, 3) + "****"
            else -> phone
        }
    }

    private fun startCountdown(seconds: Int) {
        countdownTimer?.cancel()
        resendEnabled.value = false
        countdownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left shows as 59 seconds.
                countdownText.value = "${millisUntilFinished / 1000}秒后重新发送"
            }
            override fun onFinish() {
                countdownText.value = "重新发送"
                resendEnabled.value = true
            }
        }.start()
    }

    /**
     * Returns before any request when the phone is empty or malformed, writing the message to the
     * error field chosen by isCurrent. opType is bindPhone for first binding, and
     * reBindPhoneCurrent or reBindPhoneNew when rebinding.
     */
    private fun validatePhoneAndSendSms(phone: String, isCurrent: Boolean) {

        LogUtils.i("验证号码： $phone")
        if (phone.isEmpty()) {
            if (isCurrent) {
                currentPhoneError.value = "请输入手机号"
            } else {
                newPhoneError.value = "请输入手机号"
            }
            return
        }
        
        if (!isValidPhone(phone)) {
            if (isCurrent) {
                currentPhoneError.value = "手机号格式不正确"
            } else {
                newPhoneError.value = "手机号格式不正确"
            }
            return
        }

        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["opType"] = if (isChangeBind) {
            if (isCurrent) "reBindPhoneCurrent" else "reBindPhoneNew"
        } else {
            "bindPhone"
        }

        request(block = {
            ApiServiceProvider.apiService.sendSmsCode(5, params)
        }, success = {
            if (isCurrent) {
                // The returned string is the message id paired with this phone for the later
                // verify call.
                currentMsgId = it
            } else {
                newMsgId = it
            }
            // Update stage and proceed
            _currentStage.value = when (_currentStage.value) {
                // From a code stage, which is a resend, the stage keeps its value. It is still
                // assigned, so the stage observer runs again and clears any entered code.
                BindPhoneStage.INPUT_FIRST_PHONE -> BindPhoneStage.INPUT_FIRST_CODE
                BindPhoneStage.INPUT_CURRENT_PHONE -> BindPhoneStage.INPUT_CURRENT_CODE
                BindPhoneStage.INPUT_NEW_PHONE -> BindPhoneStage.INPUT_NEW_CODE
                else -> _currentStage.value
            }
            startCountdown(60)
            sendSmsResult.paresResult("发送成功")

        }, error = {
            LogUtils.i("发送验证码失败")
            sendSmsResult.paresException(it)

        }, true)
    }

    /**
     * Goes through setVerificationCode so the digit fields empty too; an empty code never triggers
     * verifyCode.
     */
    fun clearVerificationCode() {
        setVerificationCode("") // This will clear the digits
    }

    fun getMaskedCurrentPhone(): String {
        return maskPhoneNumber(currentPhone.value)
    }
    fun getMaskedNewPhone(): String {
        return maskPhoneNumber(newPhone.value)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer from writing countdown text after the view model is cleared.
        countdownTimer?.cancel()
    }

    /**
     * The first and current stages send to currentPhone, the new stages to newPhone; called from a
     * code stage it acts as a resend.
     */
    fun sendVerificationCode() {
        when (_currentStage.value) {
            BindPhoneStage.INPUT_FIRST_PHONE, BindPhoneStage.INPUT_FIRST_CODE -> {
                // First-time binding: send code to phone
                validatePhoneAndSendSms(currentPhone.value ?: "", true)
            }
            BindPhoneStage.INPUT_CURRENT_PHONE, BindPhoneStage.INPUT_CURRENT_CODE-> {
                val currentPhoneValue = currentPhone.value ?: ""
                // The typed number must equal the bound number only before the first send; a
                // resend from INPUT_CURRENT_CODE skips this. If no bound number was given, the
                // comparison never matches and the error is shown.
                if (_currentStage.value == BindPhoneStage.INPUT_CURRENT_PHONE && currentPhoneValue != currentBoundPhone) {
                    currentPhoneError.value = "输入的手机号与绑定的手机号不符合"
                    return
                }
                // send code to current phone
                validatePhoneAndSendSms(currentPhoneValue, true)
            }
            BindPhoneStage.INPUT_NEW_PHONE, BindPhoneStage.INPUT_NEW_CODE  -> {
                // send code to new phone
                validatePhoneAndSendSms(newPhone.value ?: "", false)
            }
            else -> {}
        }
    }

    fun setVerificationCode(code: String) {
        // Input longer than six characters is ignored, leaving the previous code and digits in
        // place; "123" fills code1 to code3 and empties code4 to code6.
        if (code.length <= 6) {
            _verificationCode.value = code
            // Update individual digit fields
            code1.value = if (code.length > 0) code[0].toString() else ""
            code2.value = if (code.length >= 2) code[1].toString() else ""
            code3.value = if (code.length >= 3) code[2].toString() else ""
            code4.value = if (code.length >= 4) code[3].toString() else ""
            code5.value = if (code.length >= 5) code[4].toString() else ""
            code6.value = if (code.length >= 6) code[5].toString() else ""
            // Reaching exactly six characters submits immediately, with no separate confirm step.
            if(code.length == 6) {
                verifyCode()
            }
        }
    }

    fun updateCurrentPhone(phone: String) {
        currentPhone.value = phone
    }

    fun updateNewPhone(phone: String) {
        newPhone.value = phone
    }

    private fun buildVerifyParams(phone: String, code: String, msgId: String, isChange: Boolean): Map<String, Any> {
        // LinkedHashMap keeps keys in insertion order; isChangeBind is only added when rebinding
        // and is never sent as false.
        val params = LinkedHashMap<String, Any>()
        params["phone"] = phone
        params["code"] = code
        params["msgId"] = msgId
        if (isChange) {
            params["isChangeBind"] = true
        }
        return params
    }

    /**
     * Does nothing unless six characters are stored and the stage is one of the three code stages.
     */
    fun verifyCode() {
        val code = verificationCode.value ?: ""
        if (code.length != 6) return

        when (_currentStage.value) {
            // Uses currentMsgId because the first-binding SMS is sent with isCurrent true.
            BindPhoneStage.INPUT_FIRST_CODE -> {
                // 首次绑定手机号
                val params = buildVerifyParams(
                    phone = currentPhone.value ?: "",
                    code = code,
                    msgId = currentMsgId,
                    isChange = false
                )
                request(block = {
                    ApiServiceProvider.apiService.bindPhone(6, params)
                }, success = {
                    bindResult.paresResult(it)
                }, error = {
                    bindResult.paresException(it)
                }, true)
            }

            // Only checks the code. Success moves to INPUT_NEW_PHONE, which clears the digits, and
            // failure is reported through sendSmsResult, not bindResult.
            BindPhoneStage.INPUT_CURRENT_CODE -> {
                // 验证当前手机号
                val params = buildVerifyParams(
                    phone = currentPhone.value ?: "",
                    code = code,
                    msgId = currentMsgId,
                    isChange = true
                )
                request(block = {
                    ApiServiceProvider.apiService.checkPhoneCode(9, params)
                }, success = {
                    _currentStage.value = BindPhoneStage.INPUT_NEW_PHONE
                }, error = {
                    sendSmsResult.paresException(it)
                }, true)
            }

            // Pairs newPhone with newMsgId, the id returned when the code was sent to that new
            // number.
            BindPhoneStage.INPUT_NEW_CODE -> {
                // 绑定新手机号
                val params = buildVerifyParams(
                    phone = newPhone.value ?: "",
                    code = code,
                    msgId = newMsgId,
                    isChange = true
                )
                request(block = {
                    ApiServiceProvider.apiService.bindPhone(7, params)
                }, success = {
                    bindResult.paresResult(it)
                }, error = {
                    bindResult.paresException(it)
                }, true)
            }

            else -> {}
        }

    }

}
