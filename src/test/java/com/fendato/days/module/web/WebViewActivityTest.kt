/*
 * Starts WebViewActivity with a title and a backend URL in its extras. The test checks the title
 * bar text, the URL the shadow WebView last loaded and where the WebView sits, then that the close
 * button finishes the activity.
 */
package com.fendato.days.module.web

import android.content.Intent
import android.view.ViewParent
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page shows the title it is given, loads the URL, and closes. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun showsTitleAndLoadsUrl() {
        val url = Harness.backend.baseUrl() + "privacy.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("title", "隐私政策")
            .putExtra("url", url)
        // setup() runs create, start and resume, so the page has loaded by the time the assertions
        // run.
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val activity = controller.get()

        assertEquals("隐私政策", activity.mViewBind.tvTitle.text.toString())
        val webView = activity.agentWeb!!.webCreator.webView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Walks up the WebView's parents, because it may sit deeper than a direct child of the
        // layout's webView container.
        assertTrue(generateSequence<ViewParent>(webView.parent) { it.parent }.any { it === activity.mViewBind.webView })

        tap(activity.mViewBind.ivClose)
        assertTrue(activity.isFinishing)
        // Ends the lifecycle after the finish request, so the WebView is torn down before the next
        // test.
        controller.pause().stop().destroy()
    }
}
