/*
 * Drives a two-stage password reset screen, first new-password entry and then verification-code
 * entry, from state held in AccountPasswordFragmentVM. The ViewModel's currentStage LiveData
 * switches which views are shown and where keyboard focus goes, and its resetResult LiveData
 * decides between a successful logout to the login screen and an error dialog or toast. Code typed
 * into the verification field is pushed back to the ViewModel on every edit, so the field and the
 * ViewModel's code stay in step. Focus changes are posted with a delay, so they always follow the
 * view switch for the same stage.
 */
package com.fendato.days.module.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.res.StringResources
import app.ui.ext.setOnDebouncedClickListener
import app.util.setGone as gone
import app.util.maskPhoneNumber
import app.util.setLoginState
import app.util.showActivityToast
import app.util.showFragmentToast
import app.util.showForcedConfirmDialog
import app.util.setVisible as visible
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.databinding.FragmentAccountPasswordBinding

class AccountPasswordFragment : BaseFragment<AccountPasswordFragmentVM, FragmentAccountPasswordBinding>() {


    /**
     * Visibility is switched first, and the focus work is only scheduled afterwards, so focus
     * lands on a field that is already visible.
     */
    private fun onStageChanged(stage: PasswordResetStage) {
        updateStageViews(stage)
        showStage(stage)
    }

    private fun onResetResult(resultState: ResultState<String>) {
        parseState(
            resultState,
            { message -> onResetSuccess(message) },
            { error -> onResetError(error) }
        )
    }

    /**
     * The message from the server is ignored. The login flag is cleared before navigation, and
     * navigateRoot runs before navigateToLogin, so the login screen is opened from the root rather
     * than stacked on this screen.
     */
    private fun onResetSuccess(message: String) {
        KeyboardUtils.hideSoftInput(requireActivity())
        showActivityToast(this, "密码修改成功")
        setLoginState(this, false)
        navigationViewModel.navigateRoot()
        navigationViewModel.navigateToLogin()
    }

    private fun onResetError(error: AppException) {
        // Error code 112 shows a blocking dialog whose confirm action does nothing. Every other
        // code shows only a toast with the server's message.
        when (error.errCode) {
            112 -> {
                showForcedConfirmDialog(
                    this@AccountPasswordFragment,
                    title = getString(StringResources.resetErrorTitle),
                    content = error.errorMsg,
                    confirmText = getString(StringResources.confirm)
                ) { }
            }

            else -> {
                showFragmentToast(this@AccountPasswordFragment, error.errorMsg)
            }
        }
    }

    private fun showStage(stage: PasswordResetStage) {
        when (stage) {
            PasswordResetStage.INPUT_PASSWORD -> {
                focusPasswordInput()
            }

            PasswordResetStage.INPUT_CODE -> {
                focusCodeInput()
            }
        }
    }


    private fun focusPasswordInput() {
        // Focusing runs 200 ms later on the view's message queue, so it always comes after the
        // stage's view update.
        mViewBind.etNewPassword.postDelayed({
            focusPasswordField()
        }, 200)
    }

    private fun focusPasswordField() {
        mViewBind.etNewPassword.apply {
            // The focusable flags are set again before each request, so focus works even if they
            // were turned off elsewhere.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            KeyboardUtils.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun focusCodeInput() {
        LogUtils.i("聚焦到focusVerificationEditText")
        mViewBind.etVerificationCode.postDelayed({
            focusCodeField()
        }, 200)
    }

    private fun focusCodeField() {
        mViewBind.etVerificationCode.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            KeyboardUtils.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            // 清空验证码输入框
            mViewModel.clearVerificationCode()
            setText("")
        }
    }


    private fun onBackClick(view: View) {
        KeyboardUtils.hideSoftInput(requireActivity())
        navigationViewModel.navigateBack()
    }


    /**
     * Each tap on the code container clears any code already typed, because focusCodeField empties
     * the field.
     */
    private fun onCodeContainerClick(view: View) {
        focusCodeInput()
    }

    private fun onRootClick(view: View) {
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * The password fields and the code layout use INVISIBLE, so they keep their space when
     * swapped. The send button and the rule texts use gone, so they collapse in the code stage.
     */
    private fun updateStageViews(stage: PasswordResetStage) {
        when (stage) {
            PasswordResetStage.INPUT_PASSWORD -> {
                // 显示密码输入
                mViewBind.tilNewPassword.visibility = View.VISIBLE
                mViewBind.tilConfirmPassword.visibility = View.VISIBLE

                // 隐藏验证码区域
                mViewBind.verificationLayout.visibility = View.INVISIBLE
                mViewBind.btnSendCode.text = "获取验证码"
                mViewBind.btnSendCode.visible()
                mViewBind.tvCodeRuleTitle.visible()
                mViewBind.tvCodeRuleContent.visible()
            }

            PasswordResetStage.INPUT_CODE -> {
                // 隐藏密码输入
                mViewBind.tilNewPassword.visibility = View.INVISIBLE
                mViewBind.tilConfirmPassword.visibility = View.INVISIBLE
                // 显示验证码区域
                mViewBind.verificationLayout.visibility = View.VISIBLE
                // 隐藏发送验证码按钮
                mViewBind.tvCodeHint.text = getString(
                    StringResources.codeHintFormat,
                    maskPhoneNumber(UserPrefs.getPhoneNum())
                )
                mViewBind.btnSendCode.gone()
                mViewBind.tvCodeRuleTitle.gone()
                mViewBind.tvCodeRuleContent.gone()
            }
        }
    }

    override fun createObserver() {
        // Both observers are tied to viewLifecycleOwner, so updates stop once the view is
        // destroyed.
        mViewModel.currentStage.observe(viewLifecycleOwner, Observer { stage ->
            onStageChanged(stage)
        })

        mViewModel.resetResult.observe(viewLifecycleOwner, Observer {
            onResetResult(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout binds straight to the ViewModel, so it needs a lifecycle owner for its
        // LiveData expressions to update.
        mViewBind.viewModel = mViewModel
        mViewBind.lifecycleOwner = viewLifecycleOwner
        mViewBind.ivClose.setOnDebouncedClickListener {
            onBackClick(it)
        }
        // 设置验证码输入监听
        mViewBind.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The whole current text is sent on every change, and a null Editable is sent as an
            // empty string.
            override fun afterTextChanged(s: Editable?) {
                LogUtils.i("验证码输入：${s ?: ""}")
                mViewModel.setVerificationCode(s?.toString() ?: "")
            }
        })
        mViewBind.verificationCodeContainer.setOnClickListener {
            onCodeContainerClick(it)
        }
        mViewBind.root.setOnClickListener {
            onRootClick(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is pushed down by the status bar height, so it does not sit under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }
}
