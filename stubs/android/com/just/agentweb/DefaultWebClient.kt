// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served by any registry): the page
// client AgentWeb installs. Web pages load in place; a link to another app opens it after asking.
package com.just.agentweb

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

open class DefaultWebClient internal constructor(
    private val activity: Activity,
    private val agentWeb: AgentWeb,
    private val openOtherPageWays: OpenOtherPageWays?,
    private val interceptUnknownUrl: Boolean
) : WebViewClient() {

    enum class OpenOtherPageWays { ASK }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url ?: return false
        when (uri.scheme?.lowercase()) {
            "http", "https", "about", "data", "javascript", "file" -> return false
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A link no installed app handles is dropped when interceptUnkownUrl() was set.
        if (intent.resolveActivity(activity.packageManager) == null) return interceptUnknownUrl
        if (openOtherPageWays != OpenOtherPageWays.ASK) return false
        AlertDialog.Builder(activity)
            .setMessage("是否打开其他应用？")
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                try {
                    activity.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                }
            }
            .show()
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        agentWeb.onPageStarted()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        agentWeb.onPageFinished()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) agentWeb.onMainFrameError()
    }
}
