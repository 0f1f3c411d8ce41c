/*
 * Shows the PRO membership purchase screen and drives its flow. Lazy loading asks the view model
 * for plans, and the page-data observer fills the benefit and plan lists, preselects the first
 * plan and reveals the content. A buy tap first requires the agreement checkbox, or a confirming
 * dialog that ticks it. If WeChat is installed, it then shows loading and requests a pay request
 * for the selected plan's objectId; a failure turns into the error state. Payment outcomes arrive
 * over EventBus only while the fragment is started, and a success navigates back, just as the back
 * button does.
 */
package com.fendato.days.module.pro

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ext.setOnDebouncedClickListener
import app.util.showConfirmDialogNoCancel
import app.util.showFragmentToast
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.app.App
import com.fendato.days.base.BaseLoadFragment
import com.fendato.days.common.event.PaymentResult
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.MembershipPlan
import com.fendato.days.data.model.WechatPayReq
import com.fendato.days.data.model.response.MembershipPageRes
import com.fendato.days.databinding.FragmentProBinding
import com.fendato.days.module.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 倒数卡片PRO 会员购买页面
 */
class ProMemberFragment :
    BaseLoadFragment<ProMemberFragmentVM, FragmentProBinding>() {

    /**
     * parseState sends a successful plan page to bindPageData and any AppException to
     * showPageError.
     */
    private fun handlePageState(state: ResultState<MembershipPageRes>) {
        parseState(
            state,
            onSuccess = { pageData -> bindPageData(pageData) },
            onError = { showPageError(it) }
        )
    }

    private fun bindPageData(pageData: MembershipPageRes) {
        mViewBind.rvList.adapter = MembershipBenefitAdapter(pageData.benefitList)
        // The selection callback only records the tapped plan in selectedPlan; the adapter's own
        // highlight is left to PlanAdapter.
        mViewBind.rvPriceOptions.adapter = PlanAdapter(pageData.planList, 0) { item, _ ->
            selectPlan(item)
        }
        // Preselects the first plan so buying works without a tap; on an empty planList the index
        // throws, the exception is swallowed and selectedPlan keeps its previous value, null on a
        // first load.
        try {
            selectedPlan = pageData.planList[0]
        } catch (e: Exception){}

        showContent()
    }

    /**
     * While null, both onBuyClick and confirmAndPay stop after the agreement check and send no pay
     * request.
     */
    private var selectedPlan: MembershipPlan? = null

    private fun selectPlan(item: MembershipPlan) {
        selectedPlan = item
    }

    /**
     * The server message becomes the error text before the error state is shown.
     */
    private fun showPageError(it: AppException) {
        setErrorText(it.errorMsg)
        showError()
    }

    private fun handlePayReqState(state: ResultState<WechatPayReq>) {
        parseState(
            state,
            onSuccess = { pageData -> onPayReqSuccess(pageData) },
            onError = { onPayReqError(it) }
        )
    }

    private fun onPayReqSuccess(pageData: WechatPayReq) {
    }

    /**
     * Dismisses the loading started by onBuyClick or confirmAndPay before switching to the error
     * state.
     */
    private fun onPayReqError(it: AppException) {
        dismissLoading()
        setErrorText(it.errorMsg)
        showError()
    }

    /**
     * An unchecked agreement opens a dialog with no cancel button, whose confirm runs
     * confirmAndPay instead of continuing here.
     */
    private fun onBuyClick(it: View) {
        if (!mViewBind.checkbox.isChecked) {
            showConfirmDialogNoCancel(
                title = "确认开通",
                content = "我已阅读并同意《会员服务协议》",
                confirmText = "同意并支付",
                confirmListener = { confirmAndPay() }
            )
            return
        }
        selectedPlan?.let { plan ->
            if (!App.wxApi.isWXAppInstalled) {
                showFragmentToast("未安装微信客户端")
            } else {
                showLoading()
                mViewModel.getWechatPayReq(plan.objectId)
            }
        }
    }

    /**
     * Ticks the checkbox first, so a later buy tap skips the dialog, then runs the same install
     * check and pay request as onBuyClick.
     */
    private fun confirmAndPay() {
        mViewBind.checkbox.isChecked = true
        selectedPlan?.let { plan ->
            if (!App.wxApi.isWXAppInstalled) {
                showFragmentToast("未安装微信客户端")
            } else {
                showLoading()
                mViewModel.getWechatPayReq(plan.objectId)
            }
        }
    }

    /**
     * Passes the title and url as the "title" and "url" intent extras of WebViewActivity.
     */
    private fun openWebPage(title: String, url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        }
        startActivity(intent)
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so updates stop once the view is destroyed
     * and resume on a recreated view.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.pageData.observe(viewLifecycleOwner) { state -> handlePageState(state) }
        mViewModel.weChatPayReqData.observe(viewLifecycleOwner) { state -> handlePayReqState(state) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleText("倒数卡片PRO")

        // 设置权益列表布局管理器
        mViewBind.rvList.layoutManager = LinearLayoutManager(context)
        // 设置价格选项布局管理器为水平方向
        context?.let{
            // Plans scroll horizontally; the manager is only set when a context is available.
            mViewBind.rvPriceOptions.layoutManager =
                LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
        }

        setupProtocolText() // 初始化协议文本
        // The label reflects UserPrefs.isPro() at view creation: "renew" for PRO users, "upgrade"
        // otherwise.
        updateBuyText()
        mViewBind.tvBuy.setOnDebouncedClickListener { onBuyClick(it) }

        // Registered with the fragment as lifecycle owner and enabled from the start, so back
        // presses go to navigationViewModel instead of the activity default.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigationViewModel.navigateBack()
            }
        })
    }

    /**
     * Results come back through pageData and the observer set in createObserver.
     */
    override fun lazyLoadData() {
        mViewModel.getPlanList()
    }

    private fun updateBuyText(){
        // 更新 tvBuy 文本
        if (UserPrefs.isPro()) {
            mViewBind.tvBuy.text = "续费倒数卡片PRO"
        } else {
            mViewBind.tvBuy.text = "升级倒数卡片PRO"
        }
    }
    private fun setupProtocolText() {
        // 协议提示全文
        val fullText = "我已阅读并同意《会员服务协议》"

        // 指定要设置点击事件的部分文本
        val highlightText = "《会员服务协议》"

        // 创建 SpannableString 来构建最终的文本内容
        val protocolText = SpannableString(fullText)

        // 找到要设置点击事件的部分的起始和结束位置
        val clickableStartIndex = fullText.indexOf(highlightText)
        // The highlighted text is 8 characters long and follows 7 leading characters, so the span
        // covers indices 7 to 15, the end of fullText.
        val clickableEndIndex = clickableStartIndex + 8

        // 设置ClickableSpan
        protocolText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 打开会员服务协议页面
                openWebPage("会员服务协议", "https://www.countdown.example/member.html")
            }

            // Link blue with no underline; this is applied whenever the span is drawn.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 设置链接颜色
                ds.color = Color.parseColor("#2196F3")
                // 去掉下划线
                ds.isUnderlineText = false
            }
        }, clickableStartIndex, clickableEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 将构建好的span内容设置到TextView中
        mViewBind.tvProtocol.text = protocolText
        // 确保 TextView 能够响应点击事件
        mViewBind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // 去掉点击时的高亮背景
        mViewBind.tvProtocol.highlightColor = 0
    }

    /**
     * 处理微信支付结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentResult(result: PaymentResult) {
        // Only a success leaves the page; a cancel or failure leaves it, and any loading shown, as
        // it is.
        when (result) {
            is PaymentResult.Success -> {
                navigationViewModel.navigateBack()
            }

            is PaymentResult.Canceled -> {
                // 支付取消
            }
            
            is PaymentResult.Failed -> {
                // 支付失败
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so payment results posted while the fragment
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
