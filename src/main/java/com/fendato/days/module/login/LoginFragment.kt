/*
 * Drives the login choice screen, where a checkbox gates both WeChat and phone login. When the box
 * is unticked, requireAgreement shows a policy sheet whose agree button ticks the box and resumes
 * the chosen action. WeChat login shows a loading dialog and hands authorisation to the view
 * model. The result comes back through the loginResult LiveData observed in createObserver, and
 * parseState splits it into success and error handling. Error code 999 offers a confirm dialog
 * whose OK button restarts WeChat login with isCancelDelete set, 112 shows a single-button dialog,
 * and any other code is toasted. Each result and dialog callback ends in dismissLoading, except
 * 999's OK, which starts a new attempt instead.
 */
package com.fendato.days.module.login

import android.content.Intent
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.app.App
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentLoginBinding
import com.fendato.days.module.web.WebViewActivity
import app.countdown.JPushInitializer
import com.fendato.days.R
import app.dialog.PolicySheet
import app.countdown.SettingsManager
import app.ui.ext.setOnDebouncedClickListener
import app.util.applyWindowInsets
import app.util.setLoginState
import app.util.showConfirmDialog
import app.util.showForcedConfirmDialog
import app.util.showFragmentToast
import androidx.lifecycle.Observer

/**
 * 登录选择页面Fragment
 *
 * 路由方式：
 * - 返回上一页：navigationViewModel.navigateBack()
 * - 手机登录：navigationViewModel.navigateToPhoneCode()
 */

class LoginFragment : BaseFragment<LoginViewModel, FragmentLoginBinding>() {

    override fun createObserver() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so results stop
        // arriving once the view is destroyed, and a recreated view registers afresh.
        mViewModel.loginResult.observe(viewLifecycleOwner, LoginObserver(::handleLoginResult))
    }


    override fun initView(savedInstanceState: Bundle?) {
        // 已同意隐私政策且极光已初始化时获取推送注册ID
        val context = this.context ?: return
        // The push registration ID is read only once the policy is agreed and JPush is
        // initialised; otherwise an empty string is stored, so the view model field is assigned on
        // every initView.
        val registrationID = if (SettingsManager.getBoolean("key_policy_agreed", false) && JPushInitializer.isInitialized()) {
            JPushInterface.getRegistrationID(context)
        } else {
            ""
        }
        mViewModel.registrationID = registrationID

        // 沉浸式状态栏适配
        applyWindowInsets(mViewBind.container)

        // 设置关闭按钮
        setBackIconClick(mViewBind.ivClose)

        // 微信登录按钮点击事件
        mViewBind.tvWx.setOnDebouncedClickListener { onWechatClick(it) }

        // 手机号登录按钮点击事件
        mViewBind.tvPhone.setOnDebouncedClickListener { onPhoneClick(it) }

        // 为协议文字添加点击事件
        val agreementText = "我已阅读并同意《用户协议》和《隐私政策》"
        // Both bracketed titles inside this text become clickable links; addAgreementLinks finds
        // them by text search.
        addAgreementLinks(agreementText, mViewBind.tvProtocol)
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
        // Marks the app as logged in, closes the loading dialog opened by startWechatLogin and
        // pops this screen.
        setLoginState(true)
        dismissLoading()
        navigationViewModel.navigateBack()
    }
    private fun onLoginError(it: AppException) {

        // In the two dialog branches, the loading dialog stays open behind the dialog until a
        // button calls dismissLoading or a retry starts.
        when (it.errCode) {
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
     * errCode=999：弹窗确认，点击确定后带取消注销标记重新发起微信登录
     */
    private fun handleAccountMigration(it: AppException) {
        // OK restarts WeChat login with isCancelDelete = true; cancel only closes the loading
        // dialog.
        showConfirmDialog(
            getString(R.string.hintFirstLogin),
            it.errorMsg,
            getString(R.string.ok),
            getString(R.string.cancel),
            { retryWechatLogin() },  // 点击确定 ->重新登录
            { onNoticeDismiss() }
        )

    }
    /**
     * errCode=112：弹出单按钮提示框
     */
    private fun handleDeletedAccount(it: AppException) {
        // The forced dialog has one button, whose callback closes the loading dialog; no retry is
        // offered here.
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
        dismissLoading()
    }

    /**
     * 重新发起微信登录
     * errCode=999 弹窗点击确定时调用
     */
    private fun retryWechatLogin() {
        // Runs the full startWechatLogin path again, so the install check and a fresh showLoading
        // happen before the view model is called.
        startWechatLogin(isCancelDelete = true)
    }

    /**
     * 确认弹窗取消回调
     */
    private fun onNoticeDismiss() {
        dismissLoading()
    }
    /**
     * 添加协议点击事件
     *《用户协议》《隐私政策》文字可点击跳转
     * @param text 协议文字
     * @param textView 目标TextView
     */
    private fun addAgreementLinks(text: String, textView: TextView) {
        // Offsets come from indexOf, so the text must contain both bracketed titles. For the
        // initView text, "《用户协议》" starts at 7 and, being 6 characters long, ends at 13; "《隐私政策》"
        // spans 14 to 20, the end of the 20-character string.
        val spannableString = SpannableString(text)

        // 找到《用户协议》的位置
        val agreementStart = text.indexOf("《用户协议》")
        val agreementEnd = agreementStart + "《用户协议》".length

        // 找到《隐私政策》的位置
        val privacyStart = text.indexOf("《隐私政策》")
        val privacyEnd = privacyStart + "《隐私政策》".length

        // 为《用户协议》设置点击事件
        spannableString.setSpan(
            object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) {
                    openUserAgreement()
                }

                // Keeps the theme link colour but drops the default underline; the privacy span
                // below does the same.
                override fun updateDrawState(ds: android.text.TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            },
            agreementStart,
            agreementEnd,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 为《隐私政策》设置点击事件
        spannableString.setSpan(
            object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }

                override fun updateDrawState(ds: android.text.TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            },
            privacyStart,
            privacyEnd,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置文本并启用点击
        textView.text = spannableString
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links render but do
        // nothing. The transparent highlight removes the tap background on the pressed span.
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        textView.highlightColor = android.graphics.Color.TRANSPARENT
    }


    /**
     * 发起微信登录
     * @param isCancelDelete 是否取消注销（errCode=999 时为 true）
     */
    private fun startWechatLogin(isCancelDelete: Boolean = false) {
        // The install check runs before showLoading, so a missing client produces only a toast and
        // leaves no loading dialog to close.
        if (!App.wxApi.isWXAppInstalled) {
            showFragmentToast("未安装微信客户端")
            return
        }

        // 显示加载弹窗
        showLoading()

        // 自动勾选协议
        mViewBind.checkbox.isChecked = true

        // 委托 ViewModel 处理微信授权
        mViewModel.wechatAuth(
            error = { message -> onLoginMessage(message) },
            cancel = { onLoginFailedUi() },
            isCancelDelete = isCancelDelete  // 传递取消注销标记
        )
    }

    /**
     * 微信登录按钮点击
     */
     fun onWechatClick(view: View) {
        // requireAgreement returns false only when the box is already ticked. Otherwise it has
        // shown the policy sheet, or found no activity, and this click does nothing further.
        if (!requireAgreement("wechat")) {
            startWechatLogin()
        }
    }

    /**
     * 手机号登录按钮点击
     * 跳转到手机号登录页
     */
     fun onPhoneClick(view: View) {
        if (!requireAgreement("phone")) {
            navigationViewModel.navigateToPhoneCode()
        }
    }

    /**
     * 微信授权消息回调：切回主线程提示并关闭加载框
     */
    private fun onLoginMessage(it: String) {
        // The view model's error callback is switched onto the main thread because it shows a
        // toast and closes the dialog; onLoginFailedUi does the same for cancel.
        ThreadUtils.runOnUiThread {
            showLoginError(it)
        }
    }

    private fun showLoginError(s: String) {
        showFragmentToast(s)
        dismissLoading()
    }

    /**
     * 微信登录取消或失败回调
     */
    private fun onLoginFailedUi() {
        ThreadUtils.runOnUiThread {
            dismissLoadingUi()
        }
    }
    private fun dismissLoadingUi() {
        dismissLoading()
    }

    /**
     * 打开隐私政策页面
     */
    private fun openPrivacyPolicy() {
        // Without an attached context the tap is ignored; both pages open in WebViewActivity with
        // a title and url extra.
        context?.let {
            val intent = Intent(it, WebViewActivity::class.java).apply {
                putExtra("title", "隐私政策")
                putExtra("url", "https://www.app.example/policy.html")
            }
            startActivity(intent)
        }
    }

    /**
     * 打开用户协议页面
     */
    private fun openUserAgreement() {
        context?.let {
            val intent = Intent(it, WebViewActivity::class.java).apply {
                putExtra("title", "用户协议")
                putExtra("url", "https://www.app.example/service.html")
            }
            startActivity(intent)
        }
    }

    /**
     * 未同意协议时提示
     */
    private fun requireAgreement(type: String): Boolean {
        // Returns true when the caller must stop. The sheet is shown if an activity exists; with
        // no activity nothing is shown, but true is still returned.
        if (!mViewBind.checkbox.isChecked) {
            activity?.let { ctx ->
                val policySheet = PolicySheet(ctx).apply {
                    setListener(object : PolicySheet.PolicyListener {
                        override fun onAgree() {
                            mViewBind.checkbox.isChecked = true
                            // type selects the action to resume after agreement; any string other
                            // than "wechat" or "phone" only ticks the box.
                            when (type) {
                                "wechat" -> startWechatLogin()
                                "phone" -> navigationViewModel.navigateToPhoneCode()
                            }
                        }
                        // Declining leaves the box unticked, so the next click shows the sheet
                        // again.
                        override fun onDisagree() {}
                    })
                }
                // The sheet's protocol TextView, if present, gets the same clickable titles. This
                // text puts a line break before the first title, which shifts the offsets but not
                // the indexOf lookup.
                policySheet.findViewById<TextView?>(R.id.tv_protocol)?.let {
                    addAgreementLinks("请您先阅读并同意\n《用户协议》和《隐私政策》", it)
                }
                policySheet.show()
            }
            return true
        }
        return false
    }

    /**
     * Adapts a function reference to Observer so handleLoginResult can be passed directly to
     * observe.
     */
    private class LoginObserver(private val function: (ResultState<String>) -> Unit) : Observer<ResultState<String>> {
        override fun onChanged(value: ResultState<String>) { function(value) }
    }
}
