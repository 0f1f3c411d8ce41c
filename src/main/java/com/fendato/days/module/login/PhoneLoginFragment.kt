/*
 * Drives a phone-number and SMS-code login screen by binding the view model to the layout, feeding
 * text and clicks into it, and reacting to its LiveData. showPhoneLayout moves focus between the
 * phone field and the code field, while sendSmsResult and loginResult are split by parseState into
 * success and error handlers. A successful send focuses and clears the code field, and a
 * successful login stores the logged-in state and navigates to the root. Errors become a toast or
 * a dialog, chosen by error code. Focus changes are posted with a 200 ms delay.
 */
package com.fendato.days.module.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.res.StringResources
import app.ui.ext.setOnDebouncedClickListener
import app.util.applyWindowInsets
import app.util.setLoginState
import app.util.showConfirmDialog
import app.util.showForcedConfirmDialog
import app.util.showFragmentToast
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentPhoneLoginBinding

class PhoneLoginFragment : BaseFragment<PhoneCodeFragmentVM, FragmentPhoneLoginBinding>() {

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * not stacked again when the view is recreated.
     */
    override fun createObserver() {
        mViewModel.showPhoneLayout.observe(viewLifecycleOwner) { show ->
            if (show) {
                focusPhoneInput()
            } else {
                focusVerificationCodeInput()
            }
        }

        // The send result and the login result each go through parseState, which routes the state
        // to the success or the error lambda.
        mViewModel.sendSmsResult.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState = resultState,
                onSuccess = { onSendSmsSuccess(it) },
                onError = { onSendSmsError(it) }
            )
        }

        mViewModel.loginResult.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState = resultState,
                onSuccess = { onLoginSuccess(it) },
                onError = { onLoginError(it) }
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 应用WindowInsets处理
        applyWindowInsets(mViewBind.container)

        // 初始化ViewModel
        mViewBind.viewModel = mViewModel
        // Without a lifecycle owner, data-binding expressions that read LiveData from viewModel
        // would not refresh the layout.
        mViewBind.lifecycleOwner = viewLifecycleOwner

        // 设置关闭按钮点击事件
        mViewBind.ivClose.setOnDebouncedClickListener {
            // The keyboard is hidden before going back, so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideSoftInput(mViewBind.etPhone)
            navigationViewModel.navigateBack()
        }

        // 延迟聚焦手机号输入框
        mViewBind.etPhone.postDelayed({
            // Posting with a delay lets the field be laid out before it takes focus and shows the
            // keyboard.
            focusPhoneOnStart()
        }, 200)

        // 设置验证码输入监听
        mViewBind.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                LogUtils.i("输入了字符：${s?.length ?: 0}")
                // This runs after every edit and passes the whole current text, so the view model
                // always holds the full code, not a single typed character.
                mViewModel.setVerificationCode(s.toString())
            }
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // 设置验证码容器点击事件
        mViewBind.verificationCodeContainer.setOnClickListener {
            // Focusability is set again before requestFocus, because requestFocus has no effect on
            // a view that cannot take focus.
            mViewBind.etVerificationCode.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                KeyboardUtils.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // 设置根布局点击事件（隐藏键盘）
        mViewBind.root.setOnClickListener {
            // This fires only for taps that no child view consumes.
            KeyboardUtils.hideSoftInput(activity)
        }

        // 设置密码登录按钮点击事件
        mViewBind.btnPassword.setOnDebouncedClickListener {
            navigationViewModel.navigateBack()
            navigationViewModel.navigateToPasswordLogin()
        }
    }

    /**
     * Toolbar适配状态栏
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds a top margin equal to the status bar height, so the toolbar is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    /**
     * 页面打开时聚焦手机号输入框
     */
    private fun focusPhoneOnStart() {
        mViewBind.etPhone.requestFocus()
        KeyboardUtils.showSoftInput(mViewBind.etPhone, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 聚焦手机号输入框
     */
    private fun focusPhoneInput() {
        mViewBind.etPhone.postDelayed({
            mViewBind.etPhone.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                KeyboardUtils.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 200)
    }

    /**
     * 聚焦验证码输入框
     */
    private fun focusVerificationCodeInput() {
        mViewBind.etVerificationCode.postDelayed({
            mViewBind.etVerificationCode.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                KeyboardUtils.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
            // 清空验证码
            mViewModel.clearVerificationCode()
            // setText("") also triggers afterTextChanged, which sends an empty code to the view
            // model. For example, a leftover "1234" from an earlier attempt becomes "" both in the
            // field and in the view model.
            mViewBind.etVerificationCode.setText("")
        }, 200)
    }

    /**
     * 发送验证码成功
     */
    private fun onSendSmsSuccess(it: Any?) {
        // The payload of the send result is not used; only success matters here.
        focusVerificationCodeInput()
    }

    /**
     * 发送验证码失败
     */
    private fun onSendSmsError(it: AppException) {
        // Error code 112 shows a dialog that must be confirmed and leaves the loading state as it
        // is. Every other code shows the message as a toast and dismisses loading.
        when (it.errCode) {
            112 -> {
                showForcedConfirmDialog(
                    title = getString(StringResources.sendSmsErrorTitle),
                    content = it.errorMsg,
                    confirmText = getString(StringResources.confirm),
                    confirmListener = { ignoreSendSmsRetry() }
                )
            }
            else -> {
                showFragmentToast(it.errorMsg)
                dismissLoading()
            }
        }
    }

    /**
     * 忽略发送验证码重试
     */
    private fun ignoreSendSmsRetry() {
        // 不做操作
    }

    /**
     * 登录成功
     */
    private fun onLoginSuccess(it: String) {
        // The login state is stored before the keyboard is hidden and the navigation to the root
        // happens.
        setLoginState(true)
        KeyboardUtils.hideSoftInput(mViewBind.etPhone)
        navigationViewModel.navigateRoot()
    }

    /**
     * 登录失败
     */
    private fun onLoginError(it: AppException) {
        // Code 112 gets a forced confirm dialog, and code 999 gets a proceed-or-cancel dialog
        // where proceeding calls retryLogin. Any other code shows a toast and dismisses loading.
        when (it.errCode) {
            112 -> {
                showForcedConfirmDialog(
                    title = getString(StringResources.loginErrorTitle),
                    content = it.errorMsg,
                    confirmText = getString(StringResources.confirm),
                    confirmListener = { ignoreLoginRetry() }
                )
            }
            999 -> {
                showConfirmDialog(
                    title = getString(StringResources.loginConfirmTitle),
                    content = it.errorMsg,
                    cancelText = getString(StringResources.cancel),
                    confirmText = getString(StringResources.proceed),
                    confirmListener = { retryLogin() },
                    cancelListener = { ignoreLoginCancel() }
                )
            }
            else -> {
                showFragmentToast(it.errorMsg)
                dismissLoading()
            }
        }
    }

    /**
     * 忽略登录重试
     */
    private fun ignoreLoginRetry() {
        // 不做操作
    }

    /**
     * 重试登录
     */
    private fun retryLogin() {
        // Verification runs again with the argument true, and its outcome arrives once more
        // through loginResult and onLoginSuccess or onLoginError.
        mViewModel.verifyCode(true)
    }

    /**
     * 忽略登录取消
     */
    private fun ignoreLoginCancel() {
        // 不做操作
    }

}
