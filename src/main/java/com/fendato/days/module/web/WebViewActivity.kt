/*
 * Shows a web page in an embedded AgentWeb browser inside the layout's webView container, with a
 * title bar holding close, more and reload buttons. The URL and title come from the launching
 * intent's "url" and "title" extras. initView builds the AgentWeb instance once and stores it in
 * agentWeb. The button handlers, the back key and the pause, resume and destroy overrides all
 * reach the browser through null-safe calls, so they do nothing until initView has run.
 */
package com.fendato.days.module.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import statusbar.StatusBarHelper
import app.res.LayoutIds
import app.ui.ext.setOnDebouncedClickListener
import com.fendato.core.base.BaseViewModel
import com.fendato.days.base.BaseActivity
import com.fendato.days.databinding.ActivityWebViewBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebViewBinding>() {

    /**
     * Null until initView finishes building the browser; every other member reads it with ?. so
     * early calls are ignored.
     */
    var agentWeb: AgentWeb? = null

    fun closeActivity(view: View) {
        finish()
    }

    fun onMoreClick(view: View) {
        showMoreMenu()
    }

    /**
     * Reloads whichever page the browser currently shows, which may differ from the original URL
     * after navigation.
     */
    fun reloadPage(view: View) {
        agentWeb?.urlLoader?.reload()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.initStatusBar(this)

        // 获取传递过来的URL和标题
        val url = intent.getStringExtra("url")
        // The title bar text comes only from this extra; the chrome client's onReceivedTitle does
        // not change it.
        val title = intent.getStringExtra("title")

        // 设置标题
        mViewBind.tvTitle.text = title

        // 初始化AgentWeb
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(mViewBind.webView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            .useDefaultIndicator() // 使用默认进度条
            .setMainFrameErrorView(LayoutIds.webErrorPage, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式 错误的证书直接拒绝
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他应用时，弹窗询问用户
            .interceptUnkownUrl() //拦截找不到相关页面的URL
            .createAgentWeb()
            .ready()
            .go(url)

        // 设置WebView的滚动条和越界效果
        agentWeb!!.webCreator.webView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER // 关闭越界回弹
            isVerticalScrollBarEnabled = false // 关闭垂直滚动条
            isHorizontalScrollBarEnabled = false // 关闭水平滚动条
        }

        // Each lambda passes the clicked view to the matching public handler, which ignores it.
        mViewBind.ivClose.setOnDebouncedClickListener {
            closeActivity(it)
        }
        mViewBind.ivMore.setOnDebouncedClickListener {
            onMoreClick(it)
        }
        mViewBind.ivReload.setOnDebouncedClickListener {
            reloadPage(it)
        }
    }

    val webViewClient: WebViewClient = WebViewClientImpl()
    val webChromeClient: WebChromeClient = WebViewChromeClient()

    /**
     * Defers link handling to the library default and overrides onPageStarted with an empty body.
     */
    class WebViewClientImpl : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            // 可以在这里处理URL跳转逻辑
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(
            view: WebView, url: String, favicon: Bitmap
        ) {
            // 不调用父类实现
        }
    }

    /**
     * Passes received page titles straight to the library default without touching the title bar.
     */
    class WebViewChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    fun showMoreMenu() {

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // When back is pressed and the page has history, agentWeb.back() handles the key and the
        // activity stays open; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb?.back() == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The web view is paused before the activity's own pause and resumed before the activity's own
     * resume.
     */
    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    /**
     * The activity's destroy runs first, and the browser's lifecycle destroy runs after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
    }
}
