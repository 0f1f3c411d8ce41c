// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served by any registry): the
// platform android.webkit.WebChromeClient under AgentWeb's name.
package com.just.agentweb

open class WebChromeClient : android.webkit.WebChromeClient()
