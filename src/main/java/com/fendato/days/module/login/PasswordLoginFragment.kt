/*
 * Drives the password login screen, whose layout binds directly to the view model. The outcome of
 * a login arrives through the loginResult LiveData observed in createObserver; the only login call
 * made here is the 999 retry. Success marks the app logged in, hides the keyboard and navigates to
 * the root. Errors split into 999, 112 and other codes, and 999's OK calls login again with
 * isCancelDelete set. On open, the phone field is focused and the keyboard is shown after a short
 * delay.
 */
package com.fendato.days.module.login

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentPasswordLoginBinding
import com.fendato.days.R
import app.ui.ext.setOnDebouncedClickListener
import app.util.setLoginState
import app.util.showConfirmDialog
import app.util.showForcedConfirmDialog
import app.util.showFragmentToast
import androidx.lifecycle.Observer

class PasswordLoginFragment : BaseFragment<PasswordLoginFragmentVM, FragmentPasswordLoginBinding>() {

    override fun createObserver() {
        mViewModel.loginResult.observe(viewLifecycleOwner, PasswordLoginObserver(::handleLoginResult))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binding the view model and the view lifecycle owner lets layout expressions read view
        // model data; without lifecycleOwner, LiveData-backed bindings would not refresh.
        mViewBind.viewModel = mViewModel
        mViewBind.lifecycleOwner = viewLifecycleOwner

        // 返回按钮
        mViewBind.ivClose.setOnDebouncedClickListener { onBackClicked(it) }

        // 点击空白区域收起键盘
        mViewBind.root.setOnClickListener { hideKeyboardOnClick(it) }

        // 请求焦点并显示键盘
        requestPhoneFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar top margin equal to the status bar height
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    private fun handleLoginResult(state: ResultState<String>) {
        parseState(
            state,
            onSuccess = { onLoginSuccess(it) },
            onError = { onLoginError(it) }
        )
    }

    private fun onLoginSuccess(it: String) {
        setLoginState(true)
        // Hides the keyboard from the phone field before navigateRoot replaces the screen.
        KeyboardUtils.hideSoftInput(mViewBind.etPhone)
        navigationViewModel.navigateRoot()
    }

    private fun onLoginError(it: AppException) {
        when (it.errCode) {
            // Unlike the generic branch, the two dialog branches do not call dismissLoading
            // themselves.
            999 -> handleAccountMigration(it)
            112 -> handleDeletedAccount(it)
            else -> {
                // 普通错误：显示 Toast，关闭加载框
                showFragmentToast(it.errorMsg)
                dismissLoading()
            }
        }
    }

    /**
     * errCode=999：弹窗确认，点击确定后重新登录
     */
    private fun handleAccountMigration(it: AppException) {
        // OK re-sends the login with isCancelDelete = true, and the new result reaches
        // handleLoginResult through the same observer.
        showConfirmDialog(
            getString(R.string.hintFirstLogin),
            it.errorMsg,
            getString(R.string.ok),
            getString(R.string.cancel),
            { retryLogin() },  // 点击确定 ->重新登录
            { onNotifyDismiss() }
        )

    }

    /**
     * errCode=112：弹出单按钮提示框
     */
    private fun handleDeletedAccount(it: AppException) {
        showForcedConfirmDialog(
            getString(R.string.hintAccountLocked),
            it.errorMsg,
            getString(R.string.confirm),
            { onErrorDialogCancel() }
        )
    }

    /**
     * 错误弹窗按钮回调
     */
    private fun onErrorDialogCancel() {

    }

    /**
     * 重新登录
     * errCode=999 弹窗点击确定时调用
     */
    private fun retryLogin() {
        mViewModel.login(isCancelDelete = true)
    }

    /**
     * 确认弹窗取消回调
     */
    private fun onNotifyDismiss() {
    }
    /**
     * 请求手机号输入框焦点并显示键盘
     */
    private fun requestPhoneFocus() {
        // Posted with a 200 ms delay on the phone field, so focus and keyboard are requested after
        // initView returns rather than during it.
        mViewBind.etPhone.postDelayed({
            showPhoneKeyboard()
        }, 200)
    }

    /**
     * 显示键盘
     */
    private fun showPhoneKeyboard() {
        // 确保可以获得焦点
        mViewBind.etPhone.isFocusable = true
        // Focusability is forced on before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        mViewBind.etPhone.isFocusableInTouchMode = true

        // 请求焦点
        mViewBind.etPhone.requestFocus()
        KeyboardUtils.showSoftInput(mViewBind.etPhone, 1)
    }

    // ========== 点击事件处理 ==========

    /**
     * 返回按钮点击事件
     */
    fun onBackClicked(view: View) {
        // 收起键盘
        KeyboardUtils.hideSoftInput(requireActivity())
        // 返回上一页
        navigationViewModel.navigateBack()
    }

    /**
     * 空白区域点击事件（收起键盘）
     */
    fun hideKeyboardOnClick(view: View) {
        // Hiding through the activity closes the keyboard whichever view currently holds focus.
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * Wraps the handler so a function reference can be registered as the LiveData Observer.
     */
    private class PasswordLoginObserver(
        private val function: (ResultState<String>) -> Unit
    ) : Observer<ResultState<String>> {
        override fun onChanged(value: ResultState<String>) {
            function(value)
        }
    }
}
