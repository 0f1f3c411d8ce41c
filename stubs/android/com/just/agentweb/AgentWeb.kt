// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): the builder chain the app
// calls, over a platform WebView put into the given parent, with a progress bar and an error page.
package com.just.agentweb

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Builds, through the chain with, setAgentWebParent, useDefaultIndicator, the CommonBuilder
 * setters, createAgentWeb and go, a platform WebView with JavaScript and DOM storage on, put in a
 * FrameLayout that is added to the given parent with an optional progress bar 3 dp high.
 * DefaultWebClient calls onPageStarted, onPageFinished and onMainFrameError to show or hide that
 * bar and to inflate, on the first main-page error, a view that covers the page and reloads it
 * when clicked. The chrome client also hides the bar once progress reaches 100. The security type
 * passed to setSecurityType is stored, but no code here reads it.
 */
class AgentWeb private constructor(private val activity: Activity, builder: CommonBuilder) {

    enum class SecurityType { STRICT_CHECK }

    private val container = FrameLayout(activity)
    private val webView = WebView(activity)
    private val indicator: ProgressBar? =
        if (builder.useIndicator) ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) else null
    private val errorLayoutId = builder.errorLayoutId
    private val errorClickViewId = builder.errorClickViewId
    private var errorView: View? = null

    val webCreator = WebCreator(webView)
    val urlLoader = IUrlLoader(webView)
    val webLifeCycle = WebLifeCycle(webView)

    init {
        initSettings(webView)
        webView.webViewClient = DefaultWebClient(activity, this, builder.openOtherPageWays, builder.interceptUnknownUrl)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                indicator?.progress = newProgress
                if (newProgress >= 100) indicator?.visibility = View.GONE
            }
        }
        container.addView(webView, FrameLayout.LayoutParams(MATCH, MATCH))
        indicator?.let {
            it.max = 100
            val height = (3 * activity.resources.displayMetrics.density).toInt()
            container.addView(it, FrameLayout.LayoutParams(MATCH, height))
        }
        builder.parent.addView(container, builder.layoutParams)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    /** Goes one page back; false when there is no page to go back to. */
    fun back(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    internal fun onPageStarted() {
        errorView?.visibility = View.GONE
        indicator?.visibility = View.VISIBLE
    }

    internal fun onPageFinished() {
        indicator?.visibility = View.GONE
    }

    /** The main page failed: cover the web view with the error layout; a click on it reloads. */
    internal fun onMainFrameError() {
        if (errorLayoutId == 0) return
        val view = errorView ?: LayoutInflater.from(activity).inflate(errorLayoutId, container, false).also {
            container.addView(it, FrameLayout.LayoutParams(MATCH, MATCH))
            val clickView = if (errorClickViewId == -1) it else it.findViewById(errorClickViewId) ?: it
            clickView.setOnClickListener { webView.reload() }
            errorView = it
        }
        view.visibility = View.VISIBLE
    }

    class AgentBuilder internal constructor(private val activity: Activity) {
        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) =
            IndicatorBuilder(CommonBuilder(activity, parent, layoutParams))
    }

    class IndicatorBuilder internal constructor(private val builder: CommonBuilder) {
        fun useDefaultIndicator(): CommonBuilder = builder.also { it.useIndicator = true }
    }

    class CommonBuilder internal constructor(
        internal val activity: Activity,
        internal val parent: ViewGroup,
        internal val layoutParams: ViewGroup.LayoutParams
    ) {
        internal var useIndicator = false
        internal var errorLayoutId = 0
        internal var errorClickViewId = -1
        internal var securityType: SecurityType? = null
        internal var openOtherPageWays: DefaultWebClient.OpenOtherPageWays? = null
        internal var interceptUnknownUrl = false

        /** clickViewId -1: a click anywhere on the error layout reloads. */
        fun setMainFrameErrorView(layoutRes: Int, clickViewId: Int) = apply {
            errorLayoutId = layoutRes
            errorClickViewId = clickViewId
        }

        fun setSecurityType(type: SecurityType) = apply { securityType = type }

        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays) = apply { openOtherPageWays = ways }

        fun interceptUnkownUrl() = apply { interceptUnknownUrl = true }

        fun createAgentWeb() = PreAgentWeb(AgentWeb(activity, this))
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        fun ready() = this

        fun go(url: String?): AgentWeb {
            if (!url.isNullOrEmpty()) agentWeb.urlLoader.loadUrl(url)
            return agentWeb
        }
    }

    companion object {
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT

        @JvmStatic
        fun with(activity: Activity) = AgentBuilder(activity)
    }
}

class WebCreator internal constructor(val webView: WebView)

class IUrlLoader internal constructor(private val webView: WebView) {
    fun loadUrl(url: String) = webView.loadUrl(url)

    fun reload() = webView.reload()
}

class WebLifeCycle internal constructor(private val webView: WebView) {
    fun onResume() = webView.onResume()

    fun onPause() = webView.onPause()

    fun onDestroy() {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}
