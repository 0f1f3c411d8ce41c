/*
 * Runs a screen that binds a phone number, or changes an existing binding, through stages held by
 * BindPhoneFragmentVM. The caller passes the mode and the current bound number as fragment
 * arguments. onCreate copies them into fields before the base class builds the view model from
 * them. The view model's stage LiveData decides which input is shown and which field gets focus.
 * Its send-SMS and bind results become toasts or dialogs; a successful bind also closes the screen
 * and posts BindPhoneSuccessEvent on EventBus. Each edit to the code field is pushed back into the
 * view model.
 */
package com.fendato.days.module.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.util.setGone
import app.util.setVisible
import app.util.showActivityToast
import app.util.showForcedConfirmDialog
import app.util.showFragmentToast
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.BindPhoneSuccessEvent
import com.fendato.days.databinding.FragmentBindPhoneBinding
import app.ui.ext.setOnDebouncedClickListener
import org.greenrobot.eventbus.EventBus
import app.res.StringResources

class BindPhoneFragment : BaseFragment<BindPhoneFragmentVM, FragmentBindPhoneBinding>() {

    /**
     * Both fields hold their defaults (false and "") until onCreate reads the arguments, before
     * the view model is built from them in createViewModel.
     */
    private var isChangeBind: Boolean = false
    private var currentBoundPhone: String = ""

    companion object {
        private const val ARG_IS_CHANGE_BIND = "arg_is_change_bind"
        private const val ARG_CURRENT_BOUND_PHONE = "arg_current_bound_phone"

        /**
         * The values travel in the argument bundle rather than a constructor, so the system can
         * restore them when it recreates the fragment through the no-argument constructor;
         * onCreate reads them back under the same keys.
         */
        fun newInstance(isChangeBind: Boolean, currentBoundPhone: String): BindPhoneFragment {
            val fragment = BindPhoneFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_CHANGE_BIND, isChangeBind)
            args.putString(ARG_CURRENT_BOUND_PHONE, currentBoundPhone)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewModel(): BindPhoneFragmentVM {
        return BindPhoneFragmentVM(isChangeBind, currentBoundPhone)
    }

    override fun createObserver() {
        // Each stage change first sets panel visibility, then schedules focus. Both the
        // first-phone and current-phone stages focus etCurrentPhone, and all three code stages
        // share etVerificationCode.
        mViewModel.currentStage.observe(viewLifecycleOwner) { stage ->
            updateStageViews(stage)
            when (stage) {
                BindPhoneStage.INPUT_FIRST_PHONE -> requestCurrentPhoneFocus()
                BindPhoneStage.INPUT_FIRST_CODE -> requestVerificationCodeFocus()
                BindPhoneStage.INPUT_CURRENT_PHONE -> requestCurrentPhoneFocus()
                BindPhoneStage.INPUT_CURRENT_CODE -> requestVerificationCodeFocus()
                BindPhoneStage.INPUT_NEW_PHONE -> requestNewPhoneFocus()
                BindPhoneStage.INPUT_NEW_CODE -> requestVerificationCodeFocus()
            }
        }

        mViewModel.sendSmsResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                requestVerificationCodeFocus()
            }, { error ->
                // Error code 112 is shown in a confirm dialog instead of a toast
                if (error.errCode == 112) {
                    showForcedConfirmDialog(
                        title = getString(StringResources.sendSmsErrorTitle),
                        content = error.errorMsg,
                        confirmText = getString(StringResources.dialogOk),
                        confirmListener = {}
                    )
                } else {
                    showFragmentToast(error.errorMsg)
                    dismissLoading()
                }
            })
        }

        // On success the keyboard is hidden and the screen navigates back before the event
        // carrying the result data is posted.
        mViewModel.bindResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { resultData ->
                KeyboardUtils.hideSoftInput(requireActivity())
                // The toast text depends on the mode: one message for changing an existing
                // binding, another for a first binding.
                val successMessage = if (isChangeBind) "改绑手机号成功" else "绑定手机号成功"
                showActivityToast(successMessage)
                navigationViewModel.navigateBack()
                EventBus.getDefault().post(BindPhoneSuccessEvent(resultData))
            }, { error ->
                if (error.errCode == 112) {
                    showForcedConfirmDialog(
                        title = getString(StringResources.bindErrorTitle),
                        content = error.errorMsg,
                        confirmText = getString(StringResources.dialogOk),
                        confirmListener = {}
                    )
                } else {
                    showFragmentToast(error.errorMsg)
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.viewModel = mViewModel
        mViewBind.lifecycleOwner = viewLifecycleOwner

        mViewBind.ivClose.setOnDebouncedClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            navigationViewModel.navigateBack()
        }

        // Pressing Done on a phone field asks the view model to send a code. Returning true
        // consumes the action so the IME does not handle it further; any other action returns
        // false and keeps default behaviour.
        mViewBind.etCurrentPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mViewModel.sendVerificationCode()
                true
            } else {
                false
            }
        }

        mViewBind.etNewPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mViewModel.sendVerificationCode()
                true
            } else {
                false
            }
        }

        mViewBind.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit pushes the full text to the view model, including the clearing setText in
            // requestVerificationCodeFocus; a null Editable is sent as an empty string.
            override fun afterTextChanged(s: Editable?) {
                LogUtils.i("验证码输入：${s ?: ""}")
                mViewModel.setVerificationCode(s?.toString().orEmpty())
            }
        })

        // Tapping the container routes focus to the code field, which also clears what has been
        // typed so far.
        mViewBind.verificationCodeContainer.setOnClickListener {
            requestVerificationCodeFocus()
        }

        // Tapping empty space on the screen hides the keyboard.
        mViewBind.root.setOnClickListener { 
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }

    /**
     * Each stage makes exactly one of the three panels VISIBLE and hides the others with INVISIBLE
     * rather than GONE, so their space stays reserved. The send button is visible in phone stages
     * and gone in code stages. In the code stages the hint is formatted with the masked current
     * number, except INPUT_NEW_CODE, which uses the masked new number.
     */
    fun updateStageViews(stage: BindPhoneStage) {
        when (stage) {
            BindPhoneStage.INPUT_FIRST_PHONE -> {
                mViewBind.tilCurrentPhone.visibility = View.VISIBLE
                mViewBind.tilNewPhone.visibility = View.INVISIBLE
                mViewBind.verificationLayout.visibility = View.INVISIBLE
                mViewBind.btnSendCode.text = "获取验证码"
                mViewBind.btnSendCode.setVisible()
            }
            BindPhoneStage.INPUT_FIRST_CODE -> {
                mViewBind.tilCurrentPhone.visibility = View.INVISIBLE
                mViewBind.tilNewPhone.visibility = View.INVISIBLE
                mViewBind.verificationLayout.visibility = View.VISIBLE
                mViewBind.tvCodeHint.text = getString(StringResources.codeHintFormat, mViewModel.getMaskedCurrentPhone())
                mViewBind.btnSendCode.setGone()
            }
            BindPhoneStage.INPUT_CURRENT_PHONE -> {
                mViewBind.tilCurrentPhone.visibility = View.VISIBLE
                mViewBind.tilNewPhone.visibility = View.INVISIBLE
                mViewBind.verificationLayout.visibility = View.INVISIBLE
                mViewBind.btnSendCode.text = "获取验证码"
                mViewBind.btnSendCode.setVisible()
            }
            BindPhoneStage.INPUT_CURRENT_CODE -> {
                mViewBind.tilCurrentPhone.visibility = View.INVISIBLE
                mViewBind.tilNewPhone.visibility = View.INVISIBLE
                mViewBind.verificationLayout.visibility = View.VISIBLE
                mViewBind.tvCodeHint.text = getString(StringResources.codeHintFormat, mViewModel.getMaskedCurrentPhone())
                mViewBind.btnSendCode.setGone()
            }
            BindPhoneStage.INPUT_NEW_PHONE -> {
                mViewBind.tilCurrentPhone.visibility = View.INVISIBLE
                mViewBind.tilNewPhone.visibility = View.VISIBLE
                mViewBind.verificationLayout.visibility = View.INVISIBLE
                mViewBind.btnSendCode.setVisible()
            }
            BindPhoneStage.INPUT_NEW_CODE -> {
                mViewBind.tilCurrentPhone.visibility = View.INVISIBLE
                mViewBind.tilNewPhone.visibility = View.INVISIBLE
                mViewBind.verificationLayout.visibility = View.VISIBLE
                mViewBind.tvCodeHint.text = getString(StringResources.codeHintFormat, mViewModel.getMaskedNewPhone())
                mViewBind.btnSendCode.setGone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which builds the view model from these fields. With no
        // arguments the defaults stay in place. A missing key also falls back to false or "".
        arguments?.let {
            isChangeBind = it.getBoolean(ARG_IS_CHANGE_BIND, false)
            currentBoundPhone = it.getString(ARG_CURRENT_BOUND_PHONE, "")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the toolbar down by the status bar height so it is not drawn underneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    /**
     * The work runs 200 ms later on the view's message queue, after the stage's visibility changes
     * are in place. The field is made focusable, focused and given the keyboard, then both the
     * view model's code and the field text are cleared. That setText fires afterTextChanged, which
     * sends an empty string to the view model again.
     */
    private fun requestVerificationCodeFocus() {
        LogUtils.i("聚焦到focusVerificationEditText")
        mViewBind.etVerificationCode.postDelayed({
            mViewBind.etVerificationCode.isFocusable = true
            mViewBind.etVerificationCode.isFocusableInTouchMode = true
            mViewBind.etVerificationCode.requestFocus()
            KeyboardUtils.showSoftInput(mViewBind.etVerificationCode, InputMethodManager.SHOW_IMPLICIT)
            mViewModel.clearVerificationCode()
            mViewBind.etVerificationCode.setText("")
        }, 200)
    }

    /**
     * Uses the same delayed focus and keyboard pattern as the code field, but keeps any number
     * already typed.
     */
    fun requestCurrentPhoneFocus() {
        mViewBind.etCurrentPhone.postDelayed({
            mViewBind.etCurrentPhone.isFocusable = true
            mViewBind.etCurrentPhone.isFocusableInTouchMode = true
            mViewBind.etCurrentPhone.requestFocus()
            KeyboardUtils.showSoftInput(mViewBind.etCurrentPhone, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    /**
     * Same delayed pattern for the new-number field, with no clearing.
     */
    fun requestNewPhoneFocus() {
        LogUtils.i("聚焦到focusNewPhoneEditText")
        mViewBind.etNewPhone.postDelayed({
            mViewBind.etNewPhone.isFocusable = true
            mViewBind.etNewPhone.isFocusableInTouchMode = true
            mViewBind.etNewPhone.requestFocus()
            KeyboardUtils.showSoftInput(mViewBind.etNewPhone, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }
}
