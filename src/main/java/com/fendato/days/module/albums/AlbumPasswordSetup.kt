/*
 * Digit taps fill a buffer of at most six characters, and the dots and confirm button are redrawn
 * from its length after each change. Confirm sends a VERIFY entry straight to the request view
 * model. In CREATE mode, confirm first holds the entry in firstEntry and then compares the second
 * entry with it. The create and verify results arrive through LiveData observers and share one
 * success path and one failure path. A failure clears the buffer but leaves firstEntry as it is.
 */
package com.fendato.days.module.albums

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.ui.ext.setOnDebouncedClickListener
import app.util.showActivityToast
import com.blankj.utilcode.util.BarUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentPasswordBinding
import com.fendato.days.viewmodel.request.RequestSafeAlbumVM
import com.tencent.mmkv.MMKV

/**
 * Six-digit password screen of the safe album. CREATE asks for the new password twice, VERIFY
 * checks it with the server; either way a success stores the verify time (MeFragment skips the
 * check for ten minutes after it) and opens the safe album's card list.
 */
class AlbumPasswordSetup : BaseFragment<BaseViewModel, FragmentPasswordBinding>() {

    /**
     * The mode travels through the arguments as its name and is read back with Mode.valueOf.
     */
    enum class Mode { CREATE, VERIFY }

    companion object {
        private const val ARG_MODE = "ARG_MODE"
        private const val PASSWORD_LENGTH = 6
        private const val KEY_LAST_VERIFY_TS = "key_last_verify_ts"

        fun newInstance(mode: Mode): AlbumPasswordSetup {
            return AlbumPasswordSetup().apply {
                arguments = Bundle().apply { putString(ARG_MODE, mode.name) }
            }
        }
    }

    private val safeAlbumVM by viewModels<RequestSafeAlbumVM>()

    /**
     * Stays VERIFY when the fragment has no arguments or no mode string.
     */
    private var mode = Mode.VERIFY
    /**
     * The digits typed so far; onDigit keeps its length at or below PASSWORD_LENGTH.
     */
    private val input = StringBuilder()

    /**
     * In CREATE mode, the first entry while it waits to be repeated; null before that.
     */
    private var firstEntry: String? = null

    /**
     * A new list is built on each access; index i is compared with the input length, so the order
     * dot1 to dot6 matters.
     */
    private val dots: List<ImageView>
        get() = listOf(mViewBind.dot1, mViewBind.dot2, mViewBind.dot3, mViewBind.dot4, mViewBind.dot5, mViewBind.dot6)

    override fun initView(savedInstanceState: Bundle?) {
        mode = arguments?.getString(ARG_MODE)?.let { Mode.valueOf(it) } ?: Mode.VERIFY
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
        setBackIconClick(mViewBind.ivClose)
        mViewBind.tvToolbarTitle.text = if (mode == Mode.CREATE) "设置安全密码" else "验证安全密码"
        showPrompt()

        // The list runs btn0 to btn9, so each button's index is the digit it appends.
        listOf(mViewBind.btn0, mViewBind.btn1, mViewBind.btn2, mViewBind.btn3, mViewBind.btn4,
            mViewBind.btn5, mViewBind.btn6, mViewBind.btn7, mViewBind.btn8, mViewBind.btn9)
            .forEachIndexed { digit, button -> button.setOnClickListener { onDigit(digit) } }
        mViewBind.btnDelete.setOnClickListener { onDelete() }
        mViewBind.tvConfirm.setOnDebouncedClickListener { onConfirm() }
        updateDots()
    }

    override fun createObserver() {
        // Both server results go to the same handlers: success stores the time and navigates, and
        // failure clears the entry and shows the message.
        safeAlbumVM.createPasswordResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { onPasswordAccepted() }, { showFailure(it.errorMsg) })
        }
        safeAlbumVM.verifyPasswordResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { onPasswordAccepted() }, { showFailure(it.errorMsg) })
        }
    }

    private fun showPrompt() {
        // This always blanks tvHint, so any message has to be set after calling it.
        mViewBind.tvHintTitle.text = when {
            mode == Mode.VERIFY -> "请输入安全密码"
            firstEntry == null -> "请设置6位数字安全密码"
            else -> "请再次输入安全密码"
        }
        mViewBind.tvHint.text = ""
    }

    private fun onDigit(digit: Int) {
        // A seventh digit is ignored instead of replacing the last one.
        if (input.length >= PASSWORD_LENGTH) return
        input.append(digit)
        updateDots()
    }

    private fun onDelete() {
        if (input.isEmpty()) return
        input.deleteCharAt(input.length - 1)
        updateDots()
    }

    private fun updateDots() {
        // For example, with 3 digits, dots 0 to 2 are selected at alpha 1 and dots 3 to 5 at alpha
        // 0.25, while confirm stays disabled at alpha 0.5.
        dots.forEachIndexed { index, dot ->
            dot.isSelected = index < input.length
            dot.alpha = if (index < input.length) 1f else 0.25f
        }
        val complete = input.length == PASSWORD_LENGTH
        mViewBind.tvConfirm.isEnabled = complete
        mViewBind.tvConfirm.alpha = if (complete) 1f else 0.5f
    }

    private fun onConfirm() {
        // Confirm goes ahead only with exactly six digits, whatever the button state.
        if (input.length != PASSWORD_LENGTH) return
        val password = input.toString()
        if (mode == Mode.VERIFY) {
            safeAlbumVM.verifyPassword(password)
            return
        }
        // Copied to a local so the null check holds for the comparison below.
        val first = firstEntry
        if (first == null) {
            // First entry of a new password: keep it and ask for it again.
            firstEntry = password
            clearInput()
            showPrompt()
        } else if (first == password) {
            safeAlbumVM.createPassword(password)
        } else {
            // On a mismatch, the flow drops back to entering a new password from scratch.
            firstEntry = null
            clearInput()
            showPrompt()
            // Set after showPrompt, which would otherwise blank it.
            mViewBind.tvHint.text = "两次输入的密码不一致，请重新设置"
        }
    }

    private fun clearInput() {
        input.setLength(0)
        updateDots()
    }

    /**
     * The server's message appears both under the dots and as a toast.
     */
    private fun showFailure(message: String) {
        clearInput()
        mViewBind.tvHint.text = message
        showActivityToast(message)
    }

    private fun onPasswordAccepted() {
        // The timestamp is the current epoch milliseconds in the default MMKV store.
        MMKV.defaultMMKV().encode(KEY_LAST_VERIFY_TS, System.currentTimeMillis())
        navigationViewModel.navigateBack()
        navigationViewModel.navigateToCardsTab(4) // 4: Safe album tab
    }
}
