// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served by any registry): the
// platform android.webkit.WebViewClient under AgentWeb's name.
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
